package com.valratro.lib_public.utils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    // 获取临时文件
    public static File getTempFile(String url,String  filePath) {
        // 用文件路径的父目录地址
        File parentFile = new File(filePath).getParentFile();
        // The same URL always gives the same file name. The name is the URL's bytes in the default
        // charset as hex, so "ab" becomes "6162". If that name would pass the 255-byte file name
        // limit, the hex of the URL's MD5 digest is used instead.
        String fileName = bytes2HexString(url.getBytes());
        if (fileName.length() + ".temp".length() > 255) {
            try {
                fileName = bytes2HexString(MessageDigest.getInstance("MD5").digest(url.getBytes()));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return new File(parentFile.getAbsolutePath(), fileName + ".temp");
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private static String bytes2HexString(final byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        if (len <= 0) return "";
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The mask after the shift drops the sign bits of negative bytes, keeping the index
            // within 0..15.
            ret[j++] = HEX_DIGITS[bytes[i] >> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
}

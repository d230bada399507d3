/*
 * Serializable data for one notice, passed as an intent extra. MainActivity turns its strings and
 * its two lists, one entry per line, into the shown text.
 */
package com.lantevo.lib_print;

import java.io.Serializable;
import java.util.List;

/**
 * 整改通知书打印数据
 */
public class PrintModel implements Serializable {
    public List<String> yinHuanList;
    public List<String> zhengGai;
    public String managerPerson;
    public String phone;
    public String address;
    public String QianZhangUrl;
    public String jianChaQianMing;
    public String zeRenQianMing;
    public String checkDate;
    public String zhengGaiDate;
    public String No;
    public String codeId;
    public String title;
    public String name;
    public String Type;
}

// Stand-in for ShareSDK's WeChat platform (not served): its name only.
package cn.sharesdk.wechat.friends;

/**
 * Unlike ShareSDK's Wechat, which extends Platform, this class holds only the name.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}

// Stand-in for Mob's ShareSDK (not served; a share service needing Mob's backend and the WeChat app): hands out platforms whose share reports that sharing is unavailable.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

// Stand-in for ShareSDK's Platform (not served): share() reaches the listener's onError, since neither Mob's backend nor the WeChat app can be had here.
package cn.sharesdk.framework;

/**
 * share() never shares: with a listener set it calls onError with ACTION_SHARE, unlike ShareSDK,
 * which sends the share to the named platform.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new UnsupportedOperationException(
                    "sharing to " + name + " is not available here: no Mob share service or WeChat app"));
        }
    }

    public static class ShareParams {
        private String title, text, url, imageUrl, imagePath;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}

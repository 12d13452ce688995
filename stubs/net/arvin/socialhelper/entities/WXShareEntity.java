// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper.entities;

public class WXShareEntity extends ShareEntity {
    private WXShareEntity() {
    }

    public static ShareEntity createWebPageInfo(boolean toTimeline, String url, String imagePath, String title, String description) {
        WXShareEntity e = new WXShareEntity();
        e.params.putBoolean("timeline", toTimeline);
        e.params.putString("url", url);
        e.params.putString("image", imagePath);
        e.params.putString("title", title);
        e.params.putString("description", description);
        return e;
    }
}

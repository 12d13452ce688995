// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper.entities;

public class QQShareEntity extends ShareEntity {
    private QQShareEntity() {
    }

    public static ShareEntity createImageTextInfo(String title, String url, String imageUrl, String summary, String appName) {
        QQShareEntity e = new QQShareEntity();
        e.params.putString("title", title);
        e.params.putString("url", url);
        e.params.putString("image", imageUrl);
        e.params.putString("summary", summary);
        e.params.putString("appName", appName);
        return e;
    }
}

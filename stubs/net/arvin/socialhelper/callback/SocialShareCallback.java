// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper.callback;

public interface SocialShareCallback {
    void shareSuccess(int type);

    void socialError(String msg);
}

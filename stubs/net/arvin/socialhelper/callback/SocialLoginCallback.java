// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper.callback;

import net.arvin.socialhelper.entities.ThirdInfoEntity;

public interface SocialLoginCallback {
    void loginSuccess(ThirdInfoEntity info);

    void socialError(String msg);
}

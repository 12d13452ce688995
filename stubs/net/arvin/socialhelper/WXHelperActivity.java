// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper;

import android.app.Activity;
import android.os.Bundle;

/** The WeChat callback screen: the stand-in sign-in never routes through it, so it just closes. */
public abstract class WXHelperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    protected abstract SocialHelper getSocialHelper();
}

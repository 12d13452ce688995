// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper.entities;

import android.os.Bundle;

/** What is to be shared, kept as a bundle of named values. */
public class ShareEntity {
    final Bundle params = new Bundle();

    ShareEntity() {
    }
}

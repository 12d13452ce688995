/*
 * Reads the installed package's version code through the application context and returns 0 on any
 * failure.
 */
package detect;

import android.content.Context;

import com.dorbero.base.mei.BaseApplication;

/**
 * The code of the installed build (its versionCode); 0 when it cannot be read.
 */
public class RootDetector {
    public static int getCode() {
        // BaseApplication.context must be set before this is called; if it is null, the exception
        // is caught below and 0 is returned.
        Context context = BaseApplication.context;
        try {
            // The long version code is cast to int, so only its low 32 bits are kept.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}

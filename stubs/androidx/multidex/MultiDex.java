// Stand-in for androidx.multidex (MultiDex): on the JVM every class is already on the class path.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * Empty here; the library extracts and loads secondary dex files on runtimes without native
     * multidex support.
     */
    public static void install(Context context) {
    }
}

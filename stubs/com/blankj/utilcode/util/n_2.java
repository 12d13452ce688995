// Stand-in for blankj AndroidUtilCode CollectionUtils under its obfuscated name n_2.
package com.blankj.utilcode.util;

import java.util.Collection;

public final class n_2 {
    private n_2() {
    }

    /** isEmpty. */
    public static boolean a(Collection<?> c) { return CollectionUtils.isEmpty(c); }

    /** isNotEmpty. */
    public static boolean b(Collection<?> c) { return CollectionUtils.isNotEmpty(c); }
}

// Stand-in for blankj AndroidUtilCode CollectionUtils.
package com.blankj.utilcode.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }

    public static boolean isNotEmpty(Collection<?> c) { return !isEmpty(c); }
}

/*
 * Accepts names ending in .hoting, or in .hot unless they end in .alog.hot: a.hot passes,
 * b.alog.hot does not.
 */
package com.alralin.adclog;

import java.io.File;
import java.io.FilenameFilter;

public class HotFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String str) {
        if (str.endsWith(".hoting")) {
            return true;
        }
        return str.endsWith(".hot") && !str.endsWith(".alog.hot");
    }
}

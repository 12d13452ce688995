/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behavior.
 */
package com.lanrilor.lajiao;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}

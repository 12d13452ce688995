/*
 * Outcome of a download: a success flag, plus a message and headers that PluginTask passes to
 * reportFailure when it fails.
 */
package com.alralin.adclog;

import java.util.HashMap;

public class DownloadResult {
    public boolean success;
    public String message;
    public HashMap<String, String> headers;

    public DownloadResult(boolean success, String message, HashMap<String, String> headers)
    {
        this.success=success;
        this.message=message;
        this.headers=headers;
    }
}

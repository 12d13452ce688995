// Stand-in for Tencent Bugly upgrade (com.tencent.bugly.beta).
package com.tencent.bugly.beta.download;

public class DownloadTask {
    private final long totalLength;

    DownloadTask(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getTotalLength() {
        return totalLength;
    }
}

/*
 * Single callback that hands back an StsInfo from the Aliyun player SDK.
 */
package listener;

import com.aliyun.player.source.StsInfo;

public interface StsCallback {
    void onStsInfo(StsInfo info);
}

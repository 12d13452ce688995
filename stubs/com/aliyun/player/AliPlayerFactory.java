// Stand-in for the Aliyun player SDK (com.aliyun.player): makes the list player.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer();
    }
}

// Stand-in for the Aliyun list player (com.aliyun.player.aliyunlistplayer).
package com.aliyun.player.aliyunlistplayer.listener;

import android.view.View;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position, View view);

    void onPageSelected(int position, boolean isBottom, View view);
}

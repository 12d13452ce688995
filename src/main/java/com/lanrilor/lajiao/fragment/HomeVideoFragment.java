/*
 * Recommended-video list that uses AbsVideoListFragment without overriding any mode.
 */
package com.lanrilor.lajiao.fragment;

/**
 * 首页视频流：推荐视频的竖屏列表。
 */
public class HomeVideoFragment extends AbsVideoListFragment {

    public static HomeVideoFragment newInstance() {
        return new HomeVideoFragment();
    }
}

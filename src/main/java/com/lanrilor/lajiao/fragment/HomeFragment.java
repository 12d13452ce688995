/*
 * Home page with two tabs, recommended and followed videos, showing one at a time. The tab
 * fragments are created with this fragment and kept in tabs, and the views in titles use the same
 * indices. current tracks the shown tab. lazyLoad selects the first tab; tapping the title of the
 * tab already shown refreshes that tab instead of switching.
 */
package com.lanrilor.lajiao.fragment;

import android.widget.TextView;

import com.dorbero.base.mei.base.BaseFragment;
import com.lanrilor.lajiao.R;

/**
 * 首页（分标签）：推荐和关注两个视频流，一次显示一个。
 */
public class HomeFragment extends BaseFragment {

    /** 关注的人发布的视频。 */
    public static class FollowVideoFragment extends AbsVideoListFragment {
        @Override
        protected boolean isFeedMode() {
            return true;
        }
    }

    private final BaseFragment[] tabs = {HomeVideoFragment.newInstance(), new FollowVideoFragment()};
    private TextView[] titles;
    /**
     * Stays -1 until lazyLoad selects a tab, so the first select always switches.
     */
    private int current = -1;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void bindViews() {
        titles = new TextView[]{findViewById2(R.id.tv_tab_recommend), findViewById2(R.id.tv_tab_follow)};
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            titles[i].setOnClickListener(v -> select(index));
        }
    }

    @Override
    public void lazyLoad() {
        select(0);
    }

    private void select(int index) {
        if (index == current) {
            tabs[index].onVisibleRefresh();
            return;
        }
        current = index;
        for (int i = 0; i < titles.length; i++) {
            titles[i].setSelected(i == index);
        }
        addFragmentAndHideOthers(R.id.fl_home_container, tabs[index], true);
    }

    /** 当前标签页的类名，子页面据此判断自己是否在前台。 */
    public String getCurrentTabName() {
        // Returns an empty string before any tab is selected.
        return current < 0 ? "" : tabs[current].getClass().getSimpleName();
    }

    @Override
    public void onVisibleRefresh() {
        if (current >= 0) {
            tabs[current].onVisibleRefresh();
        }
    }
}

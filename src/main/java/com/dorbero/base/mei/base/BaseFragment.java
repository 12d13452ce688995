/*
 * Drives a fragment's set-up and loading hooks from its lifecycle. onViewCreated registers with
 * the event bus when asked, runs initViews and initData, sets an empty tip when hasData is false,
 * then calls onCreateLoad; onStart calls onStartLoad. onSupportVisible and onSupportInvisible
 * track visibility. On the first show lazyLoad runs, and later shows reload unless the page data
 * is cached. showFragment and showDialog go through the activity's manager instead.
 */
package com.dorbero.base.mei.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.dialog.MeiCompatDialog;
import com.dorbero.base.mei.opti.StateBaseFragment;

import java.util.List;

import eventbus.EventBus;

/**
 * Subclasses supply the layout and the init steps; the loading hooks run at view creation, start
 * and visibility. Nested fragment helpers here use the child manager.
 */
public abstract class BaseFragment extends StateBaseFragment {

    protected FragmentActivity activity;
    /**
     * Set true in onSupportVisible and false in onSupportInvisible; it stays false until the first
     * show.
     */
    protected boolean visible = false;
    /**
     * Never reset, so lazyLoad runs once per fragment object, not once per view creation.
     */
    private boolean lazyLoaded = false;
    /**
     * Defaults to the runtime subclass's simple name; setClassName can replace it.
     */
    private String className = this.getClass().getSimpleName();

    /**
     * Walks the given manager depth-first, descending only into added fragments.
     */
    private void dumpFragments(FragmentManager fragmentManager) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment fm2 : fragmentList) {
            fm2.toString();
            if (fm2.isAdded()) {
                dumpFragments(fm2.getChildFragmentManager());
            }
        }
    }

    protected void initData() {
    }

    /**
     * The view step, under the names the subclasses use: bindViews, then initView, which by
     * default hands on to setupAdapter.
     */
    protected void initViews() {
        bindViews();
        initView();
    }

    protected void bindViews() {
    }

    /**
     * A subclass that overrides initView skips setupAdapter unless it calls super.
     */
    protected void initView() {
        setupAdapter();
    }

    protected void setupAdapter() {
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * The layout comes from getLayoutId, whose default of 0 names no layout.
     */
    @Override
    protected int getContentLayoutRes() {
        return getLayoutId();
    }

    // Loading hooks: after the views are set up, on start, and each time visible after the first
    // (the first time runs lazyLoad).
    public void onCreateLoad(@Nullable Bundle savedInstanceState) {
    }

    public void onStartLoad() {
    }

    public void onVisibleLoad() {
    }

    public void onVisible() {
    }

    public void onVisibleRefresh() {
    }

    public void onSelected() {
    }

    public void onUnselected() {
    }

    public void resumeDrawChildren() {
    }

    public void pauseDrawChildren() {
    }

    public void refresh() {
    }

    public void releaseResources() {
    }

    // State codes as in StateBaseFragment: 2 loading, 4 content, 5 error, 6 empty.
    public void showViewState(int state) {
        showState(state);
    }

    protected void stopLoading() {
        finishRefresh();
    }

    // A page whose data is cached is not loaded again each time it shows.
    public boolean isPageDataCached() {
        return false;
    }

    // Another name the subclasses give useEventBus.
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * getView returns null before the view exists and after it is destroyed, so a call at those
     * times throws a NullPointerException.
     */
    public <T extends View> T findViewById2(int id) {
        return getView().findViewById(id);
    }

    /**
     * 懒加载(填充数据)
     */
    public void lazyLoad() {
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returning false makes onViewCreated hide the empty retry control and set the empty tip.
     */
    protected boolean hasData() {
        return true;
    }

    public void addFragment(int parent, Fragment fd) {
        addFragmentAndHideOthers(parent, fd, false);
    }

    /**
     * Uses the activity's manager with android.R.id.content as the container, unlike addFragment,
     * which uses the child manager and a given container.
     */
    public void showFragment(Fragment fragment) {
        if (fragment.isAdded()) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().
                    add(android.R.id.content, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every hide. The flag is cleared before onUnselected and pauseDrawChildren, so both
     * see visible as false.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        visible = false;
        onUnselected();
        pauseDrawChildren();
        if (BaseApplication.isDebug) {
            new StringBuilder().append("onSupportInvisible ").append(getClass().getSimpleName());
        }
    }

    /**
     * visible is set before any hook runs. For example, shown three times with isPageDataCached
     * false, the fragment runs lazyLoad once and then onVisibleLoad twice. onVisible, onSelected
     * and resumeDrawChildren run on each show.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        visible = true;
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        } else if (!isPageDataCached()) {
            onVisibleLoad();
        }
        onVisible();
        onSelected();
        resumeDrawChildren();
        if (BaseApplication.isDebug) {
            new StringBuilder().append("onSupportVisible ").append(getClass().getSimpleName());
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment.isVisible()) {
            getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Keeps the host, already typed as a FragmentActivity, for subclasses.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    /**
     * Works like the activity version but on the child manager. In debug builds the activity's
     * whole fragment tree is walked a second later, posted through this fragment's view.
     */
    public void replaceFragment(int layoutId, Fragment fg) {
        Fragment fmOld = getChildFragmentManager().findFragmentById(layoutId);
        if (null != fmOld) {
            getChildFragmentManager().beginTransaction().remove(fmOld).commitNowAllowingStateLoss();
        }
        this.addFragment(layoutId, fg);
        if (BaseApplication.isDebug) {
            getView().postDelayed(this::dumpActivityFragments, 1000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onViewCreated and unregistering in onDestroyView, so a view
        // recreated on the same instance is registered again.
    }

    /**
     * The dialog goes to the activity's manager, tagged "dialog_" plus its class's simple name.
     */
    public void showDialog(MeiCompatDialog dg) {
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(dg, "dialog_" + dg.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * isSwipeEnabled defaults to false, so registration is off by default. The value must match
     * between onViewCreated and onDestroyView.
     */
    public boolean useEventBus() {
        return isSwipeEnabled();
    }

    /**
     * Unregisters after super.onDestroyView, then calls releaseResources.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        releaseResources();
    }

    /**
     * Returns at once while this fragment is not added. Otherwise it follows the same rules as the
     * activity version: show or add tagged with the class name, then hide fragments of other
     * classes except those tagged "publish".
     */
    public void addFragmentAndHideOthers(int containerResId, Fragment fragment, boolean hideOthers) {
        if (false == this.isAdded()) {
            return;
        }
        if (fragment.isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            String fragmentName = fragment.getClass().getName();
            getChildFragmentManager().beginTransaction().
                    add(containerResId, fragment, fragmentName)
                    .commitAllowingStateLoss();
        }

        if (hideOthers) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (null == fragments) {
                return;
            }
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment2 = fragments.get(i);
                if (null != fragment2 && !fragment2.getClass().getName().equals(fragment.getClass().getName())) {// 找到不是当前选中的Fragment,则隐藏
                    String hideInDetailTag = fragment2.getTag();
                    if (null == hideInDetailTag || !hideInDetailTag.toString().equals("publish")) {
                        hideFragment(fragment2);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        // hasData is checked only after initData, so it can depend on what initData loaded.
        if (!hasData()) {
            setEmptyRetryVisibility(View.GONE);
            setEmptyTip(new String[]{"无数据，快去浏览其他页面"});
        }
        onCreateLoad(savedInstanceState);
    }

    /**
     * onStartLoad runs on every start, the first one coming after onCreateLoad.
     */
    @Override
    public void onStart() {
        super.onStart();
        onStartLoad();
    }

    /**
     * Dumps from the activity's manager, so the walk covers the activity's whole tree, not only
     * this fragment's children.
     */
    private void dumpActivityFragments() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        dumpFragments(fragmentManager);
    }
}

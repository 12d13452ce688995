/*
 * A dialog base that inflates its layout from getLayoutResId and, once the host activity is
 * created, runs initViews and then initData.
 */
package com.dorbero.base.mei.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorbero.base.mei.dialog.MeiCompatDialog;

public abstract class BaseDialog extends MeiCompatDialog {

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment machinery attaches the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
    }

    /**
     * 移除Fragment
     */
    public void removeFragment(Fragment fragment) {
        // Uses the given fragment's own manager and does nothing when the fragment is not added.
        // State loss is allowed, so a removal after state saving may not survive a restore.
        if (fragment.isAdded()) {
            FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
            beginTransaction.remove(fragment).commitAllowingStateLoss();
        }
    }
}

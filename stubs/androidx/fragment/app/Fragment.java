// Stand-in for androidx.fragment (Fragment): a small fragment whose lifecycle its FragmentManager drives.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, ATTACHED = 1, CREATED = 2, ACTIVITY_CREATED = 3, STARTED = 4, RESUMED = 5;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    final FragmentManager mChildFragmentManager = new FragmentManager(null, this);
    Bundle mArguments;
    String mTag;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    boolean mAdded, mHidden, mDetached, mRemoving;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mContainerId;
    }

    public View getView() {
        return mView;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    /** Added, not hidden, and its view is attached to a window and visible. */
    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private FragmentActivity requireHost() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        return mHost;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onAttach(Context context) {
        if (mHost != null) onAttach((Activity) mHost);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The inflater onCreateView gets; DialogFragment hands out its dialog's. */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(mHost);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    // Steps the manager takes; each moves mState one level and hands on to the child manager.
    void performAttach(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParentFragment = parent;
        mState = ATTACHED;
        onAttach((Context) host);
        mChildFragmentManager.dispatch(ATTACHED);
    }

    void performCreate() {
        mState = CREATED;
        // Always passes null, and the activity recreates no fragments from saved state; Fragment
        // hands back the state saved before recreation.
        onCreate(null);
        mChildFragmentManager.dispatch(CREATED);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        View view = onCreateView(onGetLayoutInflater(null), container, null);
        mView = view;
        if (view != null) {
            if (container != null) container.addView(view);
            if (mHidden) view.setVisibility(View.GONE);
            onViewCreated(view, null);
        }
        mState = ACTIVITY_CREATED;
        onActivityCreated(null);
        onViewStateRestored(null);
        mChildFragmentManager.dispatch(ACTIVITY_CREATED);
    }

    void performStart() {
        mState = STARTED;
        onStart();
        mChildFragmentManager.dispatch(STARTED);
    }

    void performResume() {
        mState = RESUMED;
        onResume();
        mChildFragmentManager.dispatch(RESUMED);
    }

    void performSaveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
        // Each child's bundle is dropped after the call, so saved state never comes back; Fragment
        // keeps it for recreation.
        for (Fragment f : mChildFragmentManager.getFragments()) f.performSaveInstanceState(new Bundle());
    }

    void performPause() {
        mChildFragmentManager.dispatch(STARTED);
        mState = STARTED;
        onPause();
    }

    void performStop() {
        mChildFragmentManager.dispatch(ACTIVITY_CREATED);
        mState = ACTIVITY_CREATED;
        onStop();
    }

    void performDestroyView() {
        mChildFragmentManager.dispatch(CREATED);
        mState = CREATED;
        onDestroyView();
        if (mView != null && mContainer != null) mContainer.removeView(mView);
        mView = null;
        mContainer = null;
    }

    void performDestroy() {
        mChildFragmentManager.dispatch(ATTACHED);
        mState = ATTACHED;
        onDestroy();
    }

    void performDetach() {
        mChildFragmentManager.dispatch(INITIALIZING);
        mState = INITIALIZING;
        onDetach();
        mHost = null;
        mParentFragment = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append('}');
        if (mContainerId != 0) sb.append(" id=0x").append(Integer.toHexString(mContainerId));
        if (mTag != null) sb.append(" tag=").append(mTag);
        return sb.toString();
    }
}

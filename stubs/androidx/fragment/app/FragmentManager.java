// Stand-in for androidx.fragment (FragmentManager): holds the added fragments, runs transactions on the
// main looper (or at once with commitNow/executePendingTransactions) and moves fragments to its host's state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<Fragment> mActive = new ArrayList<>(); // added or detached
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::executePendingTransactions;
    private int mCurState;
    boolean mDestroyed;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
        mCurState = activity != null ? Fragment.ATTACHED : Fragment.INITIALIZING;
    }

    FragmentActivity host() {
        return mParent != null ? mParent.mHost : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /**
     * Searches added fragments only; FragmentManager also looks through detached fragments that
     * are still active.
     */
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        for (Fragment f : mActive) {
            if (tag != null && tag.equals(f.mTag)) return f;
        }
        return null;
    }

    /** Runs every committed transaction now; true if there was any. */
    public boolean executePendingTransactions() {
        // Runs on the calling thread without checking it; FragmentManager throws off its host's
        // main thread or when called while already executing.
        mHandler.removeCallbacks(mExecCommit);
        boolean did = false;
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
            did = true;
        }
        return did;
    }

    boolean isStateSaved() {
        FragmentActivity host = host();
        return host != null && host.mStateSaved;
    }

    void enqueue(FragmentTransaction t, boolean allowStateLoss) {
        if (!allowStateLoss && isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (mDestroyed) {
            if (allowStateLoss) return;
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        mPending.add(t);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    // Operations of a transaction.
    void add(Fragment f, int containerId, String tag) {
        if (f.mAdded) throw new IllegalStateException("Fragment already added: " + f);
        if (tag != null) f.mTag = tag;
        if (containerId != 0) f.mContainerId = containerId;
        f.mFragmentManager = this;
        f.mAdded = true;
        f.mRemoving = false;
        f.mDetached = false;
        mAdded.add(f);
        mActive.add(f);
        moveToState(f);
    }

    void remove(Fragment f) {
        mAdded.remove(f);
        mActive.remove(f);
        f.mAdded = false;
        f.mDetached = false;
        f.mRemoving = true;
        moveToState(f);
        f.mFragmentManager = null;
        f.mRemoving = false;
    }

    void showHide(Fragment f, boolean hide) {
        if (f.mHidden == hide) return;
        f.mHidden = hide;
        if (f.mView != null) f.mView.setVisibility(hide ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hide);
    }

    void detach(Fragment f) {
        if (f.mDetached) return;
        f.mDetached = true;
        mAdded.remove(f);
        f.mAdded = false;
        moveToState(f);
    }

    void attach(Fragment f) {
        if (!f.mDetached) return;
        f.mDetached = false;
        if (!mAdded.contains(f)) mAdded.add(f);
        if (!mActive.contains(f)) mActive.add(f);
        f.mAdded = true;
        moveToState(f);
    }

    /** The host (activity or parent fragment) reached a new state: move every fragment along. */
    void dispatch(int state) {
        mCurState = state;
        // Only the activity's manager is marked destroyed; a child manager keeps accepting commits
        // after its fragment is gone, where FragmentManager would refuse them.
        if (state == Fragment.INITIALIZING && mParent == null) mDestroyed = true;
        for (Fragment f : new ArrayList<>(mActive)) moveToState(f);
        if (state >= Fragment.ACTIVITY_CREATED) executePendingTransactions();
    }

    private void moveToState(Fragment f) {
        int target = mCurState;
        if (f.mDetached) target = Math.min(target, Fragment.CREATED);
        if (!f.mAdded && !f.mDetached) target = Fragment.INITIALIZING;
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING: f.performAttach(host(), mParent); break;
                case Fragment.ATTACHED: f.performCreate(); break;
                case Fragment.CREATED: f.performCreateView(findContainer(f)); break;
                case Fragment.ACTIVITY_CREATED: f.performStart(); break;
                default: f.performResume(); break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED: f.performPause(); break;
                case Fragment.STARTED: f.performStop(); break;
                case Fragment.ACTIVITY_CREATED: f.performDestroyView(); break;
                case Fragment.CREATED: f.performDestroy(); break;
                default: f.performDetach(); break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) return null;
        View found = mParent != null ? (mParent.mView != null ? mParent.mView.findViewById(f.mContainerId) : null)
                : mActivity.findViewById(f.mContainerId);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) found;
    }
}

// Stand-in for androidx.fragment (FragmentTransaction): a list of operations its FragmentManager runs in order.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5, DETACH = 6, ATTACH = 7;

    private final FragmentManager mManager;
    private final ArrayList<Object[]> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, Fragment f, int containerId, String tag) {
        mOps.add(new Object[]{cmd, f, containerId, tag});
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    /**
     * Container id 0 is accepted here and in the tagged overload below; androidx throws
     * IllegalArgumentException when replace is given a containerViewId of 0.
     */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, fragment, 0, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, fragment, 0, null);
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    public void commitNow() {
        checkNotCommitted();
        if (mManager.isStateSaved()) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        run();
    }

    public void commitNowAllowingStateLoss() {
        checkNotCommitted();
        run();
    }

    private int commitInternal(boolean allowStateLoss) {
        checkNotCommitted();
        mManager.enqueue(this, allowStateLoss);
        return -1;
    }

    private void checkNotCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }

    void run() {
        for (Object[] o : mOps) {
            Fragment f = (Fragment) o[1];
            int containerId = (Integer) o[2];
            switch ((Integer) o[0]) {
                case REPLACE:
                    for (Fragment old : mManager.getFragments()) {
                        if (old.mContainerId == containerId && old != f) mManager.remove(old);
                    }
                    if (!f.mAdded) mManager.add(f, containerId, (String) o[3]);
                    break;
                case ADD: mManager.add(f, containerId, (String) o[3]); break;
                case REMOVE: mManager.remove(f); break;
                case HIDE: mManager.showHide(f, true); break;
                case SHOW: mManager.showHide(f, false); break;
                case DETACH: mManager.detach(f); break;
                default: mManager.attach(f); break;
            }
        }
    }
}

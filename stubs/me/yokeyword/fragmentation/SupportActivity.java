// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportActivity): root fragments loaded, found and switched by FragmentTransaction.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /** The added fragment of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        getSupportFragmentManager().executePendingTransactions();
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) t.hide(f);
        }
        t.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction().show((Fragment) showFragment);
        // A null hideFragment hides nothing here, while Fragmentation then hides every other
        // fragment in the manager.
        if (hideFragment != null && hideFragment != showFragment) t.hide((Fragment) hideFragment);
        t.commitAllowingStateLoss();
    }

    /** The shown fragments are asked first, the last added first; the activity goes back only if none used it. */
    @Override
    public void onBackPressed() {
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && ((SupportFragment) f).onBackPressedSupport()) return;
        }
        // Unhandled presses get the default back here, while Fragmentation pops its stack if it
        // holds over one entry, else finishes.
        super.onBackPressed();
    }
}

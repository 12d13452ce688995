// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragment): tracks whether the user can see the fragment
// (resumed, not hidden, parent visible) and calls onSupportVisible/onSupportInvisible on each change, children included.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean supportVisible;

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        setSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    /**
     * Only resume, hidden state and the parent count here, while Fragmentation also follows
     * setUserVisibleHint for fragments in a ViewPager.
     */
    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible;
        setSupportVisible(isResumed() && !isHidden() && parentVisible);
    }

    private void setSupportVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) onSupportVisible(); else onSupportInvisible();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) ((SupportFragment) child).updateVisible();
        }
    }

    /** True when the fragment used the back press itself. */
    public boolean onBackPressedSupport() {
        return false;
    }
}

// Stand-in for Fragmentation (me.yokeyword.fragmentation.ISupportFragment).
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** The fragment became visible to the user: resumed, not hidden, its parent visible. */
    void onSupportVisible();

    /** The fragment stopped being visible to the user. */
    void onSupportInvisible();
}

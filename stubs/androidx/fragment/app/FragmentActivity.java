// Stand-in for androidx.fragment (FragmentActivity): an Activity that owns a FragmentManager and moves its
// fragments along its own lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    final FragmentManager mFragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> mResultFragments = new SparseArray<>();
    boolean mStateSaved;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStateSaved = false;
        mFragments.dispatch(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateSaved = false;
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mStateSaved = false;
        mFragments.executePendingTransactions();
        mFragments.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStateSaved = true;
        for (Fragment f : mFragments.getFragments()) f.performSaveInstanceState(new Bundle());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStateSaved = true;
        mFragments.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatch(Fragment.INITIALIZING);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // The request code goes out unchanged, so the activity's own onActivityResult sees it and
        // can clash with a fragment's; FragmentActivity rewrites fragment request codes to tell
        // them apart.
        if (requestCode >= 0) mResultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    /** A result for a request a fragment made goes to that fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = mResultFragments.get(requestCode);
        if (f != null) {
            mResultFragments.remove(requestCode);
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}

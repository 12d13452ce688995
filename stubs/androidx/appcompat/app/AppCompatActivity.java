// Stand-in for androidx.appcompat (AppCompatActivity): a FragmentActivity; the app uses nothing of its own.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Has no getDelegate or getSupportActionBar here, unlike the AndroidX AppCompatActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}

// Stand-in for androidx.appcompat (AppCompatDialogFragment): a DialogFragment showing an android.app.Dialog.
package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {
}

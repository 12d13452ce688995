package app.service;

import android.view.View;

/**
 * Result of loading an ad view: the view once ready, its close, or a failure.
 */
public interface ViewLoadListener {
    void onLoaded(View view);

    void onClose();

    void onFail();
}

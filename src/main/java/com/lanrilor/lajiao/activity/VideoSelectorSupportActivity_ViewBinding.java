/*
 * Binds the list player view into the activity's mListPlayerView field and clears that field again
 * on unbind.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.widget.AliyunListPlayerView;

import binding.ViewBinder;

public class VideoSelectorSupportActivity_ViewBinding implements Unbinder {
    private VideoSelectorSupportActivity target;

    @UiThread
    public VideoSelectorSupportActivity_ViewBinding(VideoSelectorSupportActivity target, View source) {
        this.target = target;

        // Fails if the layout lacks list_player_view or if that view is not an
        // AliyunListPlayerView.
        target.mListPlayerView = ViewBinder.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
    }

    @Override
    public void unbind() {
        VideoSelectorSupportActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListPlayerView = null;
    }
}

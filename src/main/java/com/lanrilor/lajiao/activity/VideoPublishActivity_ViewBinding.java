/*
 * Looks up each view used by VideoPublishActivity inside a source view and stores it in the
 * matching field of the activity. unbind later nulls those same fields, and it works only once.
 * The constructor and unbind cover the same fifteen fields, so a view added to one must also be
 * added to the other.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.qq.e.R;

import binding.ViewBinder;

public class VideoPublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoPublishActivity target;

  @UiThread
  public VideoPublishActivity_ViewBinding(VideoPublishActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name in a text such as "field 'ivBarBack'", together with the
    // expected view type.
    target.ivBarBack = ViewBinder.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
    target.ivCover = ViewBinder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.etTitle = ViewBinder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvLocation = ViewBinder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.positionLayout = ViewBinder.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    target.tvPreview = ViewBinder.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", RadiusTextView.class);
    target.tvPublishVideo = ViewBinder.findRequiredViewAsType(source, R.id.tv_publish_video, "field 'tvPublishVideo'", RadiusTextView.class);
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.thumbLayout = ViewBinder.findRequiredViewAsType(source, R.id.thumb_layout, "field 'thumbLayout'", FrameLayout.class);
    // lineView is a plain View, so it is looked up without a type check.
    target.lineView = ViewBinder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.centerSpace = ViewBinder.findRequiredViewAsType(source, R.id.center_space, "field 'centerSpace'", Space.class);
    target.recyclerColumn = ViewBinder.findRequiredViewAsType(source, R.id.recycler_column, "field 'recyclerColumn'", RecyclerView.class);
    target.flAd = ViewBinder.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.layoutWaterMark = ViewBinder.findRequiredViewAsType(source, R.id.layout_water_mark, "field 'layoutWaterMark'", LinearLayout.class);
    target.ivCheckWatermark = ViewBinder.findRequiredViewAsType(source, R.id.iv_check_watermark, "field 'ivCheckWatermark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPublishActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the fields are nulled.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivBarBack = null;
    target.ivCover = null;
    target.etTitle = null;
    target.tvLocation = null;
    target.positionLayout = null;
    target.tvPreview = null;
    target.tvPublishVideo = null;
    target.tvTitle = null;
    target.thumbLayout = null;
    target.lineView = null;
    target.centerSpace = null;
    target.recyclerColumn = null;
    target.flAd = null;
    target.layoutWaterMark = null;
    target.ivCheckWatermark = null;
  }
}

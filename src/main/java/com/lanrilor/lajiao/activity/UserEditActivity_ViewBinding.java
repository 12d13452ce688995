/*
 * Looks up each listed view of UserEditActivity under the given source view and stores it in the
 * matching activity field. Each lookup gets a description naming the field or method it serves.
 * One shared ClickListener forwards taps on nine views to the activity's onClick: the avatar,
 * back, update-avatar and right buttons, and the five row layouts. unbind nulls every bound field
 * and the target reference. Because target is checked first, unbind can run only once per binding.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.luck.picture.lib.R;

import binding.ClickListener;
import binding.ViewBinder;

/**
 * Binds UserEditActivity's eighteen views and sends the clicks of its nine tappable views to
 * onClick.
 */
public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null while bound. unbind nulls it, and that is how a second unbind is detected.
   */
  private UserEditActivity target;

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;
    // Every field is filled before any listener is attached, so a click cannot reach onClick while
    // a bound field is still unset.
    target.ivAvatar = ViewBinder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = ViewBinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduction = ViewBinder.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvSex = ViewBinder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = ViewBinder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvCity = ViewBinder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.llNickname = ViewBinder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.llIntroduction = ViewBinder.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    target.llSex = ViewBinder.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.llBirthday = ViewBinder.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.llCity = ViewBinder.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.tvUpdateAvatar = ViewBinder.findRequiredViewAsType(source, R.id.tv_update_avatar, "field 'tvUpdateAvatar'", RadiusTextView.class);
    target.ivBarBack = ViewBinder.findRequiredViewAsType(source, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
    target.tvTitle = ViewBinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id tv_right is stored in tvRightNext, so the field name and the id differ
    // here.
    target.tvRightNext = ViewBinder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRightNext'", RadiusTextView.class);
    target.tvSaveDraft = ViewBinder.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'tvSaveDraft'", RadiusTextView.class);
    target.rlToolbar = ViewBinder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // ivHead is bound as a plain View, so only View methods are available on it without a cast.
    target.ivHead = ViewBinder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", View.class);
    // One listener instance serves all nine views, so onClick has to tell them apart by view id.
    ClickListener onClick = new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // Each clickable view is looked up again by id rather than read from the field just set.
    ViewBinder.findRequiredView(source, R.id.iv_avatar, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.iv_bar_back, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.tv_update_avatar, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.tv_right, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.ll_introduction, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.ll_sex, "method 'onClick'").setOnClickListener(onClick);
    ViewBinder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'").setOnClickListener(onClick);
    // tv_save_draft, tv_title, rl_toolbar and iv_head get fields but no click listener.
    ViewBinder.findRequiredView(source, R.id.ll_city, "method 'onClick'").setOnClickListener(onClick);
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Code that reads
    // these fields after unbind sees null.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvIntroduction = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.llNickname = null;
    target.llIntroduction = null;
    target.llSex = null;
    target.llBirthday = null;
    target.llCity = null;
    target.tvUpdateAvatar = null;
    target.ivBarBack = null;
    target.tvTitle = null;
    target.tvRightNext = null;
    target.tvSaveDraft = null;
    target.rlToolbar = null;
    target.ivHead = null;
  }
}

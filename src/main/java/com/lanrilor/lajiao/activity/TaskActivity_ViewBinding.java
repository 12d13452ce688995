/*
 * Binds the views of a TaskActivity: the constructor looks up each view by ID in source, stores it
 * in the matching field of target, and attaches click listeners to the nine views that dispatch
 * clicks to target.onClick. The constructor keeps its own reference to each clickable view so that
 * unbind can later detach those listeners. unbind then clears the target's view fields and its own
 * references. It may be called only once, since a second call finds target already null and
 * throws.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dorbero.base.mei.widget.expandablelayout.ExpandableLayout;
import com.dorbero.base.mei.widget.radius.RadiusLinearLayout;
import com.dorbero.base.mei.widget.radius.RadiusRelativeLayout;
import com.dorbero.base.mei.widget.ticker.TickerView;
import com.lanrilor.lajiao.widget.ActivityRewardLayout;
import com.lanrilor.lajiao.widget.TaskEggDareLayout;
import com.lanrilor.lajiao.widget.video.IconFontTextView;

import binding.ClickListener;
import binding.ViewBinder;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind sets it to null, and any later unbind call fails on
   * that null.
   */
  private TaskActivity target;

  /**
   * Each of these nine fields keeps a view that was given a click listener, so unbind can remove
   * that listener without going through the target, whose fields it has already cleared.
   */
  private View ivCarveUpView;

  private View expandSignLayoutView;

  private View layoutExpandSignView;

  private View rlMyGoldView;

  private View rlUnLoginView;

  private View tvMayDayEggDareView;

  private View tvCloseView;

  /**
   * Unlike the other click views, this one and textClickView have no field on the target; this
   * reference is the only place the view is held.
   */
  private View imageClickView;

  private View textClickView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only describes the binding to ViewBinder; the numeric ID is what selects the
    // view, and the result is typed to the given class.
    target.tvImmediatelyLogin = ViewBinder.findViewAsType(source, 2131364186, "field \'tvImmediatelyLogin\'", TextView.class);
    target.tvLoginReward = ViewBinder.findViewAsType(source, 2131364207, "field \'tvLoginReward\'", TextView.class);
    target.tvYuan = ViewBinder.findViewAsType(source, 2131364335, "field \'tvYuan\'", TextView.class);
    // Views that need both a field and a click handler are fetched once with findView and then
    // cast separately, so the same instance ends up in the field and in rlUnLoginView.
    view = ViewBinder.findView(source, 2131363365, "field \'rlUnLogin\' and method \'onClick\'");
    target.rlUnLogin = ViewBinder.castView(view, 2131363365, "field \'rlUnLogin\'", RelativeLayout.class);
    rlUnLoginView = view;
    // Every listener in this constructor forwards to the same target.onClick(v), so the activity
    // must tell the clicks apart by the view it receives.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyGold = ViewBinder.findViewAsType(source, 2131364220, "field \'tvMyGold\'", TextView.class);
    target.tvCoinNum = ViewBinder.findViewAsType(source, 2131364122, "field \'tvCoinNum\'", TickerView.class);
    target.tvCarveUpTip = ViewBinder.findViewAsType(source, 2131364110, "field \'tvCarveUpTip\'", TextView.class);
    target.ivRightArrow = ViewBinder.findViewAsType(source, 2131362348, "field \'ivRightArrow\'", ImageView.class);
    target.tvMoney = ViewBinder.findViewAsType(source, 2131364215, "field \'tvMoney\'", TextView.class);
    view = ViewBinder.findView(source, 2131364119, "field \'tvClose\' and method \'onClick\'");
    target.tvClose = ViewBinder.castView(view, 2131364119, "field \'tvClose\'", IconFontTextView.class);
    tvCloseView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, 2131362291, "field \'ivCarveUp\' and method \'onClick\'");
    target.ivCarveUp = ViewBinder.castView(view, 2131362291, "field \'ivCarveUp\'", ImageView.class);
    ivCarveUpView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, 2131363360, "field \'rlMyGold\' and method \'onClick\'");
    target.rlMyGold = ViewBinder.castView(view, 2131363360, "field \'rlMyGold\'", RelativeLayout.class);
    rlMyGoldView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    target.signRecycler = ViewBinder.findViewAsType(source, 2131363426, "field \'signRecycler\'", RecyclerView.class);
    view = ViewBinder.findView(source, 2131362161, "field \'expandSignLayout\' and method \'onClick\'");
    target.expandSignLayout = ViewBinder.castView(view, 2131362161, "field \'expandSignLayout\'", ExpandableLayout.class);
    expandSignLayoutView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMonthCoin = ViewBinder.findViewAsType(source, 2131364216, "field \'tvMonthCoin\'", TextView.class);
    target.ivSignExpandArrow = ViewBinder.findViewAsType(source, 2131362355, "field \'ivSignExpandArrow\'", ImageView.class);
    view = ViewBinder.findView(source, 2131363052, "field \'layoutExpandSign\' and method \'onClick\'");
    target.layoutExpandSign = ViewBinder.castView(view, 2131363052, "field \'layoutExpandSign\'", LinearLayout.class);
    layoutExpandSignView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    target.flSign = ViewBinder.findViewAsType(source, 2131362192, "field \'flSign\'", RadiusLinearLayout.class);
    target.tvSignIn30Day = ViewBinder.findViewAsType(source, 2131364280, "field \'tvSignIn30Day\'", TextView.class);
    view = ViewBinder.findView(source, 2131364212, "field \'tvMayDayEggDare\' and method \'onClick\'");
    target.tvMayDayEggDare = ViewBinder.castView(view, 2131364212, "field \'tvMayDayEggDare\'", TextView.class);
    tvMayDayEggDareView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOpenTodaySeeVideo = ViewBinder.findViewAsType(source, 2131364226, "field \'tvOpenTodaySeeVideo\'", TextView.class);
    target.tvEggCount = ViewBinder.findViewAsType(source, 2131364157, "field \'tvEggCount\'", TextView.class);
    target.eggDareLayout = ViewBinder.findViewAsType(source, 2131362088, "field \'eggDareLayout\'", TaskEggDareLayout.class);
    target.layoutEggDare = ViewBinder.findViewAsType(source, 2131363050, "field \'layoutEggDare\'", RadiusRelativeLayout.class);
    target.tvActivityRewardTitle = ViewBinder.findViewAsType(source, 2131364085, "field \'tvActivityRewardTitle\'", TextView.class);
    target.tvActivityRewardTip = ViewBinder.findViewAsType(source, 2131364084, "field \'tvActivityRewardTip\'", TextView.class);
    target.tvTodayActivityDegree = ViewBinder.findViewAsType(source, 2131364304, "field \'tvTodayActivityDegree\'", TextView.class);
    target.activityRewardLayout = ViewBinder.findViewAsType(source, 2131361878, "field \'activityRewardLayout\'", ActivityRewardLayout.class);
    target.layoutActivityReward = ViewBinder.findViewAsType(source, 2131363039, "field \'layoutActivityReward\'", RadiusRelativeLayout.class);
    target.recyclerDaily = ViewBinder.findViewAsType(source, 2131363327, "field \'recyclerDaily\'", RecyclerView.class);
    target.recyclerExclusive = ViewBinder.findViewAsType(source, 2131363329, "field \'recyclerExclusive\'", RecyclerView.class);
    target.ivTreasure = ViewBinder.findViewAsType(source, 2131362360, "field \'ivTreasure\'", ImageView.class);
    target.tvTreasureCountdown = ViewBinder.findViewAsType(source, 2131364307, "field \'tvTreasureCountdown\'", TextView.class);
    target.flTreasure = ViewBinder.findViewAsType(source, 2131362194, "field \'flTreasure\'", FrameLayout.class);
    target.tvSignInTheFirst = ViewBinder.findViewAsType(source, 2131364283, "field \'tvSignInTheFirst\'", TextView.class);
    target.tvSignInDay = ViewBinder.findViewAsType(source, 2131364282, "field \'tvSignInDay\'", TextView.class);
    target.tvSignInCoins = ViewBinder.findViewAsType(source, 2131364281, "field \'tvSignInCoins\'", TextView.class);
    // The description names only the method, because this view is bound just for its click, with
    // castView skipped.
    view = ViewBinder.findView(source, 2131362357, "method \'onClick\'");
    imageClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findView(source, 2131364136, "method \'onClick\'");
    textClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the listeners registered
   * here stay attached.
   */
  @CallSuper
  @Override
  public void unbind() {
    // this.target is read into a local and then nulled before any clearing, so a repeated call
    // throws instead of clearing twice, while the local still reaches the activity's fields.
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so nothing on the
    // activity points into the old layout after unbinding.
    target.tvImmediatelyLogin = null;
    target.tvLoginReward = null;
    target.tvYuan = null;
    target.rlUnLogin = null;
    target.tvMyGold = null;
    target.tvCoinNum = null;
    target.tvCarveUpTip = null;
    target.ivRightArrow = null;
    target.tvMoney = null;
    target.tvClose = null;
    target.ivCarveUp = null;
    target.rlMyGold = null;
    target.signRecycler = null;
    target.expandSignLayout = null;
    target.tvMonthCoin = null;
    target.ivSignExpandArrow = null;
    target.layoutExpandSign = null;
    target.flSign = null;
    target.tvSignIn30Day = null;
    target.tvMayDayEggDare = null;
    target.tvOpenTodaySeeVideo = null;
    target.tvEggCount = null;
    target.eggDareLayout = null;
    target.layoutEggDare = null;
    target.tvActivityRewardTitle = null;
    target.tvActivityRewardTip = null;
    target.tvTodayActivityDegree = null;
    target.activityRewardLayout = null;
    target.layoutActivityReward = null;
    target.recyclerDaily = null;
    target.recyclerExclusive = null;
    target.ivTreasure = null;
    target.tvTreasureCountdown = null;
    target.flTreasure = null;
    target.tvSignInTheFirst = null;
    target.tvSignInDay = null;
    target.tvSignInCoins = null;

    // Each listener is removed before the reference is dropped, because the listener objects
    // capture target and would keep calling onClick on it through the view.
    rlUnLoginView.setOnClickListener(null);
    rlUnLoginView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivCarveUpView.setOnClickListener(null);
    ivCarveUpView = null;
    rlMyGoldView.setOnClickListener(null);
    rlMyGoldView = null;
    expandSignLayoutView.setOnClickListener(null);
    expandSignLayoutView = null;
    layoutExpandSignView.setOnClickListener(null);
    layoutExpandSignView = null;
    tvMayDayEggDareView.setOnClickListener(null);
    tvMayDayEggDareView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}

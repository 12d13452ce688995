/*
 * Connects UserHomeActivity's annotated fields and click handler to the views found under source.
 * The constructor looks each view up by ID and casts it into the matching field. For four
 * clickable views it also attaches a ClickListener that forwards to onClick and keeps the view in
 * a field. unbind reverses this: it nulls every bound field, detaches the four listeners and
 * clears its target, so a second call throws.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.widget.circular.CircleImageView;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.widget.HomeViewpager;

import binding.ClickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private UserHomeActivity target;

    /**
     * The four view fields exist so unbind can remove the click listeners; two of them, 2131364103
     * and 2131364106, back no activity field.
     */
    private View view2131362284;

    private View view2131364171;

    private View view2131364103;

    private View view2131364106;

    @UiThread
    public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method that rely on this view.
        view = binding.ViewBinder.findRequiredView(source, 2131362284, "field 'ivAvatar' and method 'onClick'");
        // The same view is cast to CircleImageView for the field, and its clicks then go to
        // target.onClick, which switches on the view ID.
        target.ivAvatar = binding.ViewBinder.castView(view, 2131362284, "field 'ivAvatar'", CircleImageView.class);
        view2131362284 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = binding.ViewBinder.findRequiredView(source, 2131364171, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = binding.ViewBinder.castView(view, 2131364171, "field 'tvFollow'", RadiusTextView.class);
        view2131364171 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a click handler use the combined find-and-cast call and keep no separate
        // view reference.
        target.tvName = binding.ViewBinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCode = binding.ViewBinder.findRequiredViewAsType(source, 2131364120, "field 'tvCode'", TextView.class);
        target.tvIntroduce = binding.ViewBinder.findRequiredViewAsType(source, 2131364189, "field 'tvIntroduce'", TextView.class);
        target.tvYears = binding.ViewBinder.findRequiredViewAsType(source, 2131364334, "field 'tvYears'", RadiusTextView.class);
        target.tvConstellation = binding.ViewBinder.findRequiredViewAsType(source, 2131364128, "field 'tvConstellation'", RadiusTextView.class);
        target.tvProvinces = binding.ViewBinder.findRequiredViewAsType(source, 2131364246, "field 'tvProvinces'", RadiusTextView.class);
        target.layoutSign = binding.ViewBinder.findRequiredViewAsType(source, 2131363068, "field 'layoutSign'", LinearLayout.class);
        target.magicIndicator = binding.ViewBinder.findRequiredViewAsType(source, 2131363159, "field 'magicIndicator'", MagicIndicator.class);
        target.tabLayout = binding.ViewBinder.findRequiredViewAsType(source, 2131363493, "field 'tabLayout'", LinearLayout.class);
        target.appBarLayout = binding.ViewBinder.findRequiredViewAsType(source, 2131361916, "field 'appBarLayout'", AppBarLayout.class);
        target.viewPager = binding.ViewBinder.findRequiredViewAsType(source, 2131364383, "field 'viewPager'", HomeViewpager.class);
        target.tvToolBar = binding.ViewBinder.findRequiredViewAsType(source, 2131364305, "field 'tvToolBar'", TextView.class);
        target.flToolBar = binding.ViewBinder.findRequiredViewAsType(source, 2131363363, "field 'flToolBar'", RelativeLayout.class);
        target.tvFollowNum = binding.ViewBinder.findRequiredViewAsType(source, 2131364172, "field 'tvFollowNum'", TextView.class);
        target.tvFansNum = binding.ViewBinder.findRequiredViewAsType(source, 2131364167, "field 'tvFansNum'", TextView.class);
        target.tvPublishNum = binding.ViewBinder.findRequiredViewAsType(source, 2131364247, "field 'tvPublishNum'", TextView.class);
        // These two IDs are bound only for clicks; onClick finishes the activity for both.
        view = binding.ViewBinder.findRequiredView(source, 2131364103, "method 'onClick'");
        view2131364103 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = binding.ViewBinder.findRequiredView(source, 2131364106, "method 'onClick'");
        view2131364106 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeActivity target = this.target;
        // Because target is cleared right after this check, any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields stop the activity from holding views after unbinding; bindUserInfo checks
        // ivAvatar for null so it binds nothing then.
        target.ivAvatar = null;
        target.tvFollow = null;
        target.tvName = null;
        target.tvCode = null;
        target.tvIntroduce = null;
        target.tvYears = null;
        target.tvConstellation = null;
        target.tvProvinces = null;
        target.layoutSign = null;
        target.magicIndicator = null;
        target.tabLayout = null;
        target.appBarLayout = null;
        target.viewPager = null;
        target.tvToolBar = null;
        target.flToolBar = null;
        target.tvFollowNum = null;
        target.tvFansNum = null;
        target.tvPublishNum = null;

        // Listeners are removed from the saved views because each anonymous ClickListener captures
        // target; otherwise the views would keep calling onClick.
        view2131362284.setOnClickListener(null);
        view2131362284 = null;
        view2131364171.setOnClickListener(null);
        view2131364171 = null;
        view2131364103.setOnClickListener(null);
        view2131364103 = null;
        view2131364106.setOnClickListener(null);
        view2131364106 = null;
    }
}

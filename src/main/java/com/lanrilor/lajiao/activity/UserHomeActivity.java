/*
 * Shows another user's profile, where the routed "userid" decides which user's info is fetched and
 * which two content tabs are built. Data flows from a key fetch to an encrypted user request, and
 * then bindUserInfo fills the header views and stores the entity in userInfo. The follow button
 * and follow events later read and update userInfo. Following goes through followUser: on success
 * it posts a FollowUserEvent and repaints the button through updateFollowButton. Scrolling the
 * collapsing app bar drives the toolbar's opacity. initData relies on both the ButterKnife views
 * and the ARouter extra having been bound in initView first.
 */
package com.lanrilor.lajiao.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.FollowUserEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.circular.CircleImageView;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.adapter.FragmentAdapter;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.fragment.MineDynamicFragment;
import com.lanrilor.lajiao.fragment.MineLikeFragment;
import com.lanrilor.lajiao.widget.HomeViewpager;
import com.zhouyou.http.exception.ApiException;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.CommonAppTools;
import app.remote.MoneyFormat;
import app.remote.NumberFormatter;
import app.remote.ResourceHelper;

import app.task.UserManager;

import ad.AdUtil;

import listener.KeyCallback;

import bus.EventSubscribe;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 *
 */
@Route(path = "/user/home")
public class UserHomeActivity extends BaseActivity {

    /**
     * Stays empty until ARouter injects it; after that it names the user whose profile is fetched
     * and whose tabs are built.
     */
    @Autowired(name = "userid")
    String userId = "";

    @BindView(2131362284)
    CircleImageView ivAvatar;
    @BindView(2131364171)
    RadiusTextView tvFollow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(2131364120)
    TextView tvCode;
    @BindView(2131364189)
    TextView tvIntroduce;
    @BindView(2131364334)
    RadiusTextView tvYears;
    @BindView(2131364128)
    RadiusTextView tvConstellation;
    @BindView(2131364246)
    RadiusTextView tvProvinces;
    @BindView(2131363068)
    LinearLayout layoutSign;
    @BindView(2131363159)
    MagicIndicator magicIndicator;
    @BindView(2131363493)
    LinearLayout tabLayout;
    @BindView(2131361916)
    AppBarLayout appBarLayout;
    @BindView(2131364383)
    HomeViewpager viewPager;
    @BindView(2131364305)
    TextView tvToolBar;
    @BindView(2131363363)
    RelativeLayout flToolBar;
    @BindView(2131364172)
    TextView tvFollowNum;
    @BindView(2131364167)
    TextView tvFansNum;
    @BindView(2131364247)
    TextView tvPublishNum;

    /**
     * Null until the profile loads and binds; the click and event handlers check it before use,
     * and followUser writes the new follow state back into it.
     */
    private UserInfoEntity userInfo;

    /**
     * Avatar edge in pixels (80dp), set in initData and passed to the image loader as its override
     * size.
     */
    private int avatarSize;

    @Override
    protected boolean useDefaultTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 2131558456;
    }

    @Override
    protected boolean useImmersionBar() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return 2131100180;
    }

    /**
     * Starts the profile request, builds the tabs, then links the toolbar fade to app bar
     * scrolling; all three read userId or bound views, so this must run after initView.
     */
    @Override
    protected void initData() {
        avatarSize = SizeUtils.dp2px(80.0F);
        loadUserInfo();
        setupTabs();
        // 72dp in pixels is the scroll distance over which the toolbar goes from transparent to
        // opaque.
        int offset = SizeUtils.dp2px(72.0F);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (AppBarLayout appBarLayout, int verticalOffset) -> {
            onAppBarOffsetChanged(offset, appBarLayout, verticalOffset);
        });
    }

    /**
     * Binds the views, then injects the route extras, then pads the toolbar for the status bar;
     * flToolBar must already be bound when ImmersionBar uses it.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);     //优先于ARouter进行注册
        ARouter.getInstance().inject(this);
        ImmersionBar.setTitleBar(this, flToolBar);
    }

    /**
     * Bound to the avatar, the follow button and two other views; the two others close the screen,
     * while an avatar tap matches no case.
     */
    @OnClick({2131362284, 2131364171, 2131364103, 2131364106})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131364103:
            case 2131364106:
                finish();
                break;
            case 2131364171:
                // A tap before the profile loads does nothing; otherwise the request asks for the
                // opposite of the current state, so isFollow false sends true.
                if (userInfo != null) {
                    followUser(userInfo.userId, !userInfo.isFollow);
                }
                break;
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        // Keeps this screen in step with follow changes posted elsewhere. Only events for the
        // user shown here update this button.
        if (event != null && userInfo != null && TextUtils.equals(event.userId, userInfo.userId)) {
            this.userInfo.isFollow = event.followed;
            updateFollowButton(this.userInfo.isFollow);
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and negative as it collapses, so dividing
     * by -offset maps scrolling onto alpha: with offset 216px, -108 gives 0.5 and -216 gives 1.0.
     */
    private void onAppBarOffsetChanged(int offset, AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = (float) verticalOffset / -offset;
        flToolBar.setAlpha(alpha);
    }

    /**
     * Ignores results that arrive after the activity died or after the views were unbound
     * (ivAvatar null), so late network callbacks touch no views. An entity whose userId is empty
     * is still stored in userInfo but leaves every view as it was.
     */
    private void bindUserInfo(UserInfoEntity userInfo) {
        if (!ActivityUtils.isActivityAlive(activity) || ivAvatar == null) {
            return;
        }
        this.userInfo = userInfo;
        if (!StringUtils.isEmpty(userInfo.userId)) {
            tvCode.setText(getString(2131886152, userInfo.inviteCode));
            new ImageLoaderImpl().loadImage(activity, userInfo.userHeader, new ImageLoaderOptions.Builder()
                            .override(avatarSize, avatarSize)
                            .circle()
                            .placeholder(new ColorDrawable(Color.GRAY))
                            .build())
                    .into(ivAvatar);
            tvName.setText(userInfo.username == null ? "" : userInfo.username);
            tvToolBar.setText(userInfo.username == null ? "" : userInfo.username);
            // The follow button is hidden when the profile shown belongs to the logged-in user.
            tvFollow.setVisibility(UserManager.getInstance().getUserId().equals(userInfo.userId) ? View.GONE : View.VISIBLE);

            tvFollowNum.setText(NumberFormatter.format(userInfo.followNum));
            tvFansNum.setText(NumberFormatter.format(userInfo.fansNum));
            tvPublishNum.setText(NumberFormatter.format(userInfo.publishNum));
            updateFollowButton(userInfo.isFollow);

            if (!StringUtils.isEmpty(userInfo.introduction)) {
                tvIntroduce.setText(userInfo.introduction);
            } else {
                tvIntroduce.setText("他比较懒，什么都没留下");
            }
            // Both badges hide when birthday is null; a non-null birthday of three characters or
            // fewer keeps them visible but skips setting their text below.
            tvYears.setVisibility(userInfo.birthday == null ? View.GONE : View.VISIBLE);
            tvConstellation.setVisibility(userInfo.birthday == null ? View.GONE : View.VISIBLE);
            // Background chosen by sex: 0 gets one resource and any other value gets the other.
            tvYears.getDelegate().setBackgroundRes(userInfo.sex == 0 ? 2131689524 : 2131689523);
            if (userInfo.birthday != null && userInfo.birthday.length() > 3) {
                // The third character is the decade digit of a four-digit year: "1995-06-21" gives
                // "9" and the label "90后".
                String second = userInfo.birthday.substring(2, 3);
                tvYears.setText(second + "0后");
                // Only a birthday that splits into exactly three parts is used; "1995-06-21"
                // passes month 6 and day 21. A non-numeric part makes parseInt throw, which hides
                // the constellation badge.
                String[] birthdayData = userInfo.birthday.split("-");
                if (birthdayData != null && birthdayData.length == 3) {
                    try {
                        tvConstellation.setText(MoneyFormat.getConstellation(Integer.parseInt(birthdayData[1]), Integer.parseInt(birthdayData[2])));
                    } catch (Exception e) {
                        tvConstellation.setVisibility(View.GONE);
                    }
                }
            }
            tvProvinces.setVisibility(TextUtils.isEmpty(userInfo.province) ? View.GONE : View.VISIBLE);
            // Province "A" with city "B" gives "A B", and a null city gives just "A"; an empty
            // province blanks and hides the badge.
            tvProvinces.setText(TextUtils.isEmpty(userInfo.province) ? "" : userInfo.province + (userInfo.city == null ? "" : (" " + userInfo.city)));
        }
    }

    /**
     * Sets the label and the background colour together so both always match the follow state; the
     * delegate's colour change is followed by apply().
     */
    private void updateFollowButton(boolean follow) {
        tvFollow.setText(follow ? "已关注" : "关注");
        tvFollow.getDelegate().setBackgroundColor(ResourceHelper.getColor(follow ? 2131099845 : 2131099872));
        tvFollow.getDelegate().apply();
    }

    /**
     * Builds two pages for userId, the dynamic list and the liked list, with titles at the same
     * index; getTitleView reads tabNames by index, so both lists must keep the same length and
     * order.
     */
    private void setupTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(MineDynamicFragment.newInstance(userId));
        fragments.add(MineLikeFragment.newInstanceForUser(userId));

        final List<String> tabNames = new ArrayList<>();
        tabNames.add("动态");
        tabNames.add("喜欢");
        // A limit equal to the page count keeps both fragments alive when switching tabs instead
        // of recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, tabNames));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new navigator.NavigatorAdapter() {

            @Override
            public int getCount() {
                return tabNames.size();
            }

            @Override
            public navigator.PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(ConvertUtils.dp2px(2.0F));
                indicator.setYOffset(ConvertUtils.dp2px(6.0F));
                indicator.setLineWidth(ConvertUtils.dp2px(16.0F));
                indicator.setColors(ResourceHelper.getColor(2131099886));
                // Different start and end interpolators move the line's two ends at different
                // speeds during a swipe, so the line stretches and then shrinks.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }

            @Override
            public navigator.PagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(tabNames.get(index));
                titleView.setTextSize(14);
                // Each title jumps the pager to its own index; the bind call at the end keeps the
                // indicator in step with the pager.
                titleView.setOnClickListener((View v) -> {
                    onTitleClick(index, v);
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator, so swipes move the line and
        // recolour the titles.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void onTitleClick(int index, View v) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Fetches keys first, then requests the profile and decrypts it; only an ok result with
     * non-empty data that decrypts to non-empty text reaches bindUserInfo.
     */
    private void loadUserInfo() {
        AppApi.getInstance().fetchKeysThen(new KeyCallback() {
            @Override
            public void onKeysFetched(String deviceId, String userId, String intPwd) {
                // The key is read once, before the request, and reused to decrypt that request's
                // response.
                String key = AdUtil.getKey();
                // Qualified because the callback's userId parameter shadows the field; the field
                // holds the profile owner, not the id passed with the keys.
                AppApi.getInstance().getUserById(UserHomeActivity.this.userId, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                        if (result.isOk() && !StringUtils.isEmpty(result.data)) {
                            String text = CommonAppTools.decryptString(result.data, key);
                            if (!StringUtils.isEmpty(text)) {
                                UserInfoEntity userInfo = ParseJsonUtils.parseData(text, UserInfoEntity.class);
                                bindUserInfo(userInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * fans is the follow state being requested. On success it informs other screens through
     * FollowUserEvent, then updates this screen's state and button; code 100105 logs out and opens
     * login, and any other failure shows the server message.
     */
    private void followUser(String userId, final boolean fans) {
        AppApi.getInstance().followUser(userId, fans, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result<String> result = ParseJsonUtils.parseDataToResult(data, String.class);
                if (result.isOk()) {
                    // userId here is the parameter, the shown user's id taken from userInfo, not
                    // the routed field.
                    eventbus.EventBus.getDefault().post(new FollowUserEvent(userId, fans));
                    // userInfo is non-null here because onClick calls followUser only after
                    // checking it.
                    userInfo.isFollow = fans;
                    updateFollowButton(userInfo.isFollow);
                } else if (result.getCode() == 100105) {
                    UserManager.getInstance().logout();
                    AppActions.openLogin();
                } else {
                    ToastUtils.showShort(result.message);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}

/*
 * Shows the signed-in user's profile page. The header is filled from the user cached in
 * UserManager, the collapsing app bar fades in the toolbar name as it scrolls, and a tab strip
 * sits over a pager of child list fragments. initData builds the tabs, hooks the app-bar listener,
 * sets the avatar size and draws whatever user is cached. Each onVisible then fetches fresh user
 * data, saves it and redraws the header through refreshUserInfo. View fields are filled by
 * ButterKnife in setupAdapter, and initData and refreshUserInfo both use them, so binding has to
 * happen first.
 */
package com.lanrilor.lajiao.fragment;

import navigator.PagerIndicator;
import navigator.NavigatorAdapter;
import navigator.PagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.LogoutEvent;
import event.VideoPublishedEvent;

import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.FragmentAdapter;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.widget.CustomTitleView;
import com.lanrilor.lajiao.widget.HomeViewpager;
import com.lanrilor.lajiao.widget.ImageEngineFactory;
import com.zhouyou.http.exception.ApiException;

import ad.AdUtil;

import app.media.AppSecurityUtils;

import listener.KeyCallback;

import app.task.TaskService;
import app.task.UserManager;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.CommonAppTools;
import app.remote.MoneyFormat;
import app.remote.NumberFormatter;
import app.remote.ResourceHelper;

import eventbus.EventBus;
import bus.EventSubscribe;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_toolBar)
    TextView tvToolBar;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.space_helper)
    Space spaceHelper;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_years)
    RadiusTextView tvYears;
    @BindView(R.id.tv_constellation)
    RadiusTextView tvConstellation;
    @BindView(R.id.tv_provinces)
    RadiusTextView tvProvinces;
    @BindView(R.id.tv_edit_info)
    RadiusTextView tvEditInfo;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.layout_center)
    LinearLayout layoutCenter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    HomeViewpager viewPager;

    /**
     * 头部头像大小
     */
    private int avatarSize = 0;

    /**
     * Redraws the header from the cached UserInfoEntity. It reads only local state, so it serves
     * both the first draw and the redraw after fetchUserInfo saves a new user. It stops when the
     * fragment is not added, because getString and getContext need a host, and when userId is
     * empty, which leaves the header as it was.
     */
    private void refreshUserInfo() {
        if (!isAdded()) return;
        UserInfoEntity info = UserManager.getInstance().getUserInfo();
        if (StringUtils.isEmpty(info.userId)) return;

        // The invite code is passed as a format argument into a string resource, so tvCode shows
        // it inside that resource's text.
        tvCode.setText(getString(2131886152, info.inviteCode));

        //头像
        new ImageLoaderImpl().loadImage(getContext(), info.userHeader
                , new ImageLoaderOptions.Builder().override(avatarSize, avatarSize)
                        .circle()
                        .thumbnail(0.4f)
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .build()).into(ivAvatar);

        //昵称
        tvName.setText(info.username != null ? info.username : "");
        //昵称
        tvToolBar.setText(info.username != null ? info.username : "");
        //简介
        if (!StringUtils.isEmpty(info.introduction)) {
            // Only a non-empty introduction replaces the text, so an empty one keeps whatever
            // tvIntroduce already shows.
            tvIntroduce.setText(info.introduction);
        }
        //标签
        tvYears.setVisibility(info.birthday == null ? View.GONE : View.VISIBLE);
        // Both birthday tags hide together when there is no birthday. The years tag's left icon
        // below is still chosen from sex: 0 picks one drawable and any other value picks the
        // other.
        tvConstellation.setVisibility(info.birthday == null ? View.GONE : View.VISIBLE);
        tvYears.getDelegate().setLeftDrawable(
                info.sex == 0 ? 2131689524 : 2131689523);
        // The length check guards substring(2, 3), which takes the third character as the decade:
        // for "1995-06-21" it yields "9" and the tag reads "90后".
        if (info.birthday != null && info.birthday.length() > 3) {
            //年代
            String gen = info.birthday.substring(2, 3);
            tvYears.setText(gen + "0后");

            //星座
            String[] birthArr = info.birthday.split("-");
            // A date with three dash-separated parts passes month and day: "1995-06-21" gives
            // getConstellation(6, 21). Any other shape leaves the constellation text unchanged.
            if (birthArr != null && birthArr.length == 3) {
                try {
                    tvConstellation.setText(MoneyFormat.getConstellation(Integer.parseInt(birthArr[1]), Integer.parseInt(birthArr[2])));
                } catch (Exception e) {
                    // A month or day that is not a number hides the constellation tag instead of
                    // leaving old text visible.
                    tvConstellation.setVisibility(View.GONE);
                }
            }
        }
        // The location tag shows only when a province is present. The city is appended after a
        // space when it is non-null, so province "P" with city "C" shows "P C", and a null city
        // shows just "P".
        tvProvinces.setVisibility(TextUtils.isEmpty(info.province) ? View.GONE : View.VISIBLE);
        tvProvinces.setText(TextUtils.isEmpty(info.province) ? "" : info.province + (info.city != null ? " " + info.city : ""));

        //动态
        tvDynamicNum.setText(NumberFormatter.format(info.publishNum));
        //粉丝
        tvFansNum.setText(NumberFormatter.format(info.fansNum));
        //关注
        tvFollowNum.setText(NumberFormatter.format(info.followNum));
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        // Builds two parallel lists, fragments and titles, whose indexes must line up. With the
        // invite tab enabled, index 0 is the invite list; otherwise index 0 is the likes list.
        boolean isShowInvite = TaskService.getInstance().isShowInvite();
        List<Fragment> fragments = new ArrayList<>();
        if (isShowInvite) fragments.add(InviteListFragment.newInstance());
        fragments.add(MineLikeFragment.newInstance());
        fragments.add(MineDynamicFragment.newInstance());
        List<String> titles = new ArrayList<>();
        if (isShowInvite) titles.add("邀请");
        titles.add("喜欢");
        titles.add("动态");

        // setClassName receives the simple class name of the page in view: first for index 0, then
        // again on each page selection.
        setClassName(fragments.get(0).getClass().getSimpleName());
        // Setting the limit to the page count keeps every child fragment alive while swiping
        // instead of recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setClassName(fragments.get(position).getClass().getSimpleName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, int i) {
                // Each title view takes its text from titles at the same index, and clicking it
                // moves the pager to that page.
                CustomTitleView titleView = new CustomTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(titles.get(i));
                titleView.setTextSize(14);
                titleView.setOnClickListener(v -> selectPage(i, v));
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(ConvertUtils.dp2px(2));
                indicator.setYOffset(ConvertUtils.dp2px(6));
                indicator.setLineWidth(ConvertUtils.dp2px(16));
                indicator.setColors(ResourceHelper.getColor(2131099886));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }

            private void selectPage(int i, View view) {
                viewPager.setCurrentItem(i);
            }
        });
        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection to the indicator, so the strip follows
        // swipes as well as title clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutId() {
        return 2131558560;
    }

    /**
     * Arguments are an empty bundle; the fragment reads nothing from them.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupAdapter() {
        // Fills every @BindView field and wires the @OnClick views through
        // MineFragment_ViewBinding, using the fragment's inflated root, so getView must already be
        // non-null here.
        ButterKnife.bind(this, this.getView());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        initTabs();

        //滚动改变透明度
        final int scrollY = SizeUtils.dp2px(72);
        // The listener fires on every app-bar offset change, so the toolbar name fades
        // continuously with the scroll position.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateToolbarAlpha(scrollY, appBarLayout, verticalOffset));

        // avatarSize must be set before refreshUserInfo, since the image loader's override takes
        // it as both width and height; before this line it is still 0.
        avatarSize = SizeUtils.dp2px(80);
        refreshUserInfo();
    }

    @OnClick({R.id.iv_wallet, R.id.iv_setting, R.id.iv_avatar, R.id.tv_name, R.id.tv_code
            , R.id.tv_introduce, R.id.tv_edit_info, R.id.ll_dynamic, R.id.ll_fans, R.id.ll_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                openAvatarPreview();
                break;
            case R.id.iv_setting:
                AppActions.openSettings();
                break;
            case R.id.ll_fans:
                AppActions.openListType0();
                break;
            case R.id.ll_follow:
                AppActions.openListType1();
                break;
            case R.id.tv_code:
                // The invite code is read from UserManager at click time, not from tvCode's
                // displayed text.
                ClipboardUtils.copyText(UserManager.getInstance().getUserInfo().inviteCode);
                ToastUtils.showShort("已复制辣椒号");
                break;
            // Clicks on the introduction and on the edit button both open the profile editor.
            case R.id.tv_edit_info:
            case R.id.tv_introduce:
                AppActions.openProfileEdit();
                break;
            default:
                break;
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPublishSuccessEvent(VideoPublishedEvent event) {
        // viewPager is null after unbinding, and this check stops a late event from touching it.
        // Index 0 is the invite tab when it is shown, else the likes tab.
        if (event != null && viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Fetching on every visibility refreshes the header each time the page comes back into
        // view.
        fetchUserInfo();
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses, so
     * alpha rises from 0 over scrollY pixels. With scrollY 216, an offset of -108 gives 108/216 =
     * 0.5.
     */
    private void updateToolbarAlpha(int scrollY, AppBarLayout appBarLayout, int verticalOffset) {
        //更新透明度
        tvToolBar.setAlpha((float) verticalOffset / -scrollY);
    }

    /**
     * 更新自己的用户信息
     */
    private void fetchUserInfo() {
        // Keys are fetched first, and the user request runs only inside onKey. Failures of either
        // call are ignored and leave the cached user in place.
        AppApi.getInstance().fetchKeysThen(new KeyCallback() {
            @Override
            public void onKey(String key, String iv, String salt) {
                // Read before the request starts, so the callback decrypts with the key held at
                // that moment.
                final String decryptKey = AdUtil.getDecryptKey();
                // 与服务器通讯
                AppApi.getInstance().getUserById("", new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The response can arrive after the fragment is detached; this guard drops
                        // it then.
                        if (!isAdded()) return;
                        Result<String> result = ParseJsonUtils.parseDataToResult(response, String.class);
                        if (result.isOk() && !StringUtils.isEmpty(result.data)) {
                            // The data field holds encrypted text; only a non-empty decryption is
                            // parsed and saved.
                            String json = CommonAppTools.decryptString(result.data, decryptKey);
                            if (!StringUtils.isEmpty(json)) {
                                UserInfoEntity user = ParseJsonUtils.parseData(json, UserInfoEntity.class);
                                // The stored token is copied onto the new user object before
                                // saving, so the saved user carries the current session token.
                                user.token = UserManager.getInstance().getToken();
                                UserManager.getInstance().saveUserInfo(user);
                                refreshUserInfo();
                            }
                        } else {
                            // 登录状态失效或返回 500 时，清除用户并跳转登录
                            if (AppSecurityUtils.isLoginInvalid(result.code) || result.code == 500) {
                                UserManager.getInstance().clearUser();
                                AppActions.openLogin();
                                EventBus.getDefault().post(new LogoutEvent(0));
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
     * 打开头像预览
     */
    private void openAvatarPreview() {
        // Preview opens at index 0 of a one-item list holding the stored header path, read from
        // UserManager at click time rather than taken from the loaded image.
        ArrayList<LocalMedia> images = new ArrayList<>();
        LocalMedia image = new LocalMedia();
        image.setPath(UserManager.getInstance().getUserHeader());
        images.add(image);
        OnExternalPreviewEventListener previewEventListener = new OnExternalPreviewEventListener() {
            @Override
            public boolean onLongPressDownload(LocalMedia media) {
                return false;
            }

            @Override
            public void onPreviewDelete(int position) {

            }
        };
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(ImageEngineFactory.createEngine())
                .setExternalPreviewEventListener(previewEventListener)
                .startActivityPreview(0, false, images);
    }
}

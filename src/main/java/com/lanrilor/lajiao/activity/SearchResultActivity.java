/*
 * Results screen for a search term that arrives through ARouter as "keyword". It shows the term at
 * the top and pages between a user-results fragment and a video-results fragment, each built with
 * that term. initView builds the title list and the fragment list in matching order, gives the
 * fragments to the ViewPager and builds a CommonNavigator tab strip over the same titles.
 * ViewPagerHelper then keeps the MagicIndicator in step with the pager. Tapping the shown term or
 * back calls finish, which closes with no transition animation.
 */
package com.lanrilor.lajiao.activity;

import navigator.NavigatorAdapter;
import navigator.PagerIndicator;
import navigator.PagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.adapter.FragmentAdapter;
import com.lanrilor.lajiao.fragment.SearchResultUserFragment;
import com.lanrilor.lajiao.fragment.SearchResultVideoFragment;
import com.lanrilor.lajiao.widget.CustomTitleView;

import app.remote.ResourceHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(
    path = "/user/search_result"
)
public class SearchResultActivity extends BaseActivity {
  @BindView(
      2131364269
  )
  TextView tvSearch;

  @BindView(
      2131362294
  )
  ImageView ivClean;

  @BindView(
      com.aliyun.player.aliyunlistplayer.R.id.tv_confirm
  )
  TextView tvConfirm;

  @BindView(
      2131363159
  )
  MagicIndicator magicIndicator;

  @BindView(
      2131364373
  )
  ViewPager viewPager;

  @BindView(
      2131363403
  )
  LinearLayout searchLayout;

  /**
   * Filled from the intent by ARouter in initInject; it is null when no "keyword" extra was sent,
   * and that null reaches the label and both fragments.
   */
  @Autowired(name = "keyword")
  String keyword;

  @Override
  protected void initView() {
    this.tvSearch.setText(this.keyword);

    // Titles and fragments are added in the same order, so index 0 is users ("用户") and index 1 is
    // videos ("视频"); the tabs and pages must stay aligned by index.
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    titles.add("用户");
    titles.add("视频");
    fragments.add(SearchResultUserFragment.newInstance(keyword));
    fragments.add(SearchResultVideoFragment.newInstance(keyword));
    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
    viewPager.setAdapter(adapter);

    CommonNavigator commonNavigator = new CommonNavigator(this.context);
    commonNavigator.setAdapter(new NavigatorAdapter() {
      @Override
      public int getCount() {
        // The tab count follows titles, which matches the number of pages in the adapter.
        return titles.size();
      }

      @Override
      public PagerTitleView getTitleView(Context context, final int index) {
        CustomTitleView titleView = new CustomTitleView(context);
        // Tab text is gray by default and black on the selected tab.
        titleView.setNormalColor(Color.GRAY);
        titleView.setSelectedColor(Color.BLACK);
        titleView.setText(titles.get(index));
        titleView.setTextSize(16.0F);
        // A tab click only moves the pager; ViewPagerHelper keeps the indicator in step with the
        // page.
        titleView.setOnClickListener(v -> onTitleClick(index, v));
        return titleView;
      }

      @Override
      public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below rather than sizing it to the
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Line width, offset and radius are given in dp and converted to pixels before use.
        indicator.setLineWidth(SizeUtils.dp2px(24.0F));
        indicator.setColors(ResourceHelper.getColor(2131099819));
        indicator.setYOffset(SizeUtils.dp2px(4.0F));
        indicator.setRoundRadius(SizeUtils.dp2px(4.0F));
        // Separate interpolators shape how the line's two ends move while the pager is swiped
        // between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        return indicator;
      }

      private void onTitleClick(int index, View v) {
        viewPager.setCurrentItem(index);
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    // bind forwards the pager's scroll and selection callbacks to the indicator, which passes them
    // to the navigator set just above.
    ViewPagerHelper.bind(magicIndicator, viewPager);
  }

  @OnClick(
      {R.id.iv_back, 2131364269}
  )
  public void onClick(View view) {
    switch(view.getId()) {
      // The search label case falls through, so tapping the shown term and tapping back both
      // finish the screen.
      case 2131364269:
      case R.id.iv_back:
        this.finish();
    }
  }

  @Override
  protected int getLayoutId() {
    return 2131558447;
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this);
    ARouter.getInstance().inject(this);
  }

  @Override
  public void finish() {
    super.finish();
    // Calling overridePendingTransition(0, 0) right after super.finish() turns off the exit
    // animation for any close that goes through finish().
    this.overridePendingTransition(0, 0);
  }
}

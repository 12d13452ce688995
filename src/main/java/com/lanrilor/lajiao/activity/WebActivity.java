/*
 * Hosts a `WebFragment` for the URL passed through the "/comm/web" route and titles the page with
 * the passed title, or the app name when none is given.
 */
package com.lanrilor.lajiao.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.qq.e.R;
import com.lanrilor.lajiao.fragment.WebFragment;

@Route(path = "/comm/web")
public class WebActivity extends BaseActivity {
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Filled by ARouter in `injectAndBind`; an empty value closes the screen in `initView`.
     */
    @Autowired(name = "url")
    public String url = "";
    @Autowired(name = "title")
    public String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void injectAndBind() {
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }
        tvTitle.setText(StringUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        // Skips adding the fragment when one is already present, for example after the activity is
        // recreated, so pages do not stack.
        if (findFragment(WebFragment.class) == null) {
            loadRootFragment(R.id.fl_container, WebFragment.newInstance(url, title));
        }
    }


    /**
     * Finishes the activity, which closes the page.
     */
    @OnClick
    public void onClick() {
        finish();
    }
}

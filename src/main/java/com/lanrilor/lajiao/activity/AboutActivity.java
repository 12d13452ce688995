/*
 * Shows an about screen: initView fills the title, the studio line and the app version, and
 * underlines a text that opens the ICP record lookup page. onClick handles the back arrow and the
 * privacy and user agreement entries, and each link opens through AppActions.openWebPage with a
 * page title. The bound views stay null until ButterKnife.bind runs in initInject, so initView
 * depends on that having happened first.
 */
package com.lanrilor.lajiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;

import app.remote.AppActions;

/**
 * Registers the screen under the router path /sys/about, so it can be opened by path through
 * ARouter.
 */
@Route(path = "/sys/about")
public class AboutActivity extends BaseActivity {
    /**
     * title
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 版本
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * 公司
     */
    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_gov)
    TextView tvGov;

    @Override
    protected int getLayoutId() {
        return 2131558428;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关于");
        tvCompany.setText("@2022 示例软件工作室");
        // Shows the app's version name, prefixed with "版本  v".
        tvVersion.setText("版本  v" + AppUtils.getAppVersionName());
        tvGov.getPaint().setUnderlineText(true);
        // The static method reference fits View.OnClickListener because it takes one View and
        // returns nothing.
        tvGov.setOnClickListener(AboutActivity::openIcpRecord);
    }

    //ICP/IP地址/域名信息备案管理系统
    private static void openIcpRecord(View view) {
        AppActions.openWebPage("https://beian.miit.gov.cn", "ICP/IP地址/域名信息备案管理系统");
    }

    @Override
    protected void initInject() {
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    /**
     * The annotation lists no ids; the clicks that reach this method are the three views wired in
     * AboutActivity_ViewBinding.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_back: //退出
                finish();
                break;
            // The numeric ids 2131363058 and 2131363059 must match the ones the binding class
            // attaches listeners to, or the tap is never routed here.
            case 2131363058:
                AppActions.openWebPage("http://docs.sample.example/lj_privacy_protocol.html", "隐私条款");
                break;
            case 2131363059:
                AppActions.openWebPage("http://docs.sample.example/lj_user_protocol.html", "用户协议");
                break;
        }
    }

}

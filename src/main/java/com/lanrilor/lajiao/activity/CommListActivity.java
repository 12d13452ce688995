/*
 * Routed screen at /comm/list that shows one list fragment in a single container, chosen by the
 * injected listType. 1 selects FollowsListFragment, 2 selects InviteListFragment, and 0 or any
 * other value selects FansListFragment. initView sets the matching title and adds the root
 * fragment only when no fragment of that class exists yet, so an already attached one is kept
 * rather than duplicated.
 */
package com.lanrilor.lajiao.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.fragment.FansListFragment;
import com.lanrilor.lajiao.fragment.FollowsListFragment;
import com.lanrilor.lajiao.fragment.InviteListFragment;

import com.dorbero.base.mei.base.BaseFragment;

@Route(path = "/comm/list")
public class CommListActivity extends BaseActivity {

    /**
     * ARouter inject fills this from the "type" extra, and it must be set before initView reads
     * it.
     */
    @Autowired(name = "type")
    int listType = 0;

    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_fragment;
    }

    @Override
    protected void initView() {
        String title = "我的粉丝";
        if (listType == 1) {
            title = "我的关注";
        } else if (listType == 2) {
            title = "我的邀请";
        }
        tvTitle.setText(title);
        if (findFragment(getFragmentClass(listType)) == null) {
            loadRootFragment(R.id.fl_container, createFragment(listType));
        }
    }

    @Override
    protected void injectAndBind() {
        // This binds the views and injects listType, both of which initView relies on.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }

    /**
     * Keep this mapping in step with getFragmentClass. initView looks up the class for a type
     * before creating one, and a mismatch would let a second fragment be added on top of an
     * existing one.
     */
    private BaseFragment createFragment(int type) {
        switch (type) {
            case 0:
            default:
                return FansListFragment.newInstance();
            case 1:
                return FollowsListFragment.newInstance();
            case 2:
                return InviteListFragment.newInstance();
        }
    }

    public Class getFragmentClass(int type) {
        switch (type) {
            case 0:
            default:
                return FansListFragment.class;
            case 1:
                return FollowsListFragment.class;
            case 2:
                return InviteListFragment.class;
        }
    }

    @Override
    public boolean isStateEnabled() {
        return false;
    }

    @OnClick
    public void onClick() {
        finish();
    }
}

/*
 * Offers to join a group chat. The join button dismisses, then calls AppActions.joinQqGroup when
 * the checked app package is installed, or shows a short toast otherwise. The cancel button only
 * dismisses.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.aliyun.player.aliyunlistplayer.R;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import app.remote.AppActions;

import base.BaseDialog2;

public class QqDialog extends BaseDialog2 {
    public QqDialog(Context context) {
        super(context);
        View view  = LayoutInflater.from(context).inflate(com.lanrilor.lajiao.R.layout.lj_dialog_qq,null);
        setContentView(view);
        // tv_cancel comes from the player library's R class while the layout uses the app's R;
        // both resolve to the same merged resource id at build time.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v->onCancelClick(v));
        view.findViewById(com.lanrilor.lajiao.R.id.tv_join_now).setOnClickListener(v->onQqClick(context,v));

    }

    /**
     * Dismisses first in both branches. joinQqGroup runs only when QQ is installed; otherwise a
     * toast is shown.
     */
    private void onQqClick(Context context, View v) {
        dismiss();
        if(AppUtils.isAppInstalled("com.tencent.mobileqq")){
            AppActions.joinQqGroup(context);
        }else{
            ToastUtils.showShort("未安装QQ");
        }

    }

    private void onCancelClick(View v) {
        dismiss();
    }
}

/*
 * Exposes the account service under the ARouter path /account/service. init does nothing, and
 * login only asks NativeAdLoader2 to fetch a native ad, passing the listener through.
 */
package app.task;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorbero.base.mei.service.IUserService;

import ad.feed.NativeAdLoader2;
import app.service.ViewLoadListener;

@Route(name = "Account组件对外服务", path = "/account/service")
public class UserServiceProvider implements IUserService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void login(Activity activity, ViewLoadListener adFinishListener) {
        NativeAdLoader2.getInstance().fetchSecondTtNativeAd(activity, adFinishListener);
    }

}

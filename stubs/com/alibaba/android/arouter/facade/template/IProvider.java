// Stand-in for ARouter (arouter-api): a service reached through ARouter.navigation(Class).
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}

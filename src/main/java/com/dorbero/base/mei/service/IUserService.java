/*
 * Provider contract for starting a login from an activity. The listener is handed to the
 * implementation, which decides when to call it.
 */
package com.dorbero.base.mei.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.service.ViewLoadListener;

/**
 * The account module's service, found through ARouter ("/account/service").
 */
public interface IUserService extends IProvider {
    void login(Activity activity, ViewLoadListener listener);
}

/*
 * Runs the common start-up of the app's activities. On create it unlocks orientation for
 * translucent windows on API 26, applies the base theme and layout, and finishes duplicate
 * launcher starts. It then registers with the event bus when asked and calls the init hooks in a
 * fixed order. onContentChanged styles the system bars through ImmersionBar or initStatusBar,
 * depending on overridable flags. Touches outside a focused EditText hide the keyboard, and
 * helpers show and hide fragments, dialogs and a single progress dialog through the support
 * fragment manager. The translucency check calls a hidden platform method by reflection, routed
 * through MethodAspect with a join point built once in the static initializer.
 */
package com.dorbero.base.mei.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorbero.base.R;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.dialog.MeiCompatDialog;
import com.dorbero.base.mei.dialog.RingProgressDialog;
import com.dorbero.base.mei.opti.StateBaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.hook.MethodAspect;
import eventbus.EventBus;

/**
 * This base activity applies the theme and layout, system bar styling, optional event bus
 * registration, keyboard hiding and fragment helpers. Subclasses supply the layout and the init
 * steps.
 */
public abstract class BaseActivity extends StateBaseActivity {

    static {
        // Runs once when the class loads, so reflectPoint is set before any instance can call
        // isTranslucent.
        initReflectPoint();
    }

    // The subclasses refer to the activity under all these names.
    protected BaseActivity activity, context, mActivity, mContext;
    /**
     * Holds the last dialog from showProgress, which dismisses it before replacing it; onDestroy
     * dismisses it too.
     */
    private RingProgressDialog progressDialog;
    /**
     * Static join point describing a Method.invoke call; isTranslucent combines it with the
     * arguments of each reflective call.
     */
    private static JoinPoint.StaticPart reflectPoint;

    /**
     * Works on the private ActivityInfo held by this activity. Returns true after changing it, or
     * false after printing any exception, such as the field being absent.
     */
    private boolean unlockOrientation() {
        try {
            // First we are going to grab the activity info...
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo mActivityInfo = (ActivityInfo) activityInfoField.get(this);

            // And then we simply change the screen orientation. We use SCREEN_ORIENTATION_UNSPECIFIED
            // instead of landscape/portrait in order to reset it to the original state (ie we don't specify an orientation).
            mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            // Once we are done playing with reflection, we have to restrict it again.
            activityInfoField.setAccessible(false);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same test as ActivityDelegate.isOutsideEditText: a null or non-EditText focus gives false,
     * and a touch exactly on an edge counts as outside.
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Reads the platform's internal Window styleable by reflection and passes its attributes to
     * the hidden ActivityInfo.isTranslucentOrFloating. Any throwable along the way is printed and
     * yields false, because translucent changes only once the call returns.
     */
    protected boolean isTranslucent() {
        boolean translucent = false;
        try {
            final Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            final Field windowField = styleableClass.getField("Window");
            final TypedArray windowAttributes = obtainStyledAttributes((int[]) windowField.get(null));
            // Now that we have the styleable we need the ActivityInfo method...
            final Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            // We need to make it accessible (it's hidden)
            isTranslucentOrFloatingMethod.setAccessible(true);
            // Then we obtain the result by invoking the method through the aspect
            Object[] args = {windowAttributes};
            // The closure receives the activity, the method, a null receiver, the arguments and a
            // join point built from reflectPoint. Method.invoke accepts a null receiver only for a
            // static method. The result is unboxed from the returned Object.
            translucent = ((Boolean) MethodAspect.getInstance().aroundMethodInvoke(
                    new BaseActivityAroundClosure(new Object[]{BaseActivity.this, isTranslucentOrFloatingMethod, null, args, Factory.makeJP(reflectPoint, this, isTranslucentOrFloatingMethod, null, args)}).linkClosureAndJoinPoint(4112))).booleanValue();
            isTranslucentOrFloatingMethod.setAccessible(false);
            return translucent;
        } catch (Throwable e) {
            e.printStackTrace();
            return translucent;
        }
    }

    /**
     * Walks the tree depth-first and descends only into fragments that are added.
     */
    private void dumpFragments(FragmentManager fragmentManager) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment fm2 : fragmentList) {
            fm2.toString();
            if (fm2.isAdded()) {
                dumpFragments(fm2.getChildFragmentManager());
            }
        }
    }

    /**
     * Runs after setContentView replaces the content. The ImmersionBar chain reads every bar hook
     * on each call, and any exception is printed so a styling failure does not stop the activity.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        try {
            if (isImmersionEnabled()) {
                ImmersionBar.with(this)
                        .fitsSystemWindows(isFitsSystemWindows())
                        .navigationBarColor(getNavigationBarColor())
                        .navigationBarDarkIcon(isNavigationBarDarkFont())
                        .statusBarColor(getStatusBarColor(), getStatusBarAlpha())
                        .navigationBarEnable(isNavigationBarEnabled())
                        .statusBarDarkFont(isStatusBarDarkFont()).init();
            } else {
                initStatusBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field aliases are set first, so every hook called later sees them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = context = mActivity = mContext = this;
        // The orientation is cleared before super.onCreate, so the activity starts without a fixed
        // orientation.
        if (Build.VERSION.SDK_INT == 26 && isTranslucent()) {
            // only for android api 26: translucent or floating activities get their orientation unlocked
            this.unlockOrientation();
        }

        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with it.
        setTheme(R.style.MeiBaseTheme);
        // getLayoutId defaults to 0, which names no layout, so subclasses override it.
        setContentView(getLayoutId());
        // A non-root activity started by a MAIN/LAUNCHER intent finishes instead of stacking on
        // the existing task. It returns before event bus registration and the init steps.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.getAction() != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // onDestroy unregisters under the same check, so isEventBusEnabled must give the same
        // answer at both points.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        // Each step runs under every name the subclasses give it: binding first, then the views,
        // then the data.
        initInject();
        initInjector();
        injectAndBind();
        bindViews();
        initBinding();
        initViews();
        initView();
        initListener();
        initData();
    }


    /**
     * 是否注册事件总线
     *
     * @return 是否使用
     */
    protected boolean isEventBusEnabled() {
        // All three hooks default to false, so registration is off unless a subclass turns one on.
        return isSwipeBackEnabled() || enableSwipeBack() || useImmersionBar();
    }

    /**
     * 点击输入框外部时是否隐藏软键盘
     *
     * @return true尝试，false不尝试
     */
    protected boolean isHideKeyboardOnTouch() {
        return isKeyboardEnabled();
    }

    /**
     * Unlike ActivityDelegate, this does not check whether the keyboard is showing. The event is
     * always passed on to super, so the touch still reaches the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isHideKeyboardOnTouch() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns a color resource id, not a color value; the same holds for getStatusBarColor.
     */
    protected int getNavigationBarColor() {
        return R.color.white;
    }

    protected boolean isNavigationBarDarkFont() {
        return true;
    }

    protected void initStatusBar() {
    }

    /**
     * Both hooks default to true, so ImmersionBar styling is on unless a subclass turns one off.
     */
    protected boolean isImmersionEnabled() {
        return isImmersiveEnabled() && enableImmersionBar();
    }

    protected boolean isStatusBarDarkFont() {
        return isStatusBarDark();
    }

    /**
     * Alpha passed along with the status bar color.
     */
    protected float getStatusBarAlpha() {
        return 0.5f;
    }

    /**
     * Both hooks default to true, so by default the content fits the system windows.
     */
    protected boolean isFitsSystemWindows() {
        return isTitleBarHidden() && useDefaultTitleBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregistering comes before super.onDestroy, and the progress dialog is dismissed after it.
     */
    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * On API 26 with a translucent window the request is dropped. isTranslucent repeats its
     * reflective lookup on every call.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == 26 && isTranslucent()) {
            // only do that in android 8 - in all other versions, we honor the request
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Skipped when the activity is no longer alive or the dialog is not added. State loss is
     * allowed, so this can run after state is saved.
     */
    protected void dismissProgress() {
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Only visible fragments are hidden, so a fragment that is already hidden gets no transaction.
     */
    public void hideFragment(Fragment fragment) {
        if (fragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public void addFragment(int resId, Fragment fragment) {
        addFragmentAndHideOthers(resId, fragment, false);
    }

    /**
     * 总是替换而不是回退栈添加
     *
     * @param layoutId Fragment容器布局Id
     * @param fg       要显示的Fragment
     */
    public void replaceFragment(int layoutId, Fragment fg) {
        Fragment fmOld = getSupportFragmentManager().findFragmentById(layoutId);
        if (null != fmOld) {
            // The old fragment is removed synchronously, so it is gone before the add below is
            // queued.
            getSupportFragmentManager().beginTransaction().remove(fmOld).commitNowAllowingStateLoss();
        }
        this.addFragment(layoutId, fg);
        // In debug builds the whole fragment tree is walked a second later.
        if (BaseApplication.isDebug) {
            postDelayed2(this::dumpAllFragments, 1000);
        }
    }

    /**
     * The tag is "dialog_" followed by the class's simple name, so two dialogs of the same class
     * share a tag.
     */
    public void showDialog(MeiCompatDialog dg) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(dg, "dialog_" + dg.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Any previous dialog is dismissed first. A new one is made only while the activity is alive;
     * otherwise progressDialog keeps the old reference.
     */
    protected void showProgress(String content, boolean cancelable) {
        dismissProgress();
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            progressDialog = new RingProgressDialog(activity, content, cancelable);
            progressDialog.show(RingProgressDialog.class.getSimpleName());
        }
    }

    /**
     * Cancelable loading indicator; the upload variant below cannot be cancelled.
     */
    protected void showProgress() {
        showProgress("加载中...", true);
    }

    protected void showUploadingProgress() {
        showProgress("上传中...", false);
    }

    /**
     * 显示或添加Fragment，可选隐藏其他Fragment（标签为"publish"的除外）
     *
     * @param containerResId 容器Id
     * @param fragment       要显示的Fragment
     * @param hideOthers     是否隐藏其他Fragment
     */
    public void addFragmentAndHideOthers(int containerResId, Fragment fragment, boolean hideOthers) {
        // A fragment that is already added is only shown again; otherwise it is added, tagged with
        // its full class name.
        if (fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else {
            String fragmentName = fragment.getClass().getName();
            getSupportFragmentManager().beginTransaction().
                    add(containerResId, fragment, fragmentName)
                    .commitAllowingStateLoss();
        }

        if (hideOthers) {
            // The commits above are asynchronous, so this list may not yet hold the fragment just
            // added. Comparing by class keeps it visible either way, along with any other instance
            // of the same class.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (null == fragments) {
                return;
            }
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment2 = fragments.get(i);
                if (null != fragment2 && !fragment2.getClass().getName().equals(fragment.getClass().getName())) {// 找到不是当前选中的Fragment,则隐藏
                    String hideInDetailTag = fragment2.getTag();
                    // Fragments without a tag are hidden too; only the exact tag "publish" is
                    // kept.
                    if (null == hideInDetailTag || !hideInDetailTag.toString().equals("publish")) {
                        hideFragment(fragment2);
                    }
                }
            }
        }
    }

    /**
     * Back presses go through handleBackPressed, whose base version is the path to the platform
     * default.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    public void handleBackPressed() {
        super.onBackPressed();
    }

    protected int getLayoutId() {
        return 0;
    }

    // The binding step, under the names the subclasses use.
    protected void initInject() {
    }

    protected void initInjector() {
    }

    protected void injectAndBind() {
    }

    protected void bindViews() {
    }

    protected void initBinding() {
    }

    // The view step.
    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    // Other names the subclasses give the hooks above; each returns the hook's default.
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean enableSwipeBack() {
        return false;
    }

    protected boolean useImmersionBar() {
        return false;
    }

    protected boolean isKeyboardEnabled() {
        return false;
    }

    protected boolean isImmersiveEnabled() {
        return true;
    }

    protected boolean enableImmersionBar() {
        return true;
    }

    protected boolean isStatusBarDark() {
        return true;
    }

    protected boolean isTitleBarHidden() {
        return true;
    }

    protected boolean useDefaultTitleBar() {
        return true;
    }

    /**
     * Builds the join point once, describing a call to Method.invoke with its parameter, exception
     * and return types.
     */
    private static final void initReflectPoint() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        reflectPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 112);
    }

    /**
     * Calls the method directly; any throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    static final Object invokeReflective(BaseActivity baseActivity, Method method, Object receiver, Object[] args, JoinPoint jp) {
        try {
            return method.invoke(receiver, args);
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw here only gives this branch an exit without a
            // return value.
            throw sneakyThrow(th);
        }
    }

    private void dumpAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        dumpFragments(fragmentManager);
    }

    /**
     * Posts on the content view, so setContentView must have run; the Runnable runs on the main
     * thread after the delay.
     */
    protected void postDelayed2(Runnable r, long timeMs) {
        this.findViewById(android.R.id.content)
                .postDelayed(r, timeMs);
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean isNavigationBarEnabled() {
        return true;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so any throwable leaves as it is, without being wrapped.
        throw (T) thrown;
    }
}

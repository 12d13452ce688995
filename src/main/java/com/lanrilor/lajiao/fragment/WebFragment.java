/*
 * Hosts a WebView that loads the URL given to newInstance, with a progress bar, image long-press
 * menu and full-screen custom views. The url and title travel through the fragment arguments, are
 * read back in initView, and initData configures the WebView before loading. WebChromeHandler and
 * WebClient receive this fragment as their WebViewListener and call back into it for progress,
 * custom views, page finish and URL handling. After each page finishes, the page HTML is pushed to
 * the JsBridge registered as "injectedObject". Back presses walk the WebView history first, and
 * onDestroyView destroys the WebView.
 */
package com.lanrilor.lajiao.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbero.base.mei.base.BaseFragment;
import com.dorbero.base.mei.widget.web.FullscreenHolder;
import com.dorbero.base.mei.widget.web.WebProgress;
import com.lanrilor.lajiao.R;

import ad.AdUtil;

import web.JsBridge;
import web.WebChromeHandler;
import web.WebClient;
import web.WebUtils;
import web.WebViewListener;

/**
 * 网页
 */

public class WebFragment extends BaseFragment implements WebViewListener {


    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_progress)
    WebProgress webProgress;
    private WebChromeHandler webChromeClient;

    private String url = "";
    private String title = "";

    /**
     * The keys "url" and "title" must match the ones initView reads back from the arguments.
     */
    public static WebFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131558562;
    }

    @Override
    protected void initView() {
        // webView and webProgress stay null until this binding runs.
        ButterKnife.bind(this, getView());
        Bundle args = getArguments();
        // With no arguments, url stays "" and initData falls through to loadUrl with that empty
        // string.
        if (args != null) {
            if (args.containsKey("url")) {
                url = args.getString("url");
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Only when the WebView has no earlier page does the fragment's default back handling run.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void initData() {
        webProgress.show();
        // Settings, clients and the JS bridge are set before any load, so the first page already
        // gets the callbacks and "injectedObject".
        initWebSettings();
        //低版本系统将mp4地址包装成页面后加载
        if (!TextUtils.isEmpty(url) && url.endsWith("mp4") && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)) {
            // A URL ending in "mp4" on API 22 or lower is wrapped in HTML by
            // WebUtils.buildVideoHtml; on API 23 it goes straight to loadUrl. The check is
            // case-sensitive, so an "MP4" ending also goes to loadUrl.
            webView.loadData(WebUtils.buildVideoHtml(url), "text/html", "UTF-8");
        } else {
            webView.loadUrl(url);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebSettings() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setSaveFormData(true);
        //设置支持缩放
        webSetting.setSupportZoom(true);
        //设置出现缩放工具
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        webView.setInitialScale(100);

        //开启JavaScript支持
        webSetting.setJavaScriptEnabled(true);
        //是否阻塞加载网络图片
        webSetting.setBlockNetworkImage(false);
        //开启本地DOM存储
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Fixes text at 100 percent so the system font size setting does not rescale page text.
        webSetting.setTextZoom(100);
        // Passing this fragment as the listener is how chrome and page events reach the methods
        // below.
        webChromeClient = new WebChromeHandler(this);
        webView.setWebChromeClient(webChromeClient);
        // injectPageSource calls window.injectedObject.showSource, so this name and that script
        // must change together.
        webView.addJavascriptInterface(new JsBridge(getActivity()), "injectedObject");

        webView.setWebViewClient(new WebClient(this));
        // Returning false for non-image hits leaves the long press to the WebView's default
        // handling.
        webView.setOnLongClickListener(view -> onImageLongClick(view));

    }

    private boolean onImageLongClick(View v) {
        return showImageMenu();
    }

    /**
     * 针对图片长按
     */
    private boolean showImageMenu() {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Plain images and images inside links both open the menu.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView
                .HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //点击识别出了图片
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            // In the click callback, which is 0 for the first item and 1 for the second.
            final String[] items = {"查看大图", "保存图片到相册"};
            alertDialog.setItems(items, (dialog, which) -> handleImageMenuClick(hitTestResult, dialog, which));
            alertDialog.show();
            return true;
        }
        return false;
    }

    private static void handleImageMenuClick(WebView.HitTestResult hitTestResult, DialogInterface dialog, int which) {
        String picUrl = hitTestResult.getExtra();
    }

    @Override
    public View getCustomViewContainer() {
        // Null until showCustomView has created the holder.
        return fullscreenContainer;
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        // INVISIBLE keeps the WebView's layout space, unlike GONE.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCustomView(View view) {
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        // 添加自定义视图
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view);
        decor.addView(fullscreenContainer);
    }

    /**
     * 全屏容器界面
     */
    private FrameLayout fullscreenContainer;

    @Override
    public FrameLayout getVideoContainer() {
        return null;
    }


    @Override
    public void hideCustomView() {
        // GONE hides the holder but leaves it attached to the decor view.
        fullscreenContainer.setVisibility(View.GONE);
    }

    @Override
    public void showFullscreenView() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgress(int progress) {
        webProgress.setWebProgress(progress);
    }

    @Override
    public void onPageProgress(int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for every finished load, including links followed inside the WebView, so the source
        // is sent once per page.
        webProgress.hide();
        onPageLoadedFirst();
        onPageLoadedThird();
        onPageLoadedSecond();
        injectPageSource();
    }

    private void onPageLoadedFirst() {

    }

    private void onPageLoadedSecond() {

    }

    private void onPageLoadedThird() {

    }

    /**
     * 获取页面源码
     */
    private void injectPageSource() {
        // The HTML reaches the app only through the bridge's showSource; innerHTML of the html
        // element omits the html tag itself.
        runJavascript("javascript:window.injectedObject.showSource(document.getElementsByTagName('html')[0].innerHTML);");
    }

    private void runJavascript(final String js) {
        // The null callback discards the script's return value.
        webView.evaluateJavascript(js, null);
    }

    @Override
    public void onDestroyView() {
        // The null check lets a repeated call pass; removeAllViews detaches children before
        // destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        // With AdUtil.isEnabled false, WebUtils never sees the URL and the method returns false.
        if (AdUtil.isEnabled()) {
            return WebUtils.handleUrl(getActivity(), url);
        } else {
            return false;
        }
    }
}

/*
 * Turns an incoming deep-link Uri into an in-app action chosen by its host. The actions are reward
 * videos, sign-in, an interstitial ad with a dialog fallback, ARouter navigation, WeChat mini
 * programs and official-account profiles, other apps, bottom-tab switches, media pickers and a
 * store-review flow. handleDeepLink is the single entry point: it applies the needLogin gate and
 * the copy parameter, then dispatches on the host, and private helpers do the work for each case.
 * Reward flows go through requestRewardAd, which shows the reward dialog and forwards results to
 * the caller's optional RewardCallback. The handler is a lazily created singleton that keeps no
 * per-link state.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ads.dialog.AdDialog;
import app.ads.dialog.ConfirmAdDialog;
import app.ads.dialog.RewardToastDialog;

import app.media.ImageRecognizer;
import app.media.LubanCompressEngine;
import app.media.MediaPermissionRequester;
import app.media.PictureStyleFactory;

import app.remote.AppActions;
import app.remote.AppApi;

import event.AddGoldEvent;
import event.TabSwitchEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.dialog.SignInDialog;
import com.lanrilor.lajiao.entity.WithdrawAmountEntity;
import com.lanrilor.lajiao.widget.ImageEngineFactory;
import com.zhouyou.http.exception.ApiException;

import ad.feed.GoldRewardManager;
import ad.feed.InterstitialAdManager;

import reward.RewardCallback;

import eventbus.EventBus;

import callback.ApiCallback;

import core.WebLauncher;

import java.util.ArrayList;
import java.util.Set;

/**
 * 深度链接处理器
 * 处理各种类型的deep link跳转逻辑
 */
public class DeepLinkHandler extends BaseDeepLinkHandler{

    /**
     * Volatile so that the double-checked locking in getInstance never gives another thread a
     * reference to a partly constructed handler.
     */
    private static volatile DeepLinkHandler instance;
    /**
     * Shared permission helper, used only by the store_comment case to ask for photo access before
     * pickImage runs.
     */
    private MediaPermissionRequester dialogHelper = new MediaPermissionRequester();
    
    /**
     * Private, so every caller goes through getInstance and shares the one instance.
     */
    private DeepLinkHandler() {}
    
    public static DeepLinkHandler getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating a handler.
        if (instance == null) {
            synchronized (DeepLinkHandler.class) {
                if (instance == null) {
                    instance = new DeepLinkHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 处理深度链接（不带奖励回调）
     * @param uri deep link uri
     * @param activity 当前activity
     */
    public void handleDeepLink(Uri uri, Activity activity) {handleDeepLink(uri, activity, null);}

    /**
     * The callback may be null, and only the reward_video and sign_in cases use it. Steps run in a
     * fixed order: a link without a host is dropped, the login gate can end handling, the copy
     * parameter is applied for every host including unknown ones, and only then is the host
     * dispatched.
     */
    public void handleDeepLink(Uri uri, Activity activity, RewardCallback callback) {
        if(uri.getHost() == null){
            return;
        }
        String needLogin = uri.getQueryParameter("needLogin");
        // Only the exact value "1" enforces login. A logged-out user is sent to the login screen
        // and the link is dropped, so its copy text is not copied either.
        if(needLogin != null && needLogin.equals("1")){
            if(!UserSession.getInstance().isLoggedIn()){
                AppActions.openLogin();
                return;
            }
        }
        String copyText = uri.getQueryParameter("copy");
        // Runs before the switch, so copying happens even when the host matches no case or the
        // matched case does nothing.
        if(!StringUtils.isEmpty(copyText)){
            ClipboardUtils.copyText(copyText);
        }
        // Hosts are matched case-sensitively, and a host with no case leaves the switch with no
        // action. The null host was ruled out above, which a String switch requires.
        switch (uri.getHost()){
            case "reward_video"://获取奖励视屏
                // The ad's reward number comes from the task service's task reward amount.
                TaskService service = TaskService.getInstance();
                // 先拉取广告
                requestRewardAd(activity,service.getTaskRewardAmount(), new RewardCallback() {
                    @Override
                    public void onReward(int amount) {
                        super.onReward(amount);
                        // 增加激励视频观看次数
                        service.increaseWatchSmallVideo();
                        // The caller hears onReward and then onClose, only after the watch count
                        // has been increased. With a null callback only the count changes.
                        if (callback != null) {
                            callback.onReward(amount);
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Shows the ad error text; the caller's callback is not told about the
                        // failure.
                        ToastUtils.showShort(msg);
                    }
                });
                break;

            case "sign_in"://签到
                String dayText = uri.getQueryParameter("day");
                // A missing or non-numeric day leaves 0: day=3 gives 3, day=abc gives 0.
                int day = 0;
                if(!StringUtils.isEmpty(dayText)){
                    try {
                        day = Integer.parseInt(dayText);
                    }catch (Exception ignore){}
                }
                // The sign-in reward video is offered only through the dialog's callback, which
                // passes the same caller callback to showSignInReward.
                new SignInDialog(activity, day, () -> showSignInReward(activity, callback)).show("SignInDialog");
                break;

                case "adDialog":
                    // A finished or destroyed activity ends this case before any ad is requested.
                    if(!ActivityUtils.isActivityAlive(activity)){
                        break;
                    }
                    //先尝试展示插屏广告，失败时展示弹窗
                    InterstitialAdManager.getInstance().show(activity, new InterstitialAdManager.AdCallback() {
                        @Override
                        public void onSuccess2() {

                        }

                        @Override
                        public void onError() {
                            // The fallback dialog opens only when no interstitial is on screen and
                            // the activity is still alive. This stops a failure callback from
                            // stacking a dialog over a showing interstitial or opening one on a
                            // dead activity.
                            if(InterstitialAdManager.getInstance().isAdShowing()){
                                return;
                            }
                            if(!ActivityUtils.isActivityAlive(activity)){
                                return;
                            }
                            String title;
                            String content;
                            String goText;
                            String buttonPackageName;
                            // Each dialog field is read from its own query parameter and becomes
                            // an empty string when that parameter is absent. packageName feeds the
                            // dialog's button.
                            if(uri.getQueryParameterNames() != null){
                                title = uri.getQueryParameterNames().contains("title") ? uri.getQueryParameter("title") : "";
                                content = uri.getQueryParameterNames().contains("content") ? uri.getQueryParameter("content") : "";
                                goText = uri.getQueryParameterNames().contains("goText") ? uri.getQueryParameter("goText") : "";
                                buttonPackageName = uri.getQueryParameterNames().contains("packageName") ? uri.getQueryParameter("packageName") : "";
                            }else {
                                title = "";
                                content = "";
                                goText = "";
                                buttonPackageName = "";
                            }
                            new AdDialog(activity, title, content, goText, buttonPackageName).show();

                        }
                    });
                    break;

                case "input_invite_code":
                    AppActions.openInviteCodeInput();
                    break;
                case "app_inter_jump":
                    ARouter router = ARouter.getInstance();
                    String path = uri.getQueryParameter("path");
                    // Without a path, the card targets /task/center.
                    Postcard card = router.build(TextUtils.isEmpty(path) ? "/task/center" : path);
                    Set<String> set = uri.getQueryParameterNames();
                    if(CollectionUtils.isNotEmpty(set)){
                        // Every query parameter except path becomes an extra, so needLogin and
                        // copy are forwarded too. Example: ?path=/a/b&id=12&name=x adds int id=12
                        // and string name=x.
                        for (String key : set) {
                            if(key.equals("path")){
                                continue;
                            }
                            String value = uri.getQueryParameter(key);
                            try {
                                // A value that does not parse as an int, such as 12.5, a number
                                // beyond int range or an empty value, throws and is passed as a
                                // string instead.
                                int anInt = Integer.parseInt(value);
                                card.withInt(key, anInt);
                            }catch (Exception e){
                                card.withString(key, value);
                            }
                        }
                    }
                    card.navigation();
                    break;

                case "bizProfile":
                    String externe = "";
                    // The appId parameter is used as the target user name for openBizProfile;
                    // nothing happens when it is absent or empty.
                    if(uri.getQueryParameterNames() != null){
                        externe = uri.getQueryParameterNames().contains("appId") ? uri.getQueryParameter("appId") : "";
                    }
                    if(!StringUtils.isEmpty(externe)){
                        openBizProfile(activity, externe);
                    }
                    break;
                case "dou_yin":
                    String id = uri.getQueryParameter("id");
                    String task = "";
                    if(uri.getQueryParameterNames() != null){
                        task = uri.getQueryParameterNames().contains("taskId") ? uri.getQueryParameter("taskId") : "";
                    }
                    // The profile opens through the other app's URI scheme with the id appended,
                    // and only when the hard-coded package is installed. Otherwise a toast is
                    // shown and no task is submitted.
                    boolean y = AppUtils.isAppInstalled("com.ss.android.ugc.aweme");
                    if(y){
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("snssdk1128://user/profile/" + id));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        // The third-party task is submitted right after the other app is started,
                        // and only when a taskId was given.
                        if(!StringUtils.isEmpty(task)){
                            refreshGoldBalance(task);
                        }
                    }else {
                        ToastUtils.showShort("未安装抖音");
                    }
                    break;

                case "h5_jump":
                    String url = uri.getQueryParameter("url");
                    // The title parameter, held in taskId, becomes the page's second argument, or
                    // an empty string when absent. Without a url nothing opens.
                    String taskId = uri.getQueryParameter("title");
                    if (!TextUtils.isEmpty(url)) {
                        AppActions.openWebPage(url, taskId != null ? taskId : "");
                    }
                    break;

                case "miniProgram":
                    String miniProgramId = "";
                    String miniProgramPath = "";
                    if(uri.getQueryParameterNames() != null){
                        miniProgramId = uri.getQueryParameterNames().contains("appId") ? uri.getQueryParameter("appId") : "";
                        miniProgramPath = uri.getQueryParameterNames().contains("path") ? uri.getQueryParameter("path") : "";
                    }
                    // Launching needs an appId; an absent path is sent as an empty string.
                    if(!StringUtils.isEmpty(miniProgramId)){
                        openMiniProgram(activity, miniProgramId, miniProgramPath);
                    }
                    break;

                case "jump_app":
                    // 已安装则直接打开，否则跳转下载
                    String packageName = uri.getQueryParameter("package");
                    // A missing package falls back to a fixed package name.
                    if(TextUtils.isEmpty(packageName)){
                        packageName = "com.chilliv.shortvideo";
                    }
                    // An installed package is launched; otherwise WebLauncher opens a download
                    // page for that package.
                    boolean installed = AppUtils.isAppInstalled(packageName);
                    if(installed){
                        AppUtils.launchApp(packageName);
                    }else {
                        WebLauncher.getInstance().openDownloadPage(activity, packageName);
                    }

                    break;

                case "xhsProfile":
                    String xhsUserId = "";
                    if(uri.getQueryParameterNames() != null){
                        xhsUserId = uri.getQueryParameterNames().contains("userId") ? uri.getQueryParameter("userId") : "";
                    }
                    // Only a non-empty userId reaches openXiaohongshuProfile.
                    if(!StringUtils.isEmpty(xhsUserId)){
                        openXiaohongshuProfile(activity, xhsUserId);
                    }
                    break;

                //===================
                case "home":
                    // Tab indices used by these cases: home 0, find 1, message 2, mine 3.
                    EventBus.getDefault().post(new TabSwitchEvent(0));
                    break;
                case "rank":
                    // This host always requires login, whatever the needLogin parameter says.
                    if(!UserSession.getInstance().isLoggedIn()){
                        AppActions.openLogin();
                        break;
                    }
                    AppActions.openGoldRank();
                    break;
                case "find":
                    EventBus.getDefault().post(new TabSwitchEvent(1));
                    break;
                case "message":
                    EventBus.getDefault().post(new TabSwitchEvent(2));
                    break;
                case "mine":
                    EventBus.getDefault().post(new TabSwitchEvent(3));
                    break;
                case "invite_friends":
                    AppActions.openInviteFriends();
                    break;
                case "feedback":
                    // 跳转反馈页面
                    AppActions.openFeedback();
                    break;
                case "medal":
                    AppActions.openMedalHome();
                    break;
                case "video_select":
                    openVideoPicker(uri, activity);
                    break;
                case "pull_new":
                    String app = uri.getQueryParameter("package");
                    // An installed package is launched directly. Otherwise a non-empty url is
                    // opened with ACTION_VIEW, and both an empty url and a failed start fall back
                    // to the market page for the package.
                    if(AppUtils.isAppInstalled(app)){
                        AppUtils.launchApp(app);
                    }else {
                        String url1 = uri.getQueryParameter("url");
                        if(StringUtils.isEmpty(url1)){
                            WebLauncher.getInstance().openMarket(activity, app);
                        }else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                                activity.startActivity(intent);
                            }catch (Exception e){
                                WebLauncher.getInstance().openMarket(activity, app);
                            }
                        }
                    }
                    break;
                case "store_comment":
                    // Confirming asks for photo access and, once it is granted, lets the user pick
                    // one screenshot that pickImage sends on for upload. Cancelling opens the
                    // market page for this app's own package.
                    new ConfirmAdDialog(activity, new ConfirmAdDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialogHelper.requestPermission(activity, StringUtils.getString(R.string.rs_need_photo_access), StringUtils.getString(R.string.error_picture_access), () -> pickImage(activity));
                        }

                        @Override
                        public void onCancel() {
                            WebLauncher.getInstance().openMarket(activity, activity.getPackageName());
                        }
                    }).show();
                    break;
            }
    }

    /**
     * 显示签到奖励
     * @param activity activity
     */
    private void showSignInReward(Activity activity, RewardCallback callback) {
        // 先拉取广告
        requestRewardAd(activity,TaskService.getInstance().getTaskLimit(), new RewardCallback() {
            // Runs the sign-in reward video with the task limit as the reward number. On reward it
            // marks that watching gave gold and forwards only onReward to the caller, with no
            // onClose, unlike reward_video.
            @Override
            public void onReward(int amount) {
                super.onReward(amount);
                TaskService.getInstance().setWatchVideoGiveGold(true);
                if (callback != null) {
                    callback.onReward(amount);
                }
            }

        });
    }

    /**
     * 拉取广告 展示激励视频
     * @param activity activity
     */
    private void requestRewardAd(Activity activity,int rewardNum, RewardCallback callback){
        // Adapts the ad manager's callback to the caller's RewardCallback, which must be non-null
        // because both paths call it unconditionally. Errors are forwarded and also shown as a
        // toast.
        GoldRewardManager.getInstance().showRewardAd(activity,rewardNum, new GoldRewardManager.RewardCallback() {
            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
                ToastUtils.showShort(errMsg);
            }

            @Override
            public void onReward(int rewardAmount) {
                // A reward that arrives after the activity is gone is dropped: the caller's
                // onReward is not called and no dialog is shown.
                if(!ActivityUtils.isActivityAlive(activity)){
                    return;
                }
                // The caller is told before the reward dialog opens.
                callback.onReward(rewardAmount);
                // 展示奖励弹窗
                new RewardToastDialog(activity, rewardAmount).show();
            }
        });
    }


    /**
     * 提交三方任务，并刷新金币数量
     * @param task 用户完成的任务ID
     */
    private void refreshGoldBalance(String task) {
        // Submits the task id and parses the response as WithdrawAmountEntity data; failures are
        // ignored.
        AppApi.getInstance().submitThirdTask(task, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result<WithdrawAmountEntity> result = ParseJsonUtils.parseDataToResult(s, WithdrawAmountEntity.class);
                if(result.isOk()){
                    // Gold is broadcast and stored only when the result is ok, carries data and
                    // currentGold is non-zero. A zero balance leaves both untouched.
                    if(result.data != null && result.data.currentGold != 0){
                        EventBus.getDefault().post(new AddGoldEvent(result.data.currentGold));
                        TaskService.getInstance().setTaskRewardGoldNum(result.data.currentGold);
                    }

                }
            }
            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * 在微信中打开小程序
     * @param activity activity
     * @param miniProgramId 小程序id（原始ID）
     * @param path 小程序路径
     */
    private void openMiniProgram(Activity activity, String miniProgramId,String path){
        // A WeChat API object is created on every call. Without the WeChat app a toast is shown
        // and nothing is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if(wxapi.isWXAppInstalled()){
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniProgramId;
            req.path = path;
            // Always opens the release build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            wxapi.sendReq(req);
        }else {
            ToastUtils.showShort(activity.getString(R.string.link_dialog_no_wx));
        }
    }

    /**
     * 打开bizProfile
     * @param activity activity
     * @param externe 目标公众号的用户名
     */
    private void openBizProfile(Activity activity,String externe){
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if(wxapi.isWXAppInstalled()){
            // extMsg is empty and profileType is 0 for every request.
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            req.toUserName = externe;
            req.extMsg = "";
            req.profileType = 0;
            wxapi.sendReq(req);
        }else {
            ToastUtils.showShort(activity.getString(R.string.link_dialog_no_wx));
        }
    }

    /**
     * 打开小红书app
     * @param activity activity
     * @param userId 用户id
     */

    private void openXiaohongshuProfile(Activity activity, String userId) {
        // When the fixed package is installed, a web profile URL with the userId appended is
        // opened with ACTION_VIEW and left for the system to resolve. Otherwise only a toast
        // shows.
        boolean installed = AppUtils.isAppInstalled("com.xingin.xhs");
        if(installed){
            String xhsUrl = "https://www.xiaohongshu.com/user/profile/" + userId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(xhsUrl));
            activity.startActivity(intent);
        }else {
            ToastUtils.showShort(activity.getString(R.string.xhs_dialog_no_wx));
        }
    }



    /**
     * Lets the user pick exactly one video of 3 to 300 seconds, with the camera hidden. The pick
     * goes to the video publish screen with the from parameter, which defaults to home.
     */
    private void openVideoPicker(Uri uri, Activity activity){
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setCompressEngine(new LubanCompressEngine())
                .setFilterVideoMinSecond(3)
                .setFilterVideoMaxSecond(300)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setSelectorUIStyle(new PictureStyleFactory().createStyle(activity))
                .setImageEngine(ImageEngineFactory.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String from = uri.getQueryParameter("from");
                        if(StringUtils.isEmpty(from)){
                            from = "home";
                        }
                        // A null result means nothing is published; the first item is taken as the
                        // single selection.
                        if(result != null){
                            LocalMedia media = result.get(0);
                            AppActions.openVideoPublish(media, from);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Picks one image without the camera option and passes its available path to uploadScreenshot;
     * an empty or null result does nothing.
     */
    private void pickImage(Activity activity){
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setCompressEngine(new LubanCompressEngine())
                .isDisplayCamera(false)
                .setImageEngine(ImageEngineFactory.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if(CollectionUtils.isNotEmpty(result)){
                            String path = result.get(0).getAvailablePath();
                            uploadScreenshot(activity,path);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Does nothing once the activity is gone. The toast shows before recognition starts, so it
     * appears whatever recognition returns.
     */
    private void uploadScreenshot(Activity activity, String path){
        if(!ActivityUtils.isActivityAlive(activity)){
            return;
        }
        ToastUtils.showShort("已上传等待审核");
        ImageRecognizer.recognize(activity, path, new ImageRecognizer.RecognitionCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a successful recognition submits feedback, with -1, a fixed label and the
                // recognized text. The submit result and the other recognition callbacks are
                // ignored.
                AppApi.getInstance().submitFeedback(-1, "用户商店好评", result, "", new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });

            }

            @Override
            public void onFallback() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onResult(String result) {

            }
        });
    }
}

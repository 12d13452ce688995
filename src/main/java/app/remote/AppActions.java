/*
 * Static launchers for app screens, most of them routed through ARouter by path string with
 * arguments attached as named extras; one screen is opened by explicit class and one by a custom
 * URI. Routes that must hand a result back navigate with an Activity and request code. Apart from
 * navigation, the class keeps a video-view counter in SPUtils that recordVideoView increments and
 * getVideoViewCount reads. No method here needs another to have run first.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanrilor.lajiao.activity.VideoSelectorSupportActivity;

import app.util.FastClickGuard;
import app.task.UserManager;
import com.blankj.utilcode.util.ClipboardUtils;

public class AppActions {

    /**
     * SPUtils key shared by recordVideoView and getVideoViewCount; both must use the same key for
     * the count to line up.
     */
    private static final String VIDEO_VIEW_COUNT = "VIDEO_VIEW_COUNT";

    /**
     * The cover path travels under the extra key "from" and the media object as a Parcelable under
     * "media", so the publish screen must read them under those keys.
     */
    public static void openVideoPublish(LocalMedia localMedia, String coverPath) {
        ARouter.getInstance()
                .build("/video/publish")
                .withParcelable("media", localMedia)
                .withString("from", coverPath)
                .navigation();
    }

    public static void openVideoSelector(Activity activity, String video, String videoId, String mark) {
        // This screen is started by explicit class rather than a router path; the raw video JSON,
        // mark and video ID go in as string extras.
        Intent intent = new Intent(activity, VideoSelectorSupportActivity.class);
        intent.putExtra("json", video);
        intent.putExtra("mark", mark);
        intent.putExtra("video_id", videoId);
        activity.startActivity(intent);
    }

    public static void openWebPage(String url, String title) {
        ARouter.getInstance()
                .build("/comm/web")
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }

    public static void openWithdrawRecord() {
        ARouter.getInstance().build("/withdraw/record").navigation();
    }

    public static void openAbout() {
        ARouter.getInstance().build("/sys/about").navigation();
    }

    public static void openAccountSecurity() {
        ARouter.getInstance().build("/user/account_security").navigation();
    }

    public static void openListType0() {
        // openListType0, openListType1 and openListType2 all reach the same "/comm/list" route and
        // differ only in the integer "type" extra they pass: 0, 1 or 2.
        ARouter.getInstance().build("/comm/list").withInt("type", 0).navigation();
    }

    public static void openFeedback() {
        ARouter.getInstance().build("/user/feedback").navigation();
    }

    public static void openListType1() {
        ARouter.getInstance().build("/comm/list").withInt("type", 1).navigation();
    }

    public static void openGoldDetail() {
        ARouter.getInstance().build("/gold/detail").navigation();
    }

    public static void openInviteCodeInput() {
        ARouter.getInstance().build("/input/invite_code").navigation();
    }

    public static void openInviteFriends() {
        ARouter.getInstance().build("/invite/friends").navigation();
    }

    public static void openListType2() {
        // When FastClickGuard.isFastClick() returns true the launch is dropped; only this method,
        // openSearch, openSearchResult and openTaskCenter check it.
        if (FastClickGuard.isFastClick()) {
            return;
        }

        ARouter.getInstance().build("/comm/list").withInt("type", 2).navigation();
    }

    public static void openLogin() {
        ARouter.getInstance().build("/user/login").navigation();
    }

    public static void openLogout() {
        ARouter.getInstance().build("/user/logout").navigation();
    }

    public static void openMedalHome() {
        ARouter.getInstance().build("/medal/home").navigation();
    }

    public static void openMsgList(int type) {
        // The type value is forwarded unchanged, with no range check here.
        ARouter.getInstance().build("/msg/list").withInt("type", type).navigation();
    }

    public static void openWallet(int activeIndex) {
        // The index is sent under the key "active", which the wallet screen must read.
        ARouter.getInstance().build("/my/wallet").withInt("active", activeIndex).navigation();
    }

    public static void joinQqGroup(Context context) {
        Intent intent = new Intent();
        // The intent carries only a custom-scheme URI, so it can start only if some installed app
        // registers to handle that scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));

        try {
            // With no handler, startActivity throws ActivityNotFoundException, which the catch
            // below turns into the clipboard and toast fallback.
            context.startActivity(intent);
        } catch (Exception e) {
            // QQ not available: copy the group number instead
            ClipboardUtils.copyText("123456789");
            ToastUtils.showShort("已复制QQ群");
        }
    }

    public static void openGoldRank() {
        ARouter.getInstance().build("/gold/rank").navigation();
    }

    public static void openRankReward() {
        ARouter.getInstance().build("/rank/reward").navigation();
    }

    public static void openSearch() {
        if (FastClickGuard.isFastClick()) {
            return;
        }

        ARouter.getInstance().build("/user/search").navigation();
    }

    public static void openSearchResult(String keyword) {
        if (FastClickGuard.isFastClick()) {
            return;
        }

        ARouter.getInstance().build("/user/search_result").withString("keyword", keyword).navigation();
    }

    public static void openSettings() {
        ARouter.getInstance().build("/sys/setting").navigation();
    }

    public static void openSystemMsg() {
        ARouter.getInstance().build("/sys/msg").navigation();
    }

    public static void openTaskCenter() {
        if (FastClickGuard.isFastClick()) {
            return;
        }

        ARouter.getInstance().build("/task/center").navigation();
    }

    public static void openProfileEdit() {
        ARouter.getInstance().build("/user/edit").navigation();
    }

    public static void editIntroduction(Activity activity, String introduction, int requestCode) {
        // Navigating with the Activity and request code sends the edit screen's result back to
        // that Activity's onActivityResult under requestCode.
        ARouter.getInstance().build("/user/edit_introduction").withString("introduction", introduction).navigation(activity, requestCode);
    }

    public static void editNickname(Activity activity, String nickname, int requestCode) {
        // Same result flow as editIntroduction, with the current nickname passed under "nickname".
        ARouter.getInstance().build("/user/edit_nickname").withString("nickname", nickname).navigation(activity, requestCode);
    }

    public static void openUserHome(String userId) {
        // An ID equal to the signed-in user's own shows a toast and stops instead of opening the
        // home page; equals is case-sensitive, so any other string, even one differing only in
        // case, navigates.
        if (UserManager.getInstance().getUserId().equals(userId)) {
            ToastUtils.showShort(2131886544);
            return;
        }

        ARouter.getInstance()
                .build("/user/home")
                .withString("userid", userId)
                .navigation();
    }

    /** Help for the wallet: questions go through the feedback screen. */
    public static void openHelp() {
        openFeedback();
    }

    /** Account log-off lives on the "/user/logout" screen. */
    public static void openAccountLogoff() {
        openLogout();
    }

    /** Counts the videos the user has watched; the medal hall measures progress by it. */
    public static void recordVideoView(String videoId) {
        SPUtils sp = SPUtils.getInstance();
        // Read-then-write on the stored count, starting from 0 when the key is absent, so the
        // third call leaves 3.
        sp.put(VIDEO_VIEW_COUNT, sp.getInt(VIDEO_VIEW_COUNT, 0) + 1);
    }

    public static int getVideoViewCount() {
        // Returns 0 until recordVideoView has run at least once.
        return SPUtils.getInstance().getInt(VIDEO_VIEW_COUNT, 0);
    }

    public static void onTextCopied() {
        ToastUtils.showShort("已复制");
    }

    /** Hook for ActionConfirmDialog's confirm button; no screen gives it an action yet. */
    public static void onActionConfirmed() {
    }
}

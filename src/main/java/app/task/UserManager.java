/*
 * Keeps the signed-in user in memory and in SP as JSON, and loads it once when the singleton is
 * created. Signed-out means an empty entity whose token is empty. logout also clears the user's
 * private key held by AdUtil and refreshes the token header for later requests.
 */
package app.task;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.UserInfoEntity;

import ad.AdUtil;

/**
 * The signed-in user, kept in SP as JSON. Signed out, the user is an empty entity with no token.
 */
public class UserManager {
    private static final String USER_INFO = "USER_INFO";
    private static volatile UserManager instance;

    private UserInfoEntity userInfo;

    private UserManager() {
        load();
    }

    /**
     * Sets the shared context only when it is unset, then creates the instance so the saved user
     * loads at startup.
     */
    public static void init(Application application) {
        if (BaseApplication.context == null) {
            BaseApplication.context = application;
        }
        getInstance();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private void load() {
        String json = SPUtils.getInstance().getString(USER_INFO, "");
        // An empty string, or a parse that gives null, leaves a blank entity, so userInfo is never
        // null.
        UserInfoEntity saved = TextUtils.isEmpty(json) ? null : ParseJsonUtils.parseData(json, UserInfoEntity.class);
        userInfo = saved == null ? new UserInfoEntity() : saved;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo(UserInfoEntity user) {
        // A null user stores a blank entity, which counts as signed out.
        userInfo = user == null ? new UserInfoEntity() : user;
        SPUtils.getInstance().put(USER_INFO, ParseJsonUtils.toJson(userInfo));
    }

    public void setPhone(String phone) {
        // Changes the entity in place and saves it whole.
        userInfo.phone = phone;
        saveUserInfo(userInfo);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userInfo.token);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isAuthorized() {
        return isLoggedIn();
    }

    public String getToken() {
        return userInfo.token;
    }

    /**
     * A missing id gives "" rather than null.
     */
    public String getUserId() {
        return userInfo.userId == null ? "" : userInfo.userId;
    }

    public String getUserHeader() {
        return userInfo.userHeader;
    }

    public String getWxOpenId() {
        return userInfo.wxOpenId;
    }

    public String getAliUserId() {
        return userInfo.aliUserId;
    }

    /** The user's own key from /task/getPublishKeyV2, part of every gold sign. */
    public String getPrivateKey() {
        return AdUtil.getUserPriKey();
    }

    public boolean hasInviteCode() {
        return !TextUtils.isEmpty(userInfo.inviteCode);
    }

    /** User type 1 is a VIP. */
    public boolean isVip() {
        return userInfo.type == 1;
    }

    public boolean isOldUser() {
        // IS_NEW_USER defaults to true, so a user is not old until that flag is written as false.
        return !SPUtils.getInstance().getBoolean("IS_NEW_USER", true);
    }

    public String getReportValue() {
        return getUserId();
    }

    public String getReportExtra() {
        return userInfo.inviteCode;
    }

    /** Forgets the user, their key, and the token header of later requests. */
    public void logout() {
        // The user and their key are cleared before the token header is rebuilt, so later requests
        // go out without the old token.
        userInfo = new UserInfoEntity();
        SPUtils.getInstance().put(USER_INFO, "");
        AdUtil.setUserPriKey("");
        BaseApplication.addHttpTokenHeader();
    }

    public void clearUser() {
        logout();
    }

    public void clearUserInfo() {
        logout();
    }
}

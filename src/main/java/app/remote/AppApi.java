/*
 * Wraps the app's server endpoints behind one shared instance. Most methods build a GET or POST
 * with HttpRequest and add query or form parameters, then either pass the caller's HttpCallback to
 * execute or return an Observable of the raw response string. Reward, sign-in, UUID and withdrawal
 * calls first go through fetchKeysThen, which runs fetchEncryptionKeys to reuse same-day keys
 * cached in AdUtil or fetch new ones. Those calls then serialise their parameters to JSON and send
 * them as one "encrypt" field built by encryptParams. Red-rain and double-reward submissions also
 * compute a signature from device, TaskService and UserManager values. Comment and profile updates
 * are posted only after an asynchronous text compliance check passes.
 */
package app.remote;

import com.aliyun.player.source.StsInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.CommentEntity;
import com.lanrilor.lajiao.entity.KeyEntity;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.utils.EncryptionUtil;
import com.zhouyou.http.exception.ApiException;

import app.media.AppSecurityUtils;
import app.service.ComplianceChecker;
import app.task.TaskService;
import app.task.UserManager;
import app.task.UserSession;

import ad.AdUtil;
import crypto.AesCipher;
import detect.RootDetector;
import http.HttpRequest;
import listener.KeyCallback;
import listener.StsCallback;
import callback.ApiCallback;
import net.HttpCallback;
import request.PostRequest;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The class holds no fields of its own. Every value it reads or writes lives in AdUtil,
 * TaskService, UserManager, UserSession or AppSecurityUtils, so calls from different screens share
 * those stores.
 */
public class AppApi {


    /**
     * 私有构造函数
     */
    private AppApi() {
    }

    /**
     * 获取单例实例
     */
    public static AppApi getInstance() {
        // Returns the instance built when SingletonHolder is first loaded. JVM class
        // initialisation runs once and is thread-safe, so the first call creates the instance
        // lazily and every later call gets the same object.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * This runs during the holder's class initialisation, which happens only when getInstance
         * first touches SingletonHolder.
         */
        private static AppApi INSTANCE = new AppApi();
    }

    // 获取发布密钥
    private void getPublishKey(HttpCallback<String> callback) {
        // Only fetchEncryptionKeys calls this. The response is a Result whose data is decoded with
        // generateBinaryDecrypt before it is parsed into a KeyEntity.
        HttpRequest.get("/task/getPublishKeyV2").execute(callback);
    }

    // 提交红包雨金币
    private void submitRedRainGold(String UUID,String privateKey, boolean isEgg, boolean isReAdd, String adType, HttpCallback<String> callback) {
        // One timestamp feeds both the request id and the time field, so they always agree. For
        // example, time 1234 gives uuid "<random>_1234" and time "1234".
        long time = System.currentTimeMillis();
        // The class is written out in full because the parameter named UUID hides java.util.UUID
        // inside this method.
        String uuid = java.util.UUID.randomUUID().toString() + "_" + time;
        String timer = String.valueOf(time);
        String appSecret = TaskService.getInstance().getAppSecret();
        String secondPubKey = TaskService.getInstance().getSecondKey();
        String cpm = TaskService.getInstance().getCpm();
        // The decoded key is appended to the XOR of the UUID argument with the app secret to form
        // the second sign argument.
        String RSA_PUBLIC_KEY = EncryptionUtil.generateBinaryDecrypt(TaskService.getInstance().getEncryptedKey());
        // The sign covers device id, that combined string, cpm, the user's private key, uuid,
        // timer and the second key. The same uuid, timer and cpm are put into the map below, so
        // changing one without the other makes the sent values differ from the signed ones.
        String sign = EncryptionUtil.generateGoldSign(DeviceUtils.getUniqueDeviceId(), CommonAppTools.xorEncryptToString(UUID, appSecret) + RSA_PUBLIC_KEY, cpm, UserManager.getInstance().getPrivateKey(), uuid, timer, secondPubKey);

        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("time", timer);
        // Booleans travel as "1" or "0" text, so isEgg true becomes "1".
        map.put("isEgg", isEgg ? "1" : "0");
        map.put("sign", sign);
        // The type field is always "0" for this request.
        map.put("type", "0");
        map.put("cpm", cpm);
        map.put("appInfo", TaskService.getInstance().getAppInfo());
        map.put("root", TaskService.getInstance().getRootInfo());

        // Developer-settings and ADB states are sent as "1" or "0" flags along with the reward.
        map.put("development", DeviceUtils.isDevelopmentSettingsEnabled() ? "1" : "0");
        map.put("adb", DeviceUtils.isAdbEnabled() ? "1" : "0");
        map.put("adType", adType);
        // TaskService adds its own entries to the same map. This must stay after all puts and
        // before toJson, because entries added later would not be serialised.
        TaskService.getInstance().appendParams(map);

        // The whole map is serialised to JSON and encrypted into one string. If the key can't be
        // used, encryptParams falls back to another cipher.
        String resultEncryptStr = encryptParams(privateKey, ParseJsonUtils.toJson(map));
        // The flag picks the endpoint: true sends a re-add to reAddRedRainGold and false sends a
        // first claim to addRedRainGoldV3. Both use a shorter timeout than the library default
        // path.
        PostRequest postRegister = HttpRequest.post(isReAdd ? "/task/reAddRedRainGold" : "/task/addRedRainGoldV3")
                .params("encrypt", resultEncryptStr).timeOut(3000);

        postRegister.execute(callback);
    }

    /**
     * 加密参数，失败时使用备用加密
     */
    private String encryptParams(String privateKey, String content) {
        // The key string is parsed first, so a key that parseKey rejects fails here, before any
        // encryption happens.
        try {
            return AesCipher.encrypt(AesCipher.parseKey(privateKey), content);
        } catch (Exception e) {
            // Any exception from parseKey or encrypt is caught. The payload is then encrypted with
            // AppSecurityUtils.encryptAes, which takes no key, so the request is still sent and
            // the caller can't tell which cipher was used.
            e.printStackTrace();
            return AppSecurityUtils.encryptAes(content);
        }
    }

    // 获取邀请关系
    public void getInviteAmount(HttpCallback<String> callback) {
        HttpRequest.get("/task/getInviteAmount").execute(callback);
    }

    // 获取邀请列表
    public Observable<String> getInviteList(int pageNum) {
        // Page size is fixed at 20. pageNum is sent as given, with no check for zero or negative
        // values.
        return HttpRequest.get("/task/getInviteList")
                .params("pageSize", "20").params("pageNum", String.valueOf(pageNum))
                .toObservable(String.class);
    }

    // 获取KEY
    public void fetchEncryptionKeys(boolean forceRefresh, KeyCallback callback) {
        // The time is captured before the network call. On success this is the key time that gets
        // stored, so it marks when the fetch began.
        long currentTime = System.currentTimeMillis();
        // The cached values are read once up front. Every fallback path below passes on these same
        // snapshots, even if they are empty.
        String cachedKey = AdUtil.getKey();
        String randomKey = AdUtil.getRandomKey();
        String simpleKey = AdUtil.getSimpleKey();
        // The cache counts as valid only if the stored key time falls on the same day as now. Keys
        // fetched the day before are refreshed on first use.
        boolean cacheValid = CommonAppTools.isSameDay(AdUtil.getKeyTime(), currentTime);
        boolean needsRefresh = forceRefresh;
        // 满足条件且密钥未升级时强制刷新
        if (RootDetector.getCode() >= 166 && !AdUtil.isKeyUpgraded()) {
            needsRefresh = true;
        }
        // Cached keys are reused only if the time check passes, no refresh is forced, and both the
        // key and the random key are non-empty. The simple key is not tested here, so it may be
        // passed on as whatever was stored.
        if (cacheValid && !needsRefresh && !StringUtils.isEmpty(cachedKey) && !StringUtils.isEmpty(randomKey)) {
            // 缓存有效且不强制刷新，直接使用缓存
            if (callback != null) {
                // The callback is invoked synchronously on the caller's thread when the cache is
                // used. Network results arrive through the ApiCallback instead.
                callback.onKeys(cachedKey, randomKey, simpleKey);
            }
            return;
        }

        // 从网络获取新的密钥
        getPublishKey(new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {
                // 网络请求失败
                if (callback != null && e != null) {
                    // Errors are forwarded only when both callback and exception are non-null.
                    // Otherwise the caller gets no callback at all on failure.
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(String s) {
                // 网络请求成功
                Result<String> result = ParseJsonUtils.parseDataToResult(s, String.class);
                // If the result is not OK or its data is null, the cached keys are passed on.
                if (result.isOk() && result.data != null) {
                    // The response data is decoded before JSON parsing and written back into
                    // result.data. Only the decoded text is parsed into KeyEntity.
                    String jsonData = EncryptionUtil.generateBinaryDecrypt(result.data);
                    result.data = jsonData;
                    KeyEntity keyEntity = ParseJsonUtils.parseData(jsonData, KeyEntity.class);
                    // Only key has to be non-empty. simpleKey, randomKey and userPriKey are stored
                    // as returned, even if they are empty or null.
                    if (keyEntity != null && !StringUtils.isEmpty(keyEntity.key)) {
                        // 更新缓存
                        AdUtil.setKeyTime(currentTime);
                        AdUtil.setKey(keyEntity.key);
                        AdUtil.setSimpleKey(keyEntity.simpleKey);
                        AdUtil.setRandomKey(keyEntity.randomKey);
                        AdUtil.setUserPriKey(keyEntity.userPriKey);
                        if (RootDetector.getCode() >= 166) {
                            AdUtil.setKeyUpgraded(true);
                        }
                        // 回调新密钥
                        if (callback != null) {
                            // New keys are passed in the order key, randomKey, simpleKey, which
                            // matches the cached-path call.
                            callback.onKeys(keyEntity.key, keyEntity.randomKey, keyEntity.simpleKey);
                        }
                    } else {
                        // 解析失败或数据无效，使用缓存
                        if (callback != null) {
                            // Falls back to the snapshot taken at the start. When the cache was
                            // invalid or a refresh was forced, these may be old or empty values.
                            callback.onKeys(cachedKey, randomKey, simpleKey);
                        }
                    }
                } else if (callback != null) {
                    callback.onKeys(cachedKey, randomKey, simpleKey);
                }
            }
        });
    }

    // 获取消息列表，1未读，2点赞，3评论
    public Observable<String> getMsgListByType(int pageNum, int type) {
        // Both page and type are sent as decimal text. Type picks one of the three categories
        // listed above.
        return HttpRequest.get("/video/getMsgListByType")
                .params("pageSize", "20").params("pageNum", "" + pageNum).params("type", "" + type)
                .toObservable(String.class);
    }

    // 获取我的钱包
    public void getMyWallet(HttpCallback<String> callback) {
        // Response handling is left to the caller's callback.
        HttpRequest.get("/task/getMyWallet").execute(callback);
    }

    // 根据用户id查看点赞列表
    public Observable<String> getPraiseListByUserId(int pageNum, String userId) {
        // Like the other list calls, this uses a fixed page size of 20 and lets the caller's
        // Observable subscriber parse the raw string.
        return HttpRequest.get("/video/getPraiseListByUserId")
                .params("pageSize", "20").params("pageNum", "" + pageNum).params("userId", userId)
                .toObservable(String.class);
    }

    // 得到排名列表 1日 2周 3 月榜
    public Observable<String> getRankList(int type) {
        // Only the period type is sent. No paging parameters go with it.
        return HttpRequest.get("/task/getRankList").params("type", "" + type)
                .toObservable(String.class);
    }

    // 回复列表，parentId为回复或者评论的主id
    public void getReplyList(String parentId, int pageNum, HttpCallback<String> callback) {
        // Replies use a page size of 3, not the 20 used by the other lists. parentId selects the
        // comment or reply being expanded.
        HttpRequest.get("/video/getReplyList")
                .params("parentId", parentId)
                .params("pageSize", "3").params("pageNum", "" + pageNum).execute(callback);
    }

    // 查询签到状态
    public void getSignIn(HttpCallback<String> callback) {
        HttpRequest.get("/task/getSignIn").execute(callback);
    }

    // 消息列表，1 未读 2点赞 3 评论
    public Observable<String> getMessageList(int pageNum) {
        // Uses the same endpoint as getMsgListByType but sends no type parameter, so the server's
        // default selection applies.
        return HttpRequest.get("/video/getMsgListByType")
                .params("pageSize", "20").params("pageNum", "" + pageNum)
                .toObservable(String.class);
    }

    // 获取任务列表
    public void getTaskList(HttpCallback<String> callback) {
        // Plain GET with no parameters. The callback receives the raw response string.
        HttpRequest.get("/task/getTaskList").execute(callback);
    }

    // 转发回流
    public void getTurnATurn(HttpCallback<String> callback) {
        HttpRequest.get("/task/getTurnATurn").execute(callback);
    }

    // 查询个人信息
    public void getUserById(String id, HttpCallback<String> callback) {
        // The user id is sent as the userId query parameter.
        HttpRequest.get("/user/getUserById").params("userId", id).execute(callback);
    }

    // 领取记录
    public void getUserRewardList(HttpCallback<String> callback) {
        HttpRequest.get("/task/getUserRewardList").execute(callback);
    }

    // 搜索用户列表
    public Observable<String> searchUsers(int pageNum, String keyword) {
        // The keyword is concatenated with "", so a null keyword is sent as the text "null".
        return HttpRequest.get("/user/search")
                .params("pageSize", "20").params("pageNum", "" + pageNum).params("keyword", "" + keyword)
                .toObservable(String.class);
    }

    // 根据id查询单个视频详细
    public void getVideoById(String videoId, HttpCallback<String> callback) {
        HttpRequest.get("/video/getVideoById").params("videoId", videoId).execute(callback);
    }

    // 随机获取视频
    public void getVideoListByType(int seed, int pageNum, int pageSize, HttpCallback<String> callback) {
        // All three numbers are sent as decimal strings. getDefaultVideoList calls the same
        // endpoint with seed 0, page 1 and size 16.
        HttpRequest.get("/video/getVideoListByType")
                .params("seed", "" + seed)
                .params("pageSize", "" + pageSize)
                .params("pageNum", "" + pageNum).execute(callback);
    }

    // 用户的视频列表
    public Observable<String> getVideoListByUserId(int pageNum, String userId) {
        // Lists one user's videos, 20 per page.
        return HttpRequest.get("/video/getVideoListByUserId")
                .params("pageSize", "20").params("pageNum", "" + pageNum).params("userId", userId)
                .toObservable(String.class);
    }

    // 搜索视频列表
    public Observable<String> searchVideos(int pageNum, String userId, String keyword) {
        // Sends both userId and keyword. As in searchUsers, a null keyword becomes "null".
        return HttpRequest.get("/video/search")
                .params("pageSize", "20").params("pageNum", "" + pageNum).params("userId", userId).params("keyword", "" + keyword)
                .toObservable(String.class);
    }

    // 得到视频类型
    public void getVideoTypes(HttpCallback<String> callback) {
        // Response parsing is left to the caller.
        HttpRequest.get("/video/getVideoTypes").execute(callback);
    }

    // 查看提现的金额配置
    public void getGoldConfigList(HttpCallback<String> callback) {
        // Plain GET. The callback receives the raw configuration JSON.
        HttpRequest.get("/task/getGoldConfigList").execute(callback);
    }

    // 提现记录列表
    public Observable<String> getWithdrawList(int pageNum) {
        // Paged at 20 per page like the other list methods.
        return HttpRequest.get("/task/getWithdrawList")
                .params("pageSize", "20").params("pageNum", "" + pageNum)
                .toObservable(String.class);
    }

    // 热搜关键词
    public void getHotWords(HttpCallback<String> callback) {
        // Uses the user path rather than the video path.
        HttpRequest.get("/user/hotWords").execute(callback);
    }

    // QQ登录
    public void loginByQQ(String qqOpenId, String nickName, String avatar,String sex, HttpCallback<String> callback) {
        // Missing profile fields get defaults: nickname and avatar become "" and sex becomes "M".
        // The openId is sent as given.
        HttpRequest.post("/user/loginByQQ").params("openId", qqOpenId)
                .params("nickname", nickName == null ? "" : nickName)
                .params("avatar", avatar == null ? "" : avatar).params("sex",  sex == null ? "M"  : sex)
                .execute(callback);
    }

    // 微信登录
    public void loginByWX(String wxOpenId, String nickName, String avatar, String unionId, String sex, HttpCallback<String> callback) {
        // Sex is mapped to a digit: "F" sends "0", and anything else, including null or "M", sends
        // "1". Null name, header and unionId become "".
        HttpRequest.post("/user/loginByWX")
                .params("wxOpenId", wxOpenId)
                .params("wxName", nickName == null ? "" : nickName)
                .params("wxHeader", avatar == null ? "" : avatar)
                .params("unionId", unionId == null ? "" : unionId)
                .params("sex",  "F".equals(sex) ? "0" : "1")
                .execute(callback);
    }

    // 支付宝登录
    public void loginByZfb(String authCode, HttpCallback<String> callback) {
        // Only the auth code is sent. The server's response comes back through the callback.
        HttpRequest.post("/user/loginByZfb").params("authCode", authCode).execute(callback);
    }

    // 发送短信验证码
    public void sendSmsCode(String phone, HttpCallback<String> callback) {
        // The phone number is sent unvalidated. Format checks, if any, happen before this call or
        // on the server.
        HttpRequest.post("/user/sendSmsCode").params("phone", phone).execute(callback);
    }

    // 短信验证码登录
    public void loginBySms(String phone, String code, HttpCallback<String> callback) {
        // The phone and code pair must match a code from sendSmsCode. This method only forwards
        // them.
        HttpRequest.post("/user/loginBySms").params("phone", phone).params("code", code).execute(callback);
    }

    // 绑定手机号
    public void bindPhone(String phone, String code, HttpCallback<String> callback) {
        // Takes the same phone and code fields as loginBySms but posts to the bind endpoint for a
        // signed-in user.
        HttpRequest.post("/user/bindPhone").params("phone", phone).params("code", code).execute(callback);
    }

    // 为排名点赞
    public void praiseRanking(String rankUserId, int type, HttpCallback<String> callback) {
        // type is sent as decimal text alongside the ranked user's id.
        HttpRequest.post("/task/praiseRanking")
                .params("rankUserId", rankUserId).params("type", "" + type)
                .execute(callback);
    }

    // 支付宝授权 后绑定
    public void authALI(String authCode, HttpCallback<String> callback) {
        // The auth code is sent under the field name "code".
        HttpRequest.post("/user/authALI").params("code", authCode).execute(callback);
    }

    // 首次加载视频
    public void getDefaultVideoList(HttpCallback<String> callback) {
        // Requests page 1 of 16 items with seed 0 from the same endpoint as getVideoListByType.
        HttpRequest.get("/video/getVideoListByType")
                .params("pageNum", "1").params("pageSize", "" + 16).params("seed", "" + 0)
                .execute(callback);
    }

    // QQ授权 后绑定
    public void authQQ(String openId, String nickname, String avatar, HttpCallback<String> callback) {
        // Null nickname or avatar becomes "", so the form always carries all three fields.
        HttpRequest.post("/user/authQQ")
                .params("qqOpenId", openId)
                .params("qqNickname", nickname == null ? "" : nickname)
                .params("qqAvatar", avatar == null ? "" : avatar).execute(callback);
    }

    // 发布视频
    public void publishVideo(String videoId, String videoCover, String videoTitle, HttpCallback<String> callback) {
        // The three fields are sent as a JSON body via upJson rather than as form parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("videoCover", videoCover);
        map.put("videoTitle", videoTitle);
        JSONObject object = new JSONObject(map);
        HttpRequest.post("/video/publishVideo").upJson(object.toString()).execute(callback);
    }

    // 微信授权
    public void authWX(String openId, String nickname, String avatar, String unionId, HttpCallback<String> callback) {
        HttpRequest.post("/user/authWX")
                .params("wxOpenId", openId)
                .params("wxName", nickname == null ? "" : nickname)
                .params("wxHeader", avatar == null ? "" : avatar)
                .params("wxUnionId", unionId == null ? "" : unionId).execute(callback);
    }

    // 使用缓存的密钥重新领取红包雨金币
    public void claimRedRain(boolean isDrop, String ad_type, HttpCallback<String> callback) {
        // Reads the cached key and simple key from AdUtil without the same-day check or a network
        // refresh that claimRedRainWithKeys performs.
        String key = AdUtil.getKey();
        submitRedRainGold(AdUtil.getSimpleKey(), key, isDrop, true, ad_type, callback);
    }

    // 自动填写邀请码
    public void autoWriteInviteCode(HttpCallback<String> callback) {
        HttpRequest.post("/task/autoWriteInviteCode").execute(callback);
    }

    // 获取STS短期凭证信息
    public void getStsToken(StsCallback callback) {
        // Failures are ignored. On an error, or a result that is not OK or has empty data, the
        // callback is never called.
        HttpRequest.get("/video/getStsSecurityToken").execute(new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                Result<String> result = ParseJsonUtils.parseDataToResult(s, String.class);
                if (result.isOk() && !StringUtils.isEmpty(result.data)) {
                    StsInfo info = new StsInfo();
                    // The access key id and secret are fixed strings. Only the security token
                    // comes from the response data.
                    info.setAccessKeyId("YOUR_ACCESS_KEY_ID");
                    info.setSecurityToken(result.data);// 必填，用result里面的data
                    info.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
                    // 保存给userSession去管理。
                    UserSession.getInstance().setStsInfo(info);
                    if (callback != null) {
                        callback.onStsInfo(info);
                    }
                }
            }
        });
    }

    /**
     * 获取黑名单 用户中被拉黑的userId列表
     *
     * @param callback 回调
     */
    public void getBlockedAccount(HttpCallback<String> callback) {
        // Uses POST with no parameters. The response lists the user ids that are blocked.
        HttpRequest.post("/user/blockedAccount").execute(callback);
    }

    // 举报
    public void reportVideo(int type) {
        // Fire and forget: both outcomes are ignored and the caller gets no result.
        HttpRequest.post("/video/report").params("type", "" + type).execute(new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /*
    * 上报广告错误
    * */
    public void reportAdError(String adType, String errorCode, String errorMsg) {
        // These device details are read from TaskService each time the method runs, not cached
        // here.
        String deviceId = TaskService.getInstance().getDeviceId();
        boolean rooted = TaskService.getInstance().isRooted();
        String ip = TaskService.getInstance().getIpAddress();
        String macAddress = TaskService.getInstance().getMacAddress();
        // The root state is appended as text. For example, device info "Pixel" and rooted true
        // become "Pixel, root = true".
        String deviceInfo = TaskService.getInstance().getDeviceInfo() + ", root = " + rooted;

        // The error report is posted fire-and-forget, so a failed report is neither retried nor
        // surfaced.
        HttpRequest.post("/task/reportAdError")
                .params("deviceId", deviceId)
                .params("ipAddress", ip)
                .params("macAddress", macAddress)
                .params("onlineTime", String.valueOf(TaskService.getInstance().getOnlineTime()))
                .params("errorCode", errorCode)
                .params("errorMsg", errorMsg)
                .params("adType", adType)
                .params("deviceInfo", deviceInfo)
                .execute(new ApiCallback<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    // 评论点赞
    public void praiseComment(String commentId, HttpCallback<String> callback) {
        // The form field is named "commendId" and carries the comment id.
        HttpRequest.post("/video/commentPraise").params("commendId", commentId).execute(callback);
    }

    // 分享视频流
    public void reportTurnATurn(HttpCallback<String> callback) {
        // A fresh random uuid is made per call and sent in plain text next to its hash.
        String uuid = UUID.randomUUID().toString();
        // The hash is the MD5 hex of "userId&privateKey&uuid". For example, user 42, key k and
        // uuid u give MD5("42&k&u").
        String uuid_encrypt = EncryptUtils.encryptMD5ToString(TaskService.getInstance().getUserId() + "&" + UserManager.getInstance().getPrivateKey() + "&" + uuid);

        HttpRequest.post("/task/reportTurnATurn").params("uuid", uuid).params("encrypt", uuid_encrypt).execute(callback);
    }

    // 删除视频
    public void deleteVideo(String videoId, HttpCallback<String> callback) {
        HttpRequest.post("/video/deleteVideo").params("videoId", videoId).execute(callback);
    }

    // 提交反馈类型
    public void submitFeedback(int type, String content, String screenshot, String contact, HttpCallback<String> callback) {
        // type goes as text, and a null contact becomes "". content and pics are passed through as
        // given.
        HttpRequest.post("/user/feedback").
                params("type", "" + type).
                params("content", content).
                params("pics", screenshot).
                params("contact", contact == null ? "" : contact)
                .execute(callback);
    }

    // 关注或取消已经关注的人
    public void followUser(String userId, boolean follow, HttpCallback<String> callback) {
        // A true flag posts to follow and false posts to cancelFollow. Both use the followedUserId
        // field.
        if (follow) {
            HttpRequest.post("/user/follow").
                    params("followedUserId", userId)
                    .execute(callback);
        } else {
            HttpRequest.post("/user/cancelFollow").
                    params("followedUserId", userId)
                    .execute(callback);
        }
    }

    // 提交第三方任务
    public void submitThirdTask(String taskId, HttpCallback<String> callback) {

        // Only the task id is sent. The result comes back through the callback.
        HttpRequest.post("/task/submitThirdTask").
                params("taskId", taskId)
                .execute(callback);
    }

    // 获取活跃奖励列表
    public Observable<String> getActiveRewardList(int pageNum) {
        // Returns a cold Observable, so the request is made when it is subscribed.
        return HttpRequest.get("/task/getActiveRewardList").params("pageSize", "20").params("pageNum", "" + pageNum)
                .toObservable(String.class);
    }

    // 获取广告key
    public void getAdKey(String ad, HttpCallback<String> callback) {

        // The ad identifier goes in a request header named "ad", not in a query parameter.
        HttpRequest.get("/task/getAdKey").
                headers("ad", ad)
                .execute(callback);
    }

    // 获取App配置
    public void getAppConfig(HttpCallback<String> callback) {
        // Plain GET. The caller parses the configuration from the raw response.
        HttpRequest.get("/task/getAppConfig").execute(callback);
    }

    // 点赞视频
    public void toggleVideoPraise(String videoId, boolean isPraise, HttpCallback<String> callback) {
        // isPraise describes the current state. False sends a praise and true sends a cancel, so
        // passing the current state toggles it.
        if (!isPraise) {
            HttpRequest.post("/video/videoPraise").params("videoId", videoId).execute(callback);
        } else {
            HttpRequest.post("/video/videoCancelPraise").params("videoId", videoId).execute(callback);
        }
    }

    // 评论列表
    public Observable<String> getCommentList(String videoId, int pageNum) {
        // Comments are paged 20 at a time for one video.
        return HttpRequest.get("/video/getCommentList").
                params("pageNum", "" + pageNum).
                params("pageSize", "" + 20).
                params("videoId", videoId)
                .toObservable(String.class);
    }

    // 填写邀请码接口
    public void writeInviteCode(String inviteCode, HttpCallback<String> callback) {
        // The invite code is sent as entered. writeInviteCode and autoWriteInviteCode post to
        // different endpoints.
        HttpRequest.post("/task/writeInviteCode")
                .params("inviteCode", inviteCode).execute(callback);

    }

    // 粉丝列表
    public Observable<String> getFansList(int pageNum) {
        // Paged at 20 per page.
        return HttpRequest.get("/user/getFansList")
                .params("pageSize", "20").params("pageNum", "" + pageNum).toObservable(String.class);
    }

    // 发现列表
    public Observable<String> getFindListByType(int pageType, int pageNum) {
        // pageType selects the discovery category and is sent as the type parameter.
        return HttpRequest.get("/video/getFindListByType")
                .params("type", "" + pageType)
                .params("pageSize", "20").params("pageNum", "" + pageNum).toObservable(String.class);
    }

    // 关注列表
    public Observable<String> getFollowList(int pageNum) {
        // Paged at 20 per page.
        return HttpRequest.get("/user/getFollowList")
                .params("pageSize", "20").params("pageNum", "" + pageNum).toObservable(String.class);
    }

    /**
     * 金币明细
     */
    public Observable<String> getGoldList(int pageNum) {
        // Paged at 20 per page.
        return HttpRequest.get("/task/getGoldList").params("pageSize", "20").
                params("pageNum", "" + pageNum).toObservable(String.class);
    }

    // 主页关注列表
    public void getHomeFollowList(int pageNum, int pageSize, HttpCallback<String> callback) {
        // Unlike the other list methods, this takes its page size from the caller.
        HttpRequest.get("/video/getHomeFollowList")
                .params("pageSize", "" + pageSize).params("pageNum", "" + pageNum)
                .execute(callback);
    }

    // 主页点赞和评论列表
    public void getHomeMessageList(HttpCallback<String> callback) {
        // Returns praises and comments together for the home screen in one response.
        HttpRequest.get("/video/getHomeMessageList").execute(callback);
    }

    /**
     * When hasContent is true, this loads the follow feed and ignores seed. Otherwise it loads the
     * typed feed, serving a pending cached response first if there is one.
     */
    public void loadVideoList(boolean hasContent, int seed, int pageNum, int pageSize, HttpCallback<String> callback) {
        if (hasContent) {
            getHomeFollowList(pageNum, pageSize, callback);
        } else {
            // 有缓存的视频数据时先使用一次缓存
            boolean hadLoadedVideos = !StringUtils.isEmpty(AppSecurityUtils.cachedValue);
            if (hadLoadedVideos) {
                // The cached string is delivered synchronously on this path, and the callback is
                // called without a null check, so callback must be non-null here.
                callback.onSuccess(AppSecurityUtils.cachedValue);
                // Clearing the cache after one use makes the next call go to the network.
                AppSecurityUtils.cachedValue = null;
                return;
            }
            getVideoListByType(seed, pageNum, pageSize, callback);
        }
    }

    // 获取密钥后回调
    public void fetchKeysThen(KeyCallback callback) {
        // Whether the key cache is bypassed is decided by TaskService's flag, on top of the checks
        // inside fetchEncryptionKeys.
        fetchEncryptionKeys(TaskService.getInstance().isForceKeyRefresh(), callback);
    }

    /**
     * 领取红包雨金币
     */
    public void claimRedRainWithKeys(boolean isDrop, String adType, HttpCallback<String> callback) {
        fetchKeysThen(new KeyCallback() {
            @Override
            public void onKeys(String key, String randomKey, String simpleKey) {
                // Arguments are rearranged: simpleKey goes into submitRedRainGold's UUID slot and
                // key becomes the AES key. randomKey is not used.
                submitRedRainGold(simpleKey, key, isDrop, false, adType, callback);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null && e != null) {
                    // Key-fetch errors are forwarded only when both the callback and the exception
                    // are non-null.
                    callback.onError(e);
                }
            }
        });
    }

    // 评论发布或回复
    public void publishComment(CommentEntity comment, HttpCallback<String> callback) {
        // The comment is posted only after the text check passes. A rejection or check error shows
        // a toast on the main thread, and the callback is never called in those cases.
        ComplianceChecker.getInstance().checkTextAsync(comment.content, new ComplianceChecker.ComplianceCallback() {
            @Override
            public void onPassed() {
                // The whole CommentEntity is serialised to JSON as the body, so every field it
                // holds is sent.
                HttpRequest.post("/video/publishCommentOrReply").upJson(ParseJsonUtils.toJson(comment)).execute(callback);
            }

            @Override
            public void onRejected() {
                // Toasts are posted to the main thread with ThreadUtils instead of being shown
                // from the checker's callback.
                ThreadUtils.runOnUiThread(() -> showSensitiveToast());
            }

            @Override
            public void onError() {
                ThreadUtils.runOnUiThread(() -> showRetryToast());
            }
        });
    }

    private static void showSensitiveToast() {
        // The message tells the user that the content contains sensitive words.
        ToastUtils.showShort("内容含有敏感词汇");
    }


    private static void showRetryToast() {
        // The message asks the user to try again.
        ToastUtils.showShort("请重试");
    }

    // 签到
    public void signIn(HttpCallback<String> callback) {
        fetchKeysThen(new KeyCallback() {
            @Override
            public void onKeys(String key, String randomKey, String simpleKey) {
                // Sign-in sends only appInfo and root. randomKey and simpleKey are not used.
                HashMap<String, String> map = new HashMap<>();
                map.put("appInfo", TaskService.getInstance().getAppInfo());
                map.put("root", TaskService.getInstance().getRootInfo());

                String json = ParseJsonUtils.toJson(map);
                // The payload is encrypted with the fetched key. If that key fails to parse,
                // encryptParams falls back to its keyless cipher.
                String resultEncryptStr = encryptParams(key, json);
                HttpRequest.post("/task/signInKey").params("encrypt", resultEncryptStr).execute(callback);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null && e != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 提交双倍激励
     *
     * @param uuid       广告的uuid
     * @param cpm        广告的当前的cpm
     * @param reward     是否获取到奖励
     * @param adType     广告的类型
     * @param watchTime  观看时间
     * @param adSign     视频播放结束的签名
     * @param adStep     广告步骤
     */
    public void submitDoubleReward(String uuid, String cpm, boolean reward, String adType, long watchTime, String adSign, String adStep, HttpCallback<String> callback) {
        fetchKeysThen(new KeyCallback() {
            @Override
            public void onKeys(String key, String randomKey, String simpleKey) {
                // The signature is assembled differently from submitRedRainGold. Here the second
                // argument is the app secret plus the decoded key, and the last argument is
                // simpleKey XORed with the second key.
                String PRI_KEY = UserManager.getInstance().getPrivateKey();
                // One timestamp is used both in the sign and in the time field, so the two always
                // match.
                String timer = String.valueOf(new Date().getTime());

                String cla = TaskService.getInstance().getAppSecret();
                String chl = TaskService.getInstance().getSecondKey();
                String N = EncryptionUtil.generateBinaryDecrypt(TaskService.getInstance().getEncryptedKey());

                String simplify = CommonAppTools.xorEncryptToString(simpleKey, chl);
                String adpp = cla + N;

                // The ad's own uuid and cpm from the parameters go into the sign and are also put
                // into the map below unchanged.
                String sign = EncryptionUtil.generateGoldSign(DeviceUtils.getUniqueDeviceId(), adpp, cpm, PRI_KEY, uuid, timer, simplify);

                HashMap<String, String> map = new HashMap<>();
                map.put("uuid", uuid);
                map.put("cpm", cpm);

                map.put("time", timer);
                map.put("sign", sign);
                // The debug flag is always sent as "0".
                map.put("debug", "0");
                map.put("appInfo", TaskService.getInstance().getAppInfo());
                map.put("root", TaskService.getInstance().getRootInfo());

                // Booleans are sent as "1" or "0". For example, reward true becomes "1".
                map.put("reward", reward ? "1" : "0");
                map.put("development", DeviceUtils.isDevelopmentSettingsEnabled() ? "1" : "0");
                map.put("adb", DeviceUtils.isAdbEnabled() ? "1" : "0");
                // The installed app's version code is sent as decimal text.
                map.put("versionCode", "" + AppUtils.getAppVersionCode());

                map.put("ad_type", adType);
                map.put("watchTime", String.valueOf(watchTime));
                map.put("adSign", adSign);
                map.put("adStep", adStep);

                // TaskService's extra entries must be added last, after every put, so they are
                // included in the serialised JSON.
                TaskService.getInstance().appendParams(map);

                String json = ParseJsonUtils.toJson(map);
                String resultEncryptStr = encryptParams(key, json);
                // Only the encrypted string is posted. The server gets none of these fields in
                // plain text.
                HttpRequest.post("/task/submitDoubleRewardV3").params("encrypt", resultEncryptStr).execute(callback);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null && e != null) {
                    callback.onError(e);
                }
            }
        });
    }

    // 上传UUID
    public void submitUUID(String uuid) {
        fetchKeysThen(new KeyCallback() {
            @Override
            public void onKeys(String key, String randomKey, String simpleKey) {
                HashMap<String, String> map = new HashMap<>();
                map.put("uuid", uuid);
                String json = ParseJsonUtils.toJson(map);
                String resultEncryptStr = encryptParams(key, json);
                // Fire and forget: both the key-fetch error and the request result are ignored,
                // and there is no callback to report to.
                HttpRequest.post("/task/submitUUIDV2").params("encrypt", resultEncryptStr).execute(new ApiCallback<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 修改用户信息：更新用户基本信息、头像、简介等
     * @param user 包含要更新信息的数据对象
     * @param callback 网络请求回调
     */
    public void updateUserInfo(UserInfoEntity user, HttpCallback<String> callback) {
        // 组合昵称和个人简介做敏感校检
        String sensitiveContent = user.username + "&" + user.introduction;
        // Name and introduction are checked together as "username&introduction". For example,
        // "Tom" and "hi" give "Tom&hi", and a null field becomes the text "null".
        ComplianceChecker.getInstance().checkTextAsync(sensitiveContent, new ComplianceChecker.ComplianceCallback() {
            @Override
            public void onPassed() {
                // 合规：准备请求参数
                HashMap<String, String> params = new HashMap<>();
                // The map is turned into a JSON body. Numeric or nullable fields such as sex,
                // province and city are converted to text first.
                params.put("userId", user.userId);
                params.put("username", user.username);
                params.put("userHeader", user.userHeader);
                params.put("introduction", user.introduction);
                params.put("sex", "" + user.sex);
                params.put("province", "" + user.province);
                params.put("city", "" + user.city);
                params.put("birthday", user.birthday);

                JSONObject jsonObject = new JSONObject(params);

                // 发起网络请求
                HttpRequest.post("/user/updateUserInfo")
                        .upJson(jsonObject.toString())
                        .execute(callback);
            }

            @Override
            public void onRejected() {
                // 不合规：直接回调失败
                ThreadUtils.runOnUiThread(() -> failAfterRejection(callback));
            }

            @Override
            public void onError() {
                // 检测异常：回调失败
                ThreadUtils.runOnUiThread(() -> failAfterError(callback));
            }
        });
    }

    // 主线程回调：敏感词拦截
    private static void failAfterRejection(HttpCallback cb) {
        // The null check allows updateUserInfo to be called without a callback.
        if (cb != null) cb.onError(null);
    }

    // 主线程回调：检测异常
    private static void failAfterError(HttpCallback cb) {
        // Gives the same result as a rejection, so callers can't tell a failed check from
        // sensitive content.
        if (cb != null) cb.onError(null);
    }


    // 提现请求
    public void withdrawMoney(int gold, int wayType, String uuid, String md5, HttpCallback<String> callback) {
        fetchKeysThen(new KeyCallback() {
            @Override
            public void onKeys(String key, String randomKey, String simpleKey) {
                HashMap<String, String> map = new HashMap<>();
                // gold and wayType are sent as decimal text. uuid and md5 are passed through from
                // the caller unchanged.
                map.put("gold", "" + gold);
                map.put("wayType", "" + wayType);
                map.put("uuid", uuid);
                map.put("md5", md5);
                String json = ParseJsonUtils.toJson(map);
                // The withdrawal fields are sent only inside the encrypted payload, built with the
                // key from fetchKeysThen.
                String resultEncryptStr = encryptParams(key, json);
                HttpRequest.post("/task/withdrawMoney").params("encrypt", resultEncryptStr).execute(callback);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null && e != null) {
                    // Key-fetch failures reach the caller only when the exception is non-null. The
                    // withdrawal request is never sent in that case.
                    callback.onError(e);
                }
            }
        });
    }
}

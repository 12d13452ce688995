/*
 * Holds the server's app config as one JSON object, restored from shared preferences on first use
 * and replaced by saveAppConfig, and answers typed lookups through get, bool, num and str, each
 * falling back to a default when a key is absent or JSON null. Beside it lives local state in
 * shared preferences: lifetime flags and counters under their own keys, and day-bound counters in
 * one JSON object stamped with its yyyyMMdd day, which is dropped on the first read of a new day.
 * refreshAsync pulls sign-in progress from the server for the sign-in lookups to read back, and
 * the device methods gather the identifiers and network facts the requests report.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dorbero.base.mei.BaseApplication;
import com.dorbero.base.mei.entity.ActivityConfig;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.entity.MedalEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrilor.lajiao.dialog.AppUpdateDialog;
import com.lanrilor.lajiao.entity.SignInEntity;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.AdUtil;
import app.remote.AppApi;
import app.remote.CommonAppTools;
import callback.ApiCallback;
import detect.RootDetector;
import listener.KeyCallback;

/**
 * The app config from /task/getAppConfig (flags, intervals, keys, amounts), kept in SP so the
 * last one holds until the next arrives, plus the local task state and counters (daily ones
 * start again each day) and what the requests report about the device.
 */
public class TaskService {
    /** Wallet openings, to show its interstitial every second time. */
    public static int counter = 0;

    /**
     * Preference key of the raw config text, read back by the constructor on the next start.
     */
    private static final String CONFIG = "APP_CONFIG";
    /**
     * Preference key of the day-stamped object that holds every daily counter and flag.
     */
    private static final String DAILY = "TASK_DAILY";
    private static final Gson GSON = new Gson();
    /**
     * volatile so that the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile TaskService instance;

    /**
     * Starts empty, so every lookup returns its default until a config has been parsed.
     */
    private JsonObject config = new JsonObject();

    /**
     * Restores the last stored config; stored text that no longer parses leaves the empty object
     * in place.
     */
    private TaskService() {
        String saved = sp().getString(CONFIG, "");
        if (!TextUtils.isEmpty(saved)) {
            parse(saved);
        }
    }

    public static TaskService getInstance() {
        if (instance == null) {
            synchronized (TaskService.class) {
                // The second check inside the lock keeps two threads that both passed the first
                // check from building two instances.
                if (instance == null) {
                    instance = new TaskService();
                }
            }
        }
        return instance;
    }

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    // ---- the server's config ----

    /** Keeps the decrypted config; an empty or broken one leaves the last config in place. */
    public void saveAppConfig(String json) {
        // Parsing comes before storing, so only text that reads as a JSON object ever reaches the
        // preferences.
        if (TextUtils.isEmpty(json) || !parse(json)) {
            return;
        }
        sp().put(CONFIG, json);
        // Drops the cached party config so getPartyConfig builds it again from the new config.
        partyConfig = null;
        // A config without "adEnabled" turns ads on.
        AdUtil.setEnabled(bool("adEnabled", true));
    }

    private boolean parse(String json) {
        try {
            // The field is assigned only after both parsing and the object cast succeed, so
            // non-JSON text or a top-level array such as "[1]" returns false and leaves the old
            // config untouched.
            config = JsonParser.parseString(json).getAsJsonObject();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private JsonElement get(String name) {
        JsonElement e = config.get(name);
        // A missing key and an explicit null both come back as null, so callers need only one
        // check.
        return e == null || e.isJsonNull() ? null : e;
    }

    private boolean bool(String name, boolean def) {
        JsonElement e = get(name);
        if (e == null) return def;
        // Accepts a JSON boolean or a number, where any nonzero number is true: 0 gives false and
        // 2 gives true; an array or object value throws instead of falling back to the default.
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() != 0;
    }

    private long num(String name, long def) {
        JsonElement e = get(name);
        // A fractional number is cut to its whole part by getAsLong, so 1.9 reads as 1.
        return e == null ? def : e.getAsLong();
    }

    private String str(String name, String def) {
        JsonElement e = get(name);
        // A number value comes back as its text, so 5 reads as "5".
        return e == null ? def : e.getAsString();
    }

    public boolean shouldShowInfoAd() {
        return bool("showInfoAd", true);
    }

    public long getBannerRequestInterval() {
        return num("bannerRequestInterval", 30_000);
    }

    public int getAdBannerType() {
        return (int) num("adBannerType", 0);
    }

    public String getTtNewRewardCode() {
        return str("ttNewRewardCode", "");
    }

    public boolean isReportAdRewardError() {
        return bool("reportAdRewardError", false);
    }

    public boolean isReportAdInteractionError() {
        return bool("reportAdInteractionError", false);
    }

    public boolean isReportAdInfoError() {
        return bool("reportAdInfoError", false);
    }

    public long getRequestIntervalTime() {
        return num("requestIntervalTime", 30_000);
    }

    public boolean isShowYYBInteraction() {
        return bool("showYYBInteraction", false);
    }

    public long getInteractionRequestInterval() {
        return num("interactionRequestInterval", 60_000);
    }

    public int getInteractionType() {
        return (int) num("interactionType", 0);
    }

    public long getDrawFlowRequestInterval() {
        return num("drawFlowRequestInterval", 30_000);
    }

    public boolean isShowMsgAndStoreGoodAd() {
        return bool("showMsgAndStoreGoodAd", false);
    }

    public boolean isShowFindPageAd() {
        return bool("showFindPageAd", false);
    }

    public int getAdInfoType() {
        return (int) num("adInfoType", 0);
    }

    public boolean isShowInteraction() {
        return bool("showInteraction", false);
    }

    public String getAppSecret() {
        return str("appSecret", "");
    }

    public String getSecondKey() {
        return str("secondKey", "");
    }

    public String getCpm() {
        // The default is the string "0", not an empty string.
        return str("cpm", "0");
    }

    /** The binary-encoded public key (EncryptionUtil.generateBinaryDecrypt). */
    public String getEncryptedKey() {
        return str("encryptedKey", "");
    }

    /** Keys are fetched again when the config asks, or when a signed-in user has none of their own yet. */
    public boolean isForceKeyRefresh() {
        return bool("forceKeyRefresh", false)
                || (UserManager.getInstance().isLoggedIn() && TextUtils.isEmpty(AdUtil.getUserPriKey()));
    }

    public boolean isCheckUsbConnect() {
        return bool("checkUsbConnect", false);
    }

    public boolean shouldShowLJContent() {
        return bool("showLJContent", true);
    }

    public boolean isTaskModeAllowed() {
        return bool("taskMode", true);
    }

    public int getPixelCount() {
        return (int) num("pixelCount", 20);
    }

    public boolean isPixelEnabled() {
        return bool("pixelEnabled", false);
    }

    public boolean isShowInvite() {
        return bool("showInvite", false);
    }

    public boolean isInviteEnabled() {
        return bool("inviteEnabled", false);
    }

    public String getInviteSubTitle() {
        return str("inviteSubTitle", "");
    }

    public String getInviteCoinUnit() {
        return str("inviteCoinUnit", "");
    }

    public boolean isInviteCashHidden() {
        return bool("inviteCashHidden", false);
    }

    public boolean isPublishVideoEnabled() {
        return bool("publishVideo", false);
    }

    public boolean isStoreCommentEnabled() {
        return bool("storeComment", false);
    }

    public boolean isShortVideoTrialEnabled() {
        return bool("shortVideoTrial", false);
    }

    public boolean isAddWatermark() {
        return bool("addWatermark", true);
    }

    public boolean isForbidZfbWithdraw() {
        return bool("forbidZfbWithdraw", false);
    }

    /** Gold of one reward video. */
    public int getTaskRewardAmount() {
        return (int) num("taskRewardAmount", 0);
    }

    /** Gold of the reward video after a sign-in. */
    public int getTaskLimit() {
        return (int) num("taskLimit", 0);
    }

    /** Gold of an activity-degree reward: the reward video's plus the configured bonus. */
    public int getTaskRewardWithBonus() {
        // With taskRewardAmount 50 and activeRewardBonus 20 this gives 70; with no bonus key it
        // equals the reward video's gold.
        return getTaskRewardAmount() + (int) num("activeRewardBonus", 0);
    }

    public int getRewardVideoTaskLimit() {
        return (int) num("rewardVideoTaskLimit", 10);
    }

    public int getRewardVideoLimit() {
        // Falls back through two keys: with neither set it gives 10, and with only
        // rewardVideoTaskLimit 8 it gives 8.
        return (int) num("rewardVideoLimit", getRewardVideoTaskLimit());
    }

    public float getLayoutScale() {
        JsonElement e = get("layoutScale");
        return e == null ? 1f : e.getAsFloat();
    }

    public List<ActivityConfig> getActivityConfigs() {
        // Each call deserializes a fresh list; a missing or non-array value gives an empty list.
        List<ActivityConfig> list = new ArrayList<>();
        JsonElement e = get("activityConfigs");
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(GSON.fromJson(item, ActivityConfig.class));
            }
        }
        return list;
    }

    /**
     * Cache for getPartyConfig, cleared by saveAppConfig whenever a new config is accepted.
     */
    private ActivityConfig partyConfig;

    /** One object per config, so a decrypted copy text stays decrypted. */
    public ActivityConfig getPartyConfig() {
        JsonElement e = get("partyConfig");
        // Returns null without touching the cache when the config has no party entry.
        if (e == null) {
            return null;
        }
        if (partyConfig == null) {
            partyConfig = GSON.fromJson(e, ActivityConfig.class);
        }
        return partyConfig;
    }

    /** The medal tasks of the medal hall, from the config's "medals". */
    public List<MedalEntity> getMedals() {
        List<MedalEntity> list = new ArrayList<>();
        JsonElement e = get("medals");
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(GSON.fromJson(item, MedalEntity.class));
            }
        }
        return list;
    }

    /** The medals claimed: those the config names and those claimed here since. */
    public List<Integer> getMedalIds() {
        // The server's ids come first, then the locally claimed ones; an id that is in both lists
        // appears twice.
        List<Integer> ids = new ArrayList<>();
        JsonElement e = get("medalIds");
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                ids.add(item.getAsInt());
            }
        }
        for (JsonElement item : claimedMedals()) {
            ids.add(item.getAsInt());
        }
        return ids;
    }

    /** Keeps a medal whose reward was paid, so it is not offered again. */
    public void addMedalId(int taskId) {
        // Read-modify-write of the stored array; the id is appended even if it is already there.
        JsonArray claimed = claimedMedals();
        claimed.add(taskId);
        sp().put("CLAIMED_MEDAL_IDS", claimed.toString());
    }

    private static JsonArray claimedMedals() {
        // The "[]" default lets the first call parse an empty array.
        return JsonParser.parseString(sp().getString("CLAIMED_MEDAL_IDS", "[]")).getAsJsonArray();
    }

    /** Whether the config names a newer build than this one. */
    public boolean needsUpdate() {
        // Compares against RootDetector.getCode(), the same value getAppInfo reports as
        // versionCode.
        return num("latestVersionCode", 0) > RootDetector.getCode();
    }

    /** Offers the newer build the config names; false when this build is the latest. */
    public boolean checkAndShowUpdate(Activity activity) {
        if (!needsUpdate()) {
            return false;
        }
        // Each text comes from the config and is empty when its key is missing.
        new AppUpdateDialog(activity)
                .setVersionText(str("latestVersionName", ""))
                .setContent(str("updateContent", ""))
                .setDownloadUrl(str("updateUrl", ""))
                .showDialog();
        return true;
    }

    /** Appends the config's "extraParams" to a submission, replacing fixed entries of the same name. */
    public void appendParams(HashMap<String, String> map) {
        JsonElement e = get("extraParams");
        if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                // Values are read with getAsString, so a nested object or array value throws.
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    // ---- sign-in ----

    /** The 30 days of the sign-in calendar with each day's coins (VIP users have their own list). */
    public List<SignInEntity> getSignInList(Context context) {
        List<SignInEntity> list = new ArrayList<>();
        // VIP users read "signInCoinsVip", all others "signInCoins".
        JsonElement e = get(UserManager.getInstance().isVip() ? "signInCoinsVip" : "signInCoins");
        if (e != null && e.isJsonArray()) {
            // Every entry carries the same signedDays count and user id; the entries differ only
            // in their coins, and there are as many as the array holds.
            int signed = sp().getInt("SIGNED_DAYS", 0);
            JsonArray coins = e.getAsJsonArray();
            for (int i = 0; i < coins.size(); i++) {
                SignInEntity day = new SignInEntity();
                day.userId = UserManager.getInstance().getUserId();
                day.signedDays = signed;
                day.localCoinNumber = coins.get(i).getAsInt();
                list.add(day);
            }
        }
        return list;
    }

    public boolean isSignedIn() {
        // True only when the stored day matches today's stamp; refreshAsync clears the stamp when
        // the server reports no sign-in today.
        return today().equals(sp().getString("SIGNED_ON", ""));
    }

    /** Coins of the next sign-in day. */
    public Object getSignInCoin() {
        List<SignInEntity> list = getSignInList(BaseApplication.context);
        // The index wraps around the list: with 30 days and 31 days signed, entry 1 is returned;
        // an empty list gives 0.
        return list.isEmpty() ? 0 : list.get(sp().getInt("SIGNED_DAYS", 0) % list.size()).localCoinNumber;
    }

    public boolean isSpecialRewardIndex(int position) {
        JsonElement e = get("specialRewardDays");
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.getAsInt() == position) return true;
            }
        }
        return false;
    }

    /** The configured label of a special sign-in day, else the given one. */
    public String getRewardLabel(int position, String label) {
        JsonElement e = get("specialRewardLabels");
        // Labels are keyed by the position as text, so position 7 looks up "7".
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has(String.valueOf(position))) {
            return e.getAsJsonObject().get(String.valueOf(position)).getAsString();
        }
        return label;
    }

    /** The new-user amounts shown on the sign-in view, from the config, else the first days' coins. */
    public String[] getNewUserMoney(Context context) {
        JsonElement e = get("newUserMoney");
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            // A configured array is used whole, with no cap.
            for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsString());
        } else {
            for (SignInEntity day : getSignInList(context)) {
                // The fallback stops at six entries, so a 30-day list yields the coins of days one
                // to six.
                if (out.size() == 6) break;
                out.add(String.valueOf(day.localCoinNumber));
            }
        }
        return out.toArray(new String[0]);
    }

    // ---- background refresh ----

    /** Brings the sign-in state and the keys up to date, off the main thread. */
    public void refreshAsync() {
        // Logged-out users skip both the sign-in fetch and the key refresh, since initKeysAsync is
        // only reached after this check.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        AppApi.getInstance().getSignIn(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result<SignInEntity> result = ParseJsonUtils.parseDataToResult(s, SignInEntity.class);
                // Only an ok result with data updates the stored state; a failure or an error
                // keeps the previous values.
                if (result.isOk() && result.data != null) {
                    sp().put("SIGNED_DAYS", result.data.signedDays);
                    sp().put("SIGNED_ON", result.data.isSignedToday == 1 ? today() : "");
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        // Starts right after the sign-in request is sent, without waiting for its answer.
        initKeysAsync();
    }

    /** Makes sure the request keys are there (fetching them when stale) before a submission needs them. */
    public void initKeysAsync() {
        AppApi.getInstance().fetchKeysThen(new KeyCallback() {
            @Override
            public void onError(ApiException e) {
            }
        });
    }

    // ---- local task state ----

    private static String today() {
        // Uses the device's default time zone; Locale.US keeps the digits ASCII, so stored stamps
        // compare as plain strings.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Daily values start again on a new day. */
    public void resetDailyTasks() {
        // Reading the daily object is enough, because a stale day is replaced and stored as part
        // of that read.
        dailyValues();
    }

    /** Today's values, kept as one JSON object with the day it belongs to. */
    private JsonObject dailyValues() {
        JsonObject daily;
        try {
            daily = JsonParser.parseString(sp().getString(DAILY, "{}")).getAsJsonObject();
        } catch (Exception e) {
            // Stored text that cannot be read is treated as an empty object and so gets replaced
            // below.
            daily = new JsonObject();
        }
        // An object from another day, or one without a day, is replaced by a fresh object stamped
        // today and stored at once, so after midnight every daily counter reads 0.
        if (!daily.has("day") || !today().equals(daily.get("day").getAsString())) {
            daily = new JsonObject();
            daily.addProperty("day", today());
            sp().put(DAILY, daily.toString());
        }
        return daily;
    }

    private int daily(String name) {
        JsonObject daily = dailyValues();
        // A counter not yet written today reads 0.
        return daily.has(name) ? daily.get(name).getAsInt() : 0;
    }

    private void setDaily(String name, int value) {
        // Going through dailyValues means a write on a new day starts from a fresh object, not
        // yesterday's values.
        JsonObject daily = dailyValues();
        daily.addProperty(name, value);
        sp().put(DAILY, daily.toString());
    }

    public void setShowRewardWatchAdTip(boolean shown) {
        sp().put("SHOW_REWARD_WATCH_AD_TIP", shown);
    }

    public boolean isShowRewardWatchAdTip() {
        return sp().getBoolean("SHOW_REWARD_WATCH_AD_TIP", false);
    }

    public void setShowRewardVideoPermission(boolean shown) {
        sp().put("SHOW_REWARD_VIDEO_PERMISSION", shown);
    }

    public boolean isShowRewardVideoPermission() {
        return sp().getBoolean("SHOW_REWARD_VIDEO_PERMISSION", false);
    }

    public void increaseWatchRewardVideoNumber() {
        setDaily("REWARD_VIDEOS", daily("REWARD_VIDEOS") + 1);
        // The lifetime total never resets, unlike the daily count beside it.
        sp().put("REWARD_VIDEOS_TOTAL", sp().getInt("REWARD_VIDEOS_TOTAL", 0) + 1);
    }

    /** After the first reward video ever, the permission guide comes before the next one. */
    public boolean isRewardPermissionGuideDue() {
        return sp().getInt("REWARD_VIDEOS_TOTAL", 0) > 0;
    }

    public void setWatchRewardVideo(boolean watching) {
        sp().put("WATCHING_REWARD_VIDEO", watching);
    }

    public void increaseWatchSmallVideo() {
        setDaily("SMALL_VIDEOS", daily("SMALL_VIDEOS") + 1);
    }

    public int getWatchSmallVideoCount() {
        return daily("SMALL_VIDEOS");
    }

    public void setWatchVideoGiveGold(boolean given) {
        setDaily("SIGN_VIDEO_GOLD", given ? 1 : 0);
    }

    /** Gold earned by a task while the task centre was away, shown when it comes back. */
    public void setTaskRewardGoldNum(int gold) {
        sp().put("TASK_REWARD_GOLD", gold);
    }

    public int getTaskRewardGoldNum() {
        return sp().getInt("TASK_REWARD_GOLD", 0);
    }

    public int getRedRainCircleCount() {
        return sp().getInt("RED_RAIN_CIRCLE", 0);
    }

    public void setRedRainCircle(int count) {
        sp().put("RED_RAIN_CIRCLE", count);
    }

    public void setOpenTreasureLastTime(long time) {
        sp().put("OPEN_TREASURE_TIME", time);
    }

    /** Milliseconds until the treasure box opens again (config "treasureInterval"). */
    public long getOpenTreasureRemaining() {
        // With the last opening at T and the default interval of 600000 ms, a call at T plus four
        // minutes gives 360000; a negative result means the interval has passed.
        return sp().getLong("OPEN_TREASURE_TIME") + num("treasureInterval", 10 * 60_000) - System.currentTimeMillis();
    }

    public boolean isTreasureReady() {
        return getOpenTreasureRemaining() <= 0;
    }

    /** A countdown as mm:ss. */
    public String formatMoney(int seconds) {
        // 125 seconds gives "02:05"; minutes above 99 simply print more digits.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setEggDareReward(int level, boolean received) {
        // Each level has its own daily flag, stored as 1 when received, so all levels open again
        // on a new day.
        setDaily("EGG_DARE_" + level, received ? 1 : 0);
    }

    public boolean isEggDareRewardReceived(int level) {
        return daily("EGG_DARE_" + level) == 1;
    }

    /** The number of people taking the dare today: the configured base, growing through the day. */
    public int generateDareCount() {
        Calendar now = Calendar.getInstance();
        // Minutes since local midnight, from 0 to 1439.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // At 10:30 with the defaults: 1000 + 630 × 3 = 2890.
        return (int) num("dareBaseCount", 1000) + minutes * (int) num("dareGrowth", 3);
    }

    public int getCarveUpCount() {
        return daily("CARVE_UP");
    }

    public void increaseCraveUpGold() {
        setDaily("CARVE_UP", daily("CARVE_UP") + 1);
    }

    public void setActiveDegreeReward(int level, boolean received) {
        setDaily("ACTIVE_DEGREE_" + level, received ? 1 : 0);
    }

    public boolean isActiveDegreeRewardReceived(int level) {
        return daily("ACTIVE_DEGREE_" + level) == 1;
    }

    public void setExposureInteractionAd(boolean shown) {
        // Stores the time of showing, or 0 when cleared.
        sp().put("INTERACTION_AD_SHOWN_AT", shown ? System.currentTimeMillis() : 0L);
    }

    public boolean isScriptPlugEnabled() {
        return sp().getBoolean("SCRIPT_PLUG", false);
    }

    public void setScriptPlug(boolean found) {
        sp().put("SCRIPT_PLUG", found);
    }

    // ---- the device, as the requests report it ----

    public String getAndroidId() {
        String id = Settings.Secure.getString(BaseApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is reported as an empty string.
        return id == null ? "" : id;
    }

    public String getDeviceId() {
        return getAndroidId();
    }

    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public boolean isRooted() {
        // Looks for an su binary in each listed directory, then for the test-keys tag in the
        // build.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public String getRootInfo() {
        return isRooted() ? "1" : "0";
    }

    public String getAppInfo() {
        JsonObject info = new JsonObject();
        Context context = BaseApplication.context;
        info.addProperty("packageName", context.getPackageName());
        info.addProperty("versionCode", RootDetector.getCode());
        info.addProperty("deviceId", getDeviceId());
        info.addProperty("model", Build.MODEL);
        // The client field comes from DeviceUtils.getUniqueDeviceId(), separate from the
        // ANDROID_ID reported as deviceId.
        info.addProperty("client", DeviceUtils.getUniqueDeviceId());
        return info.toString();
    }

    public String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in the order the interfaces are listed;
            // any exception gives an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public String getMacAddress() {
        return CommonAppTools.getMacAddress();
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /** Milliseconds since this process started. */
    public long getOnlineTime() {
        // Both values are on the elapsed-realtime clock, so time spent in deep sleep counts too.
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    public boolean hasSystemProxy() {
        // Reads only the JVM property http.proxyHost.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public boolean isProxyEnabled(Activity activity) {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        return cm != null && cm.getDefaultProxy() != null;
    }

    public boolean isVpnActive() {
        ConnectivityManager cm = BaseApplication.context.getSystemService(ConnectivityManager.class);
        // Looks only at the active network; a null at any step gives false.
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}

/*
 * Static helpers for device and environment checks, string decryption and XOR encoding, number and
 * date formatting, asset reading and install-state detection. Apart from the install-state cache,
 * each helper stands alone and keeps no state between calls. getInstallState computes its answer
 * once under a lock, persists flags through SPUtils, and returns the cached value afterwards.
 * Failures in decryption, asset reading or install detection are caught and turned into a fallback
 * value (empty string, partial text or state 0), not thrown.
 */
package app.remote;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import app.task.TaskService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.R;
import com.lanrilor.lajiao.entity.SongEntity;
import crypto.AesCipher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CommonAppTools {
    public static List<SongEntity> songs = new ArrayList<>();
    /**
     * Holds -1 until getInstallState has run, then 0, 1 or 2 for the rest of the process.
     */
    public static int installState = -1;
    private static final Object installLock = new Object();
    private static int storedVersionCode = -1;
    public static boolean isActive = false;
    public static boolean isSpecialDevice() {
        // The ADB check runs only when the task service has USB-connect checking turned on;
        // otherwise the answer is false.
        if (TaskService.getInstance().isCheckUsbConnect()) {
            return DeviceUtils.isAdbEnabled();
        }
        return false;
    }

    public static boolean isRunningInMultiWindow(Context context) {
        String multiWindowPkg = context.getString(R.string.multi_window_package_names);
        // The resource holds comma-separated names, and a match is any name appearing as a
        // substring of the app's private files directory path.
        String[] multiWindowNames = multiWindowPkg.split(",");
        String id = context.getFilesDir().getPath();
        for (String name : multiWindowNames) {
            if (id.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 字符串解密
     *
     * @param data 被解密的数据
     * @param token 秘钥
     * @return 返回解密后的数据
     */
    public static String decryptString(String data, String token) {
        try {
            // The key comes from AesCipher.createKey(token) and is then used to decrypt data; any
            // exception from either step yields an empty string.
            String pwd = AesCipher.createKey(token);
            return AesCipher.decrypt(pwd, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // XORs the bytes of data with the repeated bytes of token, then encodes the result
    public static String xorEncryptToString(String token, String data) {
        byte[] tokenArr = data.getBytes(StandardCharsets.UTF_8);
        byte[] dataArr = token.getBytes(StandardCharsets.UTF_8);
        // Each data byte is XORed with the token byte at index i modulo the token length, so the
        // token repeats over longer data. With a 3-byte token, data byte 4 uses token byte 1.
        for (int i = 0; i < tokenArr.length; i++) {
            tokenArr[i] = (byte)(tokenArr[i] ^ dataArr[i % dataArr.length]);
        }
        return ByteEncoder.encode(tokenArr);
    }

    public static String formatWan(int i) {
        if (i <= 0) {
            return "0.00";
        }
        // With the value divided by 10000, 12345 becomes 1.2345 and formats as "1.23"; any
        // non-positive input short-circuits to "0.00" above.
        DecimalFormat df = new DecimalFormat("#0.00");
        float value = (float) i / 10000.0f;
        return df.format(value);
    }

    public static String getMacAddress() {
        // Returns the first SHA-1 signing-certificate fingerprint with colons removed and in lower
        // case, or an empty string when there is none.
        List<String> list = AppUtils.getAppSignaturesSHA1();
        if (CollectionUtils.isNotEmpty(list)) {
            Iterator<String> iterator = list.iterator();
            if (iterator.hasNext()) {
                return iterator.next().replaceAll(":", "").toLowerCase();
            }
        }
        return "";
    }

    public static String readAssetText(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //Return an AssetManager instance for your application's package
        AssetManager am = context.getAssets();
        //Create a BufferedReader to read lines; closing it closes the asset stream too
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String str;
            //Read each line and add them to stringBuilder using append method
            while ((str = br.readLine()) != null) {
                // Lines are joined with no separator, so line breaks in the asset are lost; on an
                // IOException the text read so far is returned.
                stringBuilder.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    // 1 = first install, 2 = upgraded from an older version, 0 = otherwise
    public static int getInstallState(Context context) {
        // The unlocked check lets later calls skip the lock; the second check inside stops two
        // threads from both running the first-install branch.
        if (installState == -1) {
            synchronized (installLock) {
                if (installState == -1) {
                    try {
                        int versionCode = AppUtils.getAppVersionCode();
                        boolean firstInstall = SPUtils.getInstance().getBoolean("FIRST_INSTALL", true);
                        if (firstInstall) {
                            SPUtils.getInstance().put("FIRST_INSTALL", false);
                            SPUtils.getInstance().put("VERSION_CODE", versionCode);
                            storedVersionCode = versionCode;
                            installState = 1;
                        } else {
                            int lastVersionCode = SPUtils.getInstance().getInt("VERSION_CODE", 0);
                            storedVersionCode = lastVersionCode;
                            // A stored code of 5 with a current code of 7 gives state 2; equal or
                            // higher stored codes give 0.
                            if (lastVersionCode < versionCode) {
                                installState = 2;
                            } else {
                                installState = 0;
                            }
                        }
                    } catch (Exception e) {
                        // A failure while reading the version or preferences is reported as an
                        // ordinary launch.
                        installState = 0;
                    }
                }
            }
        }
        return installState;
    }

    /**
     * 是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getDefault();
        // Both calendars use the device's default zone, so the same pair of instants can compare
        // differently on devices in different zones.
        calendarOne.setTimeZone(timeZone);
        calendarTwo.setTimeZone(timeZone);
        //用给定的 long 值设置此 Calendar 的当前时间值
        calendarOne.setTimeInMillis(time1);
        calendarTwo.setTimeInMillis(time2);
        //如果年和天数都一样
        return calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR) &&
                calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isAppScheme(String url) {
        return url.startsWith("") || url.startsWith("") ||
                url.startsWith("") || url.startsWith("dati://");
    }

    private static final Pattern pattern = Pattern.compile("");

    public static boolean isAndroid13OrAbove() {
        // TIRAMISU is API level 33, so this is true on Android 13 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}

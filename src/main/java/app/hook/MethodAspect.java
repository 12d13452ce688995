/*
 * Supplies around-advice bodies for calls that read device identifiers, network addresses,
 * installed apps, content queries and shell commands, each choosing between the real call, a
 * stored result and a fixed default. isHookEnabled, backed by the privacy-agreement flag in
 * AppPrefs, gates most handlers; while it is false they return an empty string, null, 0 or an
 * empty array. resolveCachedResult caches per join point string and caps real calls at two unless
 * passing through; aroundLimitCall reruns the real call at most once per five minutes per key. The
 * static initializer builds the singleton, and getInstance reports its failure.
 */
package app.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.LogUtils;
import prefs.AppPrefs;
import app.remote.IntParser;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class MethodAspect {

	/* AOP Aspect */
	public static MethodAspect instance = null;
	/**
	 * Results kept by resolveCachedResult when cachePast is false, keyed by join point string; a
	 * null result is never stored here.
	 */
	private static Map<String, Object> stringCache = new ConcurrentHashMap<>(16);
	/**
	 * How many times resolveCachedResult has tried the real call for each join point string; the
	 * count stops rising at 2.
	 */
	private static Map<String, Integer> countCache = new ConcurrentHashMap<>(16);
	/**
	 * Timestamped results for aroundLimitCall, keyed by a join point string, a join point target,
	 * or a join point string with its arguments appended.
	 */
	private static Map<Object, CacheEntry> resultCache = new ConcurrentHashMap<>(16);
	/**
	 * Handed back in place of the real installed-application query; this class only returns it, so
	 * every caller gets the same list object.
	 */
	private static final List<ApplicationInfo> installedApplications = new ArrayList<>();
	private static final List<PackageInfo> installedPackages = new ArrayList<>();
	/**
	 * Fixed-key values shared across handlers: KEY_HARDWARE_ADDRESS, and KEY_ANDROID_ID, which the
	 * settings and secure-string handlers write and aroundGetAndroidId reads.
	 */
	private static final Map<String, Object> secureCache = new ConcurrentHashMap<>(16);
	private static final Map<String, Integer> secureCountCache = new ConcurrentHashMap<>(16);
	/**
	 * Set only when the static initializer throws, so getInstance can pass the cause along.
	 */
	private static Throwable initError = null;

	static {
		// Any throwable is caught so class loading still succeeds; instance then stays null and
		// getInstance throws on first use.
		try {
			initInstance();
		} catch (Throwable e) {
			initError = e;
		}
	}

	public static Map getCacheMap() {
		return secureCache;
	}

	/**
	 * Fixed at false, so every logAspect and isVerbose check skips its logging and no stack
	 * summary is built.
	 */
	private static boolean isDebug() {
		return false;
	}

	public static List getInstalledApplications() {
		return installedApplications;
	}

	public static List getInstalledPackages() {
		return installedPackages;
	}

	private static void initInstance() {
		instance = new MethodAspect();
	}

	public static MethodAspect getInstance() {
		if (instance == null) {
			throw new NoAspectBoundException("com.lanrilor.lajiao.aop.MethodAspect", initError);
		}
		return instance;
	}

	private static boolean checkEnabled() {
		// Every handler that consults isHookEnabled defers to this flag, so those hooks return
		// their defaults until AppPrefs reports agreement.
		return AppPrefs.isPrivacyAgreed();
	}

	private static void logAspect(String tag, String msg) {
		if (isDebug()) {
			LogUtils.d(tag, msg);
		}
	}

	/**
	 * Joins depth frames starting below the top of the current thread's stack; with depth 10 it
	 * reads indices 4 to 13, and any index past the end prints as a bottom-of-stack marker.
	 */
	public static String stackTraceSummary(int depth) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StringBuilder stack = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			stack.append(formatStackFrame(elements, i)).append(" ");
		}
		return stack.toString();
	}

	/**
	 * Returns null for a null point, a null args array or an index past the end, so callers can
	 * test the result with instanceof without guarding first.
	 */
	private Object getArgAt(ProceedingJoinPoint point, int index) {
		if (point != null && point.getArgs() != null && point.getArgs().length > index) {
			return point.getArgs()[index];
		}
		return null;
	}

	private boolean hasArguments(ProceedingJoinPoint point) {
		return point != null && point.getArgs() != null && point.getArgs().length > 0;
	}

	/**
	 * A null point counts as allowed; otherwise the class containing the call site is checked
	 * against five package prefixes. Callers pass the result as cachePast, so calls from the
	 * listed packages take the cached path, while all others run the real method every time.
	 */
	private boolean isAllowedLocation(ProceedingJoinPoint point) {
		if (point == null) {
			return true;
		}
		String packageName = point.getSourceLocation().getWithinType().getName();
		return !packageName.startsWith("com.bytedance") && !packageName.startsWith("com.qq.e.comm")
				&& !packageName.startsWith("com.kwad") && !packageName.startsWith("com.kuaishou")
				&& !packageName.startsWith("com.umeng");
	}

	/**
	 * A true result needs API 28 or higher when RomUtils.isXiaomi() is true, otherwise API 29 or higher. API
	 * 28 with RomUtils.isXiaomi() true still returns false, so the first case actually needs 29 as well. The
	 * target must also be a Class whose simple name contains TelephonyManager.
	 */
	private boolean isTelephonyCall(ProceedingJoinPoint point) {
		if (RomUtils.isXiaomi()) {
			if (Build.VERSION.SDK_INT < 28) {
				return false;
			}
		} else {
			if (Build.VERSION.SDK_INT < 29) {
				return false;
			}
		}
		if (Build.VERSION.SDK_INT == 28 && RomUtils.isXiaomi()) { // Android 9
			return false;
		}
		// The target must be a Class object, which is the case for a method called on a Class
		// instance, such as a reflective method lookup.
		if (point == null) {
			return false;
		}
		if (point.getTarget() == null) {
			return false;
		}
		Object target = point.getTarget();
		if (!(target instanceof Class<?>)) {
			return false;
		}
		return ((Class<?>) target).getSimpleName().contains("TelephonyManager");
	}

	/**
	 * Any exception from the real call is logged in debug builds and thrown on to the caller, as
	 * the real call would throw it.
	 */
	public Object proceedOriginal(ProceedingJoinPoint point) throws Throwable {
		try {
			// Proceeds with the same arguments, unchanged.
			return point.proceed(point.getArgs());
		} catch (Throwable e) {
			if (isDebug()) {
				LogUtils.e("MethodAspect", "aroundOldResult exception", e);
			}
			throw e;
		}
	}

	/**
	 * Returns defaultResult when point is null, when enabled is false, or when anything inside
	 * throws, including the real call. With cachePast false a stored result is returned at once;
	 * without one, the real call runs only while the count is below 2. Example: a method that
	 * keeps returning null runs on call 1 (count 0 to 1) and call 2 (1 to 2), then returns null
	 * from call 3 on without running. With cachePast true the real call runs every time and
	 * nothing is stored.
	 */
	public Object resolveCachedResult(ProceedingJoinPoint point, boolean enabled, Object defaultResult, boolean cachePast) {
		if (point == null) {
			return defaultResult;
		}
		try {
			// The key is the join point's string form, which does not include argument values;
			// most callers set cachePast from hasArguments, so calls that take arguments bypass
			// the shared entry.
			String key = point.toString();
			logAspect("MethodAspect", key + " enable=" + enabled);
			if (enabled) {
				Object result = null;
				if (!cachePast) {
					result = stringCache.get(key);
				}
				if (result == null) {
					int count = IntParser.parse(countCache.get(key), 0);
					if (count < 2 || cachePast) {
						// 前两次调用获取真实值
						result = proceedOriginal(point);
					}
					// Nulls are not stored, so the next call finds no entry and falls back to the
					// count check.
					if (!cachePast && result != null) {
						stringCache.put(key, result);
					}
					if (count < 2) {
						countCache.put(key, count + 1);
					}
				}
				if (isDebug()) {
					String location = point.getSourceLocation().getWithinType().getName();
					logAspect("MethodAspect",
							key + " enable=true value=" + result + " location=" + location + " ignoreCache=" + cachePast
									+ " count = " + IntParser.parse(countCache.get(key), 0));
				}
				return result;
			}
			logAspect("MethodAspect", key + " enable=false");
		} catch (Throwable e) {
			if (isDebug()) {
				LogUtils.e("MethodAspect", "aroundResult exception", e);
			}
		}
		return defaultResult;
	}

	/**
	 * The offset of 4 skips the topmost frames, which include getStackTrace and stackTraceSummary;
	 * depth 0 reads elements[4], and on a stack of 4 or fewer frames every entry becomes the
	 * marker.
	 */
	private static String formatStackFrame(StackTraceElement[] elements, int depth) {
		int index = depth + 4;
		if (index >= elements.length) {
			return "<bottom of call stack>";
		}
		StackTraceElement element = elements[index];
		return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
	}

	public static void logMethod(String tag, String msg) {
		logAspect(tag, msg);
	}

	public static boolean isVerbose() {
		return isDebug();
	}

	public static boolean isHookEnabled() {
		return checkEnabled();
	}

	/**
	 * Methods without arguments share one cached entry; with arguments, the real call runs every
	 * time the flag is on.
	 */
	public Object aroundCallGetCached(ProceedingJoinPoint joinPoint) {
		return resolveWithNull(joinPoint, isHookEnabled(), hasArguments(joinPoint));
	}

	public Object aroundCallGetIntCached(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), 0, hasArguments(joinPoint));
	}

	public Object aroundCallGetStringCached(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), "", hasArguments(joinPoint));
	}

	/**
	 * Passes enabled as false, so this handler returns an empty string and never runs the real
	 * call.
	 */
	public Object aroundCallGetStringUncached(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, false, "", hasArguments(joinPoint));
	}

	/**
	 * Matches aroundCallGetNullableCached: both choose caching by the call site's package through
	 * isAllowedLocation.
	 */
	public Object aroundCallGetNullable(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), null, isAllowedLocation(joinPoint));
	}

	public Object aroundCallGetNullableCached(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), null, isAllowedLocation(joinPoint));
	}

	public Object resolveWithNull(ProceedingJoinPoint joinPoint, boolean enabled, boolean cachePast) {
		return resolveCachedResult(joinPoint, enabled, null, cachePast);
	}

	public Object aroundCallGetFallback(ProceedingJoinPoint joinPoint) {
		return resolveWithNull(joinPoint, isHookEnabled(), hasArguments(joinPoint));
	}

	/**
	 * Returns null without running the real method, whatever the flag says.
	 */
	public Object aroundReturnNull(ProceedingJoinPoint joinPoint) {
		return null;
	}

	public Object aroundReturnNullAlt(ProceedingJoinPoint joinPoint) {
		return null;
	}

	public Object aroundGetStringDefault(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), "", hasArguments(joinPoint));
	}

	/**
	 * cachePast is false even when arguments are present, so every call shares one entry whatever
	 * the argument values.
	 */
	public Object aroundGetStringCacheless(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), "", false);
	}

	/**
	 * Answers with the shared list instead of running the real query.
	 */
	public Object aroundGetInstalledApplications(ProceedingJoinPoint joinPoint) {
		return getInstalledApplications();
	}

	public Object aroundGetInstalledPackages(ProceedingJoinPoint joinPoint) {
		return getInstalledPackages();
	}

	public Object aroundGetSubscriberIdCached(ProceedingJoinPoint joinPoint) {
		return resolveWithNull(joinPoint, isHookEnabled(), hasArguments(joinPoint));
	}

	public Object aroundGetStringDefaultCached(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), "", hasArguments(joinPoint));
	}

	public Object aroundGetStringNoDefault(ProceedingJoinPoint joinPoint) {
		return resolveCachedResult(joinPoint, isHookEnabled(), "", false);
	}

	/**
	 * With the flag off this returns null, not the empty string that resolveCachedResult would
	 * give as its default.
	 */
	public Object aroundCallGetProperty(ProceedingJoinPoint joinPoint) {
		if (isHookEnabled()) {
			return resolveCachedResult(joinPoint, isHookEnabled(), "", hasArguments(joinPoint));
		}
		return null;
	}

	public Object aroundCallQueryBroadcastReceivers(ProceedingJoinPoint joinPoint) {
		logMethod("MethodAspect", "aroundCallQueryBroadcastReceivers");
		// enabled is true and cachePast is true, so the real query runs every time. An empty list
		// is returned only if the real query throws.
		return resolveCachedResult(joinPoint, true, new ArrayList<>(), true);
	}

	/**
	 * Only commands containing the MAC-address read or the package-list command are intercepted.
	 * With the flag on they run for real each time, since cachePast is true; with it off the
	 * caller gets the FakeProcess and reads empty output. Any other command, or a first argument
	 * that is not a String, such as a String array, runs unchanged.
	 */
	public Object aroundRuntimeExec(ProceedingJoinPoint joinPoint) throws Throwable {
		Object command = getArgAt(joinPoint, 0);
		if (command instanceof String) {
			String cmd = (String) command;
			if (cmd.contains("cat /sys/class/net/wlan0/address") || cmd.contains("pm list package")) {
				logMethod("MethodAspect", "Runtime.exec command=" + command);
				return resolveCachedResult(joinPoint, isHookEnabled(), FakeProcess.getInstance(), true);
			}
		}
		return proceedOriginal(joinPoint);
	}

	/**
	 * Same scheme for any String command containing nbtstat.
	 */
	public Object aroundRuntimeExecNbtstat(ProceedingJoinPoint joinPoint) throws Throwable {
		Object command = getArgAt(joinPoint, 0);
		if (command instanceof String && ((String) command).contains("nbtstat")) {
			logMethod("MethodAspect", "Runtime.exec command=" + command);
			return resolveCachedResult(joinPoint, isHookEnabled(), FakeProcess.getInstance(), true);
		}
		return proceedOriginal(joinPoint);
	}

	/**
	 * Returns an empty array, not null, while the flag is off. The first non-null real address is
	 * stored under one fixed key and returned for every later call on any target; a null result is
	 * not stored, so the next call tries again.
	 */
	public Object aroundGetHardwareAddress(ProceedingJoinPoint joinPoint) throws Throwable {
		byte[] empty = new byte[0];
		if (!isHookEnabled() || joinPoint == null) {
			return empty;
		}
		if (getCacheMap().get("KEY_HARDWARE_ADDRESS") == null) {
			Object result = proceedOriginal(joinPoint);
			if (result != null) {
				getCacheMap().put("KEY_HARDWARE_ADDRESS", result);
				return result;
			}
			return empty;
		}
		return getCacheMap().get("KEY_HARDWARE_ADDRESS");
	}

	/**
	 * Keys aroundLimitCall by the target object, so each address object has its own five-minute
	 * entry; this path runs whatever the flag says, and a null real result is stored as null.
	 */
	public Object aroundGetHostAddress(ProceedingJoinPoint joinPoint) throws Throwable {
		Object bt = null;
		bt = aroundLimitCall(joinPoint, joinPoint.getTarget(), bt);
		if (isVerbose()) {
			String stack = stackTraceSummary(10);
			logMethod("MethodAspect", "aroundGetHost=======Address joinPoint = " + joinPoint.getSignature().getName()
					+ ", stack = " + stack);
		}
		return bt;
	}

	/**
	 * Runs the real call when key has no entry or its entry is at least 300000 ms old, stores the
	 * outcome with the current time and returns the real result; otherwise it returns the stored
	 * one. A null real result stores defaultResult, but this call still returns null. Example: a
	 * call at t=0 runs and stores; one at t=299999 reuses the entry; one at t=300000 runs again.
	 * An exception from the real call propagates and leaves the old entry in place.
	 */
	public Object aroundLimitCall(ProceedingJoinPoint joinPoint, Object key, Object defaultResult) throws Throwable {
		Object result;
		CacheEntry bt = resultCache.get(key);
		long fiveMinutesMillis = 300000L;
		if (bt == null || System.currentTimeMillis() - bt.getTimestamp() >= fiveMinutesMillis) {
			if (isDebug()) {
				String stack = stackTraceSummary(10);
				logAspect("MethodAspect", "aroundLimitCall 真正调用的地方 = " + key + ", stack = " + stack);
			}
			result = joinPoint.proceed(joinPoint.getArgs());
			logAspect("MethodAspect", "===aroundLimitCall=== actual getResult aroundLimitCall key = " + key
					+ ",result = " + result);
			if (result != null) {
				resultCache.put(key, new CacheEntry(System.currentTimeMillis(), result));
			} else {
				resultCache.put(key, new CacheEntry(System.currentTimeMillis(), defaultResult));
			}
			return result;
		}
		result = bt.result;
		logAspect("MethodAspect", "===aroundLimitCall=== return cache result aroundLimitCall key = " + key
				+ ",result = " + result);
		return result;
	}

	/**
	 * Returns null without calling the real method while the flag is off.
	 */
	public Object aroundLimitedStringCall(ProceedingJoinPoint joinPoint) throws Throwable {
		Object bt = null;
		if (isHookEnabled()) {
			bt = aroundLimitCall(joinPoint, joinPoint.toString(), null);
		}
		return bt;
	}

	public Object aroundLimitedPointCall(ProceedingJoinPoint joinPoint) throws Throwable {
		Object bt = null;
		if (isHookEnabled()) {
			bt = aroundLimitCall(joinPoint, joinPoint.toString(), null);
		}
		return bt;
	}

	/**
	 * The call is rate-limited only when the first argument is a String. The key appends each
	 * argument's string plus an underscore, so arguments ("pkg", 0) add "pkg_0_" and each argument
	 * combination gets its own five-minute entry. Other argument shapes run the real call
	 * directly, and no path here checks the flag.
	 */
	public Object aroundCallGetApplicationInfo(ProceedingJoinPoint joinPoint) throws Throwable {
		Object bt = null;
		if (isVerbose()) {
			logMethod("MethodAspect",
					"aroundCallGetApplicationInfo before real process,stack = " + stackTraceSummary(10));
		}
		if (joinPoint.getArgs().length > 0) {
			Object object = joinPoint.getArgs()[0];
			if (object instanceof String) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < joinPoint.getArgs().length; i++) {
					Object arg = joinPoint.getArgs()[i];
					builder.append(arg.toString());
					builder.append("_");
				}
				logMethod("MethodAspect", "args = " + builder);
				bt = aroundLimitCall(joinPoint, joinPoint.toString() + builder, null);
			} else {
				bt = proceedOriginal(joinPoint);
			}
		} else {
			bt = proceedOriginal(joinPoint);
		}
		return bt;
	}

	/**
	 * Same rate limit as aroundCallGetApplicationInfo for a String first argument; otherwise
	 * resolveWithNull with both flags true runs the real call each time but returns null if it
	 * throws.
	 */
	public Object aroundCallGetPackageInfo(ProceedingJoinPoint joinPoint) throws Throwable {
		Object bt = null;
		if (isVerbose()) {
			logMethod("MethodAspect",
					"aroundCallGetPackageInfo before real process,stack = " + stackTraceSummary(10));
		}
		if (joinPoint.getArgs().length > 0) {
			Object object = joinPoint.getArgs()[0];
			if (object instanceof String) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < joinPoint.getArgs().length; i++) {
					Object arg = joinPoint.getArgs()[i];
					builder.append(arg.toString());
					builder.append("_");
				}
				logMethod("MethodAspect", "args = " + builder);
				logMethod("MethodAspect", "location = " + joinPoint.getSourceLocation().getWithinType().getName());
				bt = aroundLimitCall(joinPoint, joinPoint.toString() + builder.toString(), null);
			} else {
				bt = resolveWithNull(joinPoint, true, true);
			}
		} else {
			bt = resolveWithNull(joinPoint, true, true);
		}
		return bt;
	}

	/**
	 * Only queries whose Uri string contains "book", "his" or "siminfo" are intercepted; they run
	 * for real each time when the flag is on and return null when it is off. The match is a plain
	 * substring test on the whole Uri string.
	 */
	public Object aroundContentResolverQuery(ProceedingJoinPoint joinPoint) throws Throwable {
		Object result = null;
		Object object = getArgAt(joinPoint, 0);
		if (object instanceof Uri) {
			if (object.toString().contains("book") || object.toString().contains("his") || object.toString().contains("siminfo")) {
				logMethod("MethodAspect", "RContentResolverQuery uri=" + object);
				result = resolveWithNull(joinPoint, isHookEnabled(), true);
			} else {
				result = proceedOriginal(joinPoint);
			}
		} else {
			result = proceedOriginal(joinPoint);
		}
		return result;
	}

	/**
	 * Only lookups whose second argument is "android_id" are handled. With the flag off they
	 * return an empty string; with it on, the first non-null real value is stored under
	 * KEY_ANDROID_ID and returned from then on.
	 */
	public Object aroundGetSettingString(ProceedingJoinPoint joinPoint) throws Throwable {

		Object result = getArgAt(joinPoint, 1);
		logMethod("MethodAspect", "POINT_CUT_CONTENT_SETTING_GET_STRING:" + result);
		if (result instanceof String && ((String) result).equals("android_id")) {
			if (!isHookEnabled()) {
				return "";
			}
			if (getCacheMap().get("KEY_ANDROID_ID") == null) {
				Object bt = proceedOriginal(joinPoint);
				if (bt != null) {
					getCacheMap().put("KEY_ANDROID_ID", bt);
					return bt;
				}
				return "";
			}
			return getCacheMap().get("KEY_ANDROID_ID");
		}
		return proceedOriginal(joinPoint);
	}

	/**
	 * Same logic and same KEY_ANDROID_ID entry as aroundGetSettingString, so whichever runs first
	 * fills the value that both return afterwards.
	 */
	public Object aroundGetSecureString(ProceedingJoinPoint joinPoint) throws Throwable {

		Object result = getArgAt(joinPoint, 1);
		logMethod("MethodAspect", "POINT_CUT_CONTENT_SECURE_GET_STRING:" + result);

		if (result instanceof String && ((String) result).equals("android_id")) {
			if (!isHookEnabled()) {
				return "";
			}
			if (getCacheMap().get("KEY_ANDROID_ID") == null) {
				Object bt = proceedOriginal(joinPoint);
				if (bt != null) {
					getCacheMap().put("KEY_ANDROID_ID", bt);
					return bt;
				}
				return "";
			}
			return getCacheMap().get("KEY_ANDROID_ID");
		}
		return proceedOriginal(joinPoint);
	}

	/**
	 * The target is the Method being invoked, and its name picks the treatment: getSubscriberId
	 * always gets null because enabled is false; the IMEI-style names go through the capped cache;
	 * the SIM serial, Wi-Fi and phone-number names run for real when the flag is on; the two
	 * installed-list names get the shared lists. Because the cache key is the invoke call's join
	 * point string, not the invoked name, getImei, getDeviceId and getMeid share one entry.
	 */
	public Object aroundMethodInvoke(ProceedingJoinPoint joinPoint) throws Throwable {
		Object result = null;
		Object target = joinPoint.getTarget();
		if (target instanceof java.lang.reflect.Method) {
			java.lang.reflect.Method method = (java.lang.reflect.Method) target;
			String name = method.getName();
			if ("getSubscriberId".equals(name)) {
				logMethod("MethodAspect", "method invoke intercept:" + method.getName());
				result = resolveWithNull(joinPoint, false, true);
				return result;
			}
		}
		if (target instanceof java.lang.reflect.Method) {
			java.lang.reflect.Method method = (java.lang.reflect.Method) target;
			String name = method.getName();
			if ("getImei".equals(name) || "getDeviceId".equals(name)
					|| "getMeid".equals(name)) {
				logMethod("MethodAspect", "method invoke intercept:" + method.getName());
				result = resolveWithNull(joinPoint, isHookEnabled(), false);
				return result;
			}
		}
		if (target instanceof java.lang.reflect.Method) {
			java.lang.reflect.Method method = (java.lang.reflect.Method) target;
			String name = method.getName();
			if ("getSimSerialNumber".equals(name) || "getSSID".equals(name)
					|| "getBSSID".equals(name) || "getLine1Number".equals(name)) {
				logMethod("MethodAspect", "method invoke intercept:" + method.getName());
				result = resolveWithNull(joinPoint, isHookEnabled(), true);
				return result;
			}
		}
		if (target instanceof java.lang.reflect.Method && "getInstalledApplications".equals(((java.lang.reflect.Method) target).getName())) {
			result = getInstalledApplications();
		} else if (target instanceof java.lang.reflect.Method && "getInstalledPackages".equals(((java.lang.reflect.Method) target).getName())) {
			result = getInstalledPackages();
		} else {
			result = proceedOriginal(joinPoint);
		}
		return result;
	}

	/**
	 * Returns an empty string while the flag is off. Below API 29 the real call is rate-limited to
	 * once per five minutes, with "" stored for a null result; from API 29 on the real call never
	 * runs, and the value stored under KEY_ANDROID_ID by the settings handlers is returned, or an
	 * empty string if none is stored.
	 */
	public Object aroundGetAndroidId(ProceedingJoinPoint joinPoint) throws Throwable {
		Object bt = "";
		if (isHookEnabled()) {
			if (Build.VERSION.SDK_INT < 29) {
				bt = aroundLimitCall(joinPoint, joinPoint.toString(), "");
			} else {
				if (getCacheMap().get("KEY_ANDROID_ID") != null) {
					return getCacheMap().get("KEY_ANDROID_ID");
				}
				return "";
			}
		}
		return bt;
	}

	/**
	 * When the target is the telephony class on a qualifying API level, an empty Method array is
	 * returned in place of the real result; every other target proceeds unchanged.
	 */
	public Object aroundGetDeclaredMethod(ProceedingJoinPoint joinPoint) throws Throwable {
		if (isTelephonyPoint(this, joinPoint)) {
			logMethod("MethodAspect", "POINT_CUT_CONTENT_CLASS_GET_DECLARED_METHOD success:" + joinPoint + Log.getStackTraceString(new Throwable("jdoe")));
			return new Method[0];
		}
		return proceedOriginal(joinPoint);
	}

	/**
	 * Always returns the literal "unknown" without running the real method, whatever the flag
	 * says.
	 */
	public Object aroundGetSerial(ProceedingJoinPoint joinPoint) {
		if (isVerbose()) {
			LogUtils.i("MethodAspect", "getSerial", new Throwable("MethodAspect"));
		}
		return "unknown";
	}

	/**
	 * Static bridges to the private helpers, with the aspect passed in explicitly.
	 */
	public static Object getPointArg(MethodAspect self, ProceedingJoinPoint joinPoint, int index) {
		return self.getArgAt(joinPoint, index);
	}

	public static boolean isPointAllowed(MethodAspect self, ProceedingJoinPoint joinPoint) {
		return self.isAllowedLocation(joinPoint);
	}

	public static boolean hasPointArgs(MethodAspect self, ProceedingJoinPoint joinPoint) {
		return self.hasArguments(joinPoint);
	}

	public static boolean isTelephonyPoint(MethodAspect self, ProceedingJoinPoint joinPoint) {
		return self.isTelephonyCall(joinPoint);
	}

	/**
	 * Non-static inner class, so each entry holds a reference to the enclosing aspect;
	 * aroundLimitCall reads result directly and checks the timestamp against the clock.
	 */
	private class CacheEntry {

		private long timestamp;

		private Object result;

		public CacheEntry(long timestamp, Object result) {
			this.timestamp = timestamp;
			this.result = result;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public void setResult(Object result) {
			this.result = result;
		}
	}
}

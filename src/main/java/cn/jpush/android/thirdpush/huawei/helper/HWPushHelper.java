/*
 * Decides once per process whether this device should use Huawei push, finds the Huawei app id,
 * fetches a push token on a background task, and passes tokens, notification clicks and error
 * codes to JThirdPlatFormInterface.doAction. init runs checkSupport under a lock and caches the
 * result in supported; isSupported and setConfig both go through init. Static fields hold the
 * state that callers share: the config bundle, the resolved app id, the manifest meta-data and the
 * vendor SDK version. getToken2 schedules a TokenTask. That task calls getAppId and
 * HmsInstanceId.getToken, then reports a "0" code and, if asked, sends the token; on failure it
 * reports the digits found in the error message.
 */
package cn.jpush.android.thirdpush.huawei.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.commons.A.Alpha;
import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.init.AutoInitHelper;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class HWPushHelper {
    /**
     * Regex that matches any single non-digit character; stripNonDigits deletes every match, so
     * "err 12 code 34" becomes "1234".
     */
    private static String nonDigitPattern = "[^0-9]";
    /**
     * Bundle passed to setConfig; getAppId reads its "HW_APPID" entry only while appId is still
     * empty.
     */
    private static Bundle config = null;
    /**
     * Cached app id; once it is non-empty, getAppId returns it directly, so a later setConfig no
     * longer changes the id.
     */
    private static String appId = "";
    /**
     * Set by init only after checkSupport returns; a null context leaves it false, so a later init
     * call checks again.
     */
    private static boolean initialized = false;
    /**
     * Result of checkSupport; it is meaningful only once initialized is true.
     */
    private static boolean supported = false;
    /**
     * Cache for getVendorVersion; it stays empty after a failed parse, so each call tries again
     * until one succeeds.
     */
    private static String vendorVersion = "";
    /**
     * Manifest meta-data loaded on the first getMetaData call; if the manifest defines none, it
     * stays null and each call queries PackageManager again.
     */
    private static Bundle metaData;

    public static void reportException(Context context, String msg) {
        sendException(context, msg);
    }

    private static void sendException(Context context, String errCode) {
        sendExceptionWithExtra(context, errCode, "");
    }

    /**
     * Takes the meta-data value for the push service name and keeps the part after the first ':';
     * for example "push:6.1.0" gives "6.1.0". A value with no colon, or a missing one
     * (String.valueOf turns null into "null"), throws on index 1; the error is caught and logged.
     */
    public static String getVendorVersion(Context context) {
        if (!TextUtils.isEmpty(vendorVersion)) {
            return vendorVersion;
        }
        try {
            String apiVersion = String.valueOf(getMetaData(context, "com.huawei.hms.client.service.name:push"));
            vendorVersion = apiVersion.split(":")[1];
        } catch (Throwable e) {
            Alpha.Phi("get huawei version from meta error:", "HWPushHelper", e);
        }
        return vendorVersion;
    }

    /**
     * Persists a non-empty appId into the "push_config_huawei" preferences; apply() writes to disk
     * asynchronously.
     */
    private static void saveAppId(Context context) {

        if (!TextUtils.isEmpty(appId)) {
            SharedPreferences prefs = context.getSharedPreferences("push_config_huawei", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putString("com.huawei.hms.client.appid", appId);
                    editor.apply();
                    Logger.d("HWPushHelper", "update appkey config success");
                }
            }
        }
    }

    /**
     * Public entry to stripNonDigits, used by TokenTask to turn an exception message into a report
     * code.
     */
    public static String extractDigits(Throwable throwable) {
        return stripNonDigits(throwable);
    }

    /**
     * 获取华为移动服务的App ID
     */
    public static String getAppId(Context context) {
        // Sources are tried in order: the cached value, the config bundle (which is also saved to
        // preferences), the AGConnect JSON, then manifest meta-data; the first non-empty one is
        // cached for later calls.
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        if (context == null) {
            Logger.ww("HWPushHelper", "getAppID error context was null");
            return null;
        } else {
            // config.getString may return null when the key is absent; the empty check below then
            // moves on to the JSON lookup.
            if (config != null) {
                appId = config.getString("HW_APPID");
                Logger.d("HWPushHelper", "use config data, app_id: " + appId);
                saveAppId(context);
            }

            if (TextUtils.isEmpty(appId)) {
                appId = getAppIdFromJson(context);
                if (TextUtils.isEmpty(appId)) {
                    appId = getAppIdFromMeta(context);
                }
            }

            return appId;
        }
    }

    /**
     * Returns the same constant platform byte that sendToken and handleNotification put into their
     * bundles.
     */
    public static byte getPlatform(Context context) {
        return 2;
    }

    /**
     * Wraps the token and platform byte in a Bundle for the "action_register_token" action; any
     * failure is logged through Alpha.Chi and not rethrown.
     */
    public static void sendToken(Context context, String token) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            bundle.putByte("platform", (byte) 2);
            JThirdPlatFormInterface.doAction(context, "action_register_token", bundle);
        } catch (Throwable e) {
            Alpha.Chi(e, new StringBuilder("sendToken error:"), "HWPushHelper");
        }
    }


    /**
     * Builds a JSON string with rom type, plugin version, vendor SDK version and the caller's
     * extra, and sends it with the code under "action_send_exception". getVendorVersion may load
     * manifest meta-data here. Every error is swallowed, so reporting never interrupts the caller.
     */
    private static void sendExceptionWithExtra(Context context, String code, String extra) {
        try {
            Bundle b = new Bundle();
            b.putString("code", code);
            JSONObject json = new JSONObject();
            json.put("rom_type", String.valueOf(2));
            json.put("plugin_sdk_ver", "5.8.0");
            json.put("vendor_sdk_ver", getVendorVersion(context));
            json.put("extra", extra);
            b.putString("extra", json.toString());
            JThirdPlatFormInterface.doAction(context, "action_send_exception", b);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Returns null only when ApplicationInfo is null, and "" when the key is missing or a lookup
     * throws. Otherwise it returns String.valueOf of the stored object, so an integer meta-data
     * value comes back as its decimal text.
     */
    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo applicationInfo;
            if (metaData == null) {
                applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo == null) {
                    Logger.w("HWPushHelper", "metadata: Can not get metaData from ApplicationInfo");
                    return null;
                }
                metaData = applicationInfo.metaData;
            }

            if (metaData != null) {
                Object setting = metaData.get(name);
                if (setting != null) {
                    return String.valueOf(setting);
                }
            } else {
                Logger.w("HWPushHelper", "NO meta data defined in manifest.");
            }
        } catch (Throwable e) {
            Alpha.Phi("get  meta error:", "HWPushHelper", e);
        }
        return "";
    }

    /**
     * Reads an Android system property through reflection on the hidden
     * SystemProperties.get(String); any reflection failure is logged and gives "".
     */
    private static String getSystemProperty(String key) {
        String result = "";
        try {
            result = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(Class.forName("android.os.SystemProperties"), key);
            Logger.d("HWPushHelper", "get " + key + " version is:" + result);
        } catch (Throwable e) {
            Logger.e("HWPushHelper", " get " + key + "wrong error:" + e.getMessage());
        }
        return result;
    }

    /**
     * A null exception message makes matcher() throw; that is caught and "" is returned, so
     * callers only need to check for an empty result.
     */
    private static String stripNonDigits(Throwable throwable) {
        try {
            Pattern pattern = Pattern.compile(nonDigitPattern);
            Matcher matcher = pattern.matcher(throwable.getMessage());
            return matcher.replaceAll("").trim();
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Lowercases the property and drops the "emotionui_" prefix before comparing;
     * "EmotionUI_10.1.0" becomes "10.1.0", which compares above "4.1" and returns true, while
     * "EmotionUI_4.0" returns false. A missing property or a reflection error gives false.
     */
    private static boolean isEmui() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            String version = (String) systemProperties.getDeclaredMethod("get", String.class).invoke(systemProperties, "ro.build.version.emui");
            Logger.i("HWPushHelper", "get EMUI version is:" + version);
            if (!TextUtils.isEmpty(version)) {
                String versionName = version.toLowerCase().replace("emotionui_", "");
                return compareVersion(versionName, "4.1") >= 0;
            }
        } catch (Throwable e) {
            Logger.e("HWPushHelper", " getEMUIVersion error:" + e);
        }
        return false;

    }


    /**
     * Reads the same property as isEmui, but only tests whether its lowercased text contains
     * "magicui" or "magicos".
     */
    private static boolean isMagicOs() {

        String version = getSystemProperty("ro.build.version.emui");
        Logger.kd("HWPushHelper", "isEmotionOs name:" + version);
        if (!TextUtils.isEmpty(version)) {
            String versionName = version.toLowerCase();
            if (versionName.contains("magicui") || versionName.contains("magicos")) {
                Logger.kd("HWPushHelper", "isEmotionOs true");
                return true;
            }
        }
        return false;

    }

    /**
     * A result of 0 means HMS is usable. A missing class turns into a RuntimeException that
     * propagates out of checkSupport and init, so initialized stays false.
     */
    private static boolean isHmsAvailable(Context context) {
        try {
            int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            return result == 0;
        } catch (Throwable e) {
            Logger.ee("HWPushHelper", "Please check *.jar files your project depends on, can't load class - com.huawei.hms.api.HuaweiApiAvailability \nerror:" + e);
            throw new RuntimeException("Please check *.jar files your project depends on.", e);
        }
    }

    /**
     * Passes only when the app's own package declares an enabled service whose class extends
     * HmsMessageService; any error counts as not found.
     */
    private static boolean hasPushService(Context context) {
        try {
            ServiceInfo serviceInfo = getEnabledService(context, context.getPackageName(), HmsMessageService.class);
            if (serviceInfo != null) {
                Logger.dd("HWPushHelper", "found service:" + serviceInfo.name);
                return true;
            } else {
                Logger.ww("HWPushHelper", "AndroidManifest.xml missing service extends huawei's PushService");
                return false;
            }
        } catch (Throwable e) {
            Alpha.Phi("checkService error:", "HWPushHelper", e);
            return false;
        }

    }

    /**
     * Hashes the JPush app key followed by the JCore and JPush version ints; for example, key
     * "abc" with versions 10 and 20 hashes "abc1020". The method returns true when that hash
     * differs from the one stored through Sp under Key.ThirdPush_ClearFlag(), and stores the new
     * hash at the same time. An empty app key returns false.
     */
    public static boolean checkClearFlag(Context context) {
        String appKey = JCoreHelper.getAppKey(context);
        if (TextUtils.isEmpty(appKey)) {
            Logger.ii("HWPushHelper", "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        String oldFlag = Sp.get(context, Key.ThirdPush_ClearFlag());
        String currFlag = JThirdPlatFormInterface.toHash(new StringBuilder(appKey).append(JCoreHelper.getJCoreSDKVersionInt()).append(JCoreHelper.getJPushSDKVersionInt()).toString());
        if (TextUtils.isEmpty(oldFlag)) {// first run, only store the current flag
            Sp.set(context, Key.ThirdPush_ClearFlag().set(currFlag));
            return false;
        }
        // An empty hash returns true without storing anything, so every later call also returns
        // true while hashing keeps failing.
        if (TextUtils.isEmpty(currFlag)) return true;

        if (!TextUtils.equals(oldFlag, currFlag)) {
            Sp.set(context, Key.ThirdPush_ClearFlag().set(currFlag));
            return true;
        }

        return false;
    }

    /**
     * Compares dotted or underscored versions numerically, field by field; for example "10.1"
     * against "4.1" gives 10 - 4 > 0, so the result is 1. If any field fails to parse as a long,
     * the method falls back to lexicographic String.compareTo on the whole strings.
     */
    private static int compareVersion(String arg1, String arg2) {

        if (arg1.equals(arg2)) {
            return 0;
        }

        try {
            String[] val1 = arg1.split("[._]");
            String[] val2 = arg2.split("[._]");

            String[] tempArr;
            if (val1.length > val2.length) {
                // Arrays.copyOf pads the shorter array with nulls, and the loop treats a null as
                // 0, so "4.1" against "4.1.0" gives 0.
                tempArr = Arrays.copyOf(val2, val1.length);
                val2 = tempArr;
            } else if (val1.length < val2.length) {
                tempArr = Arrays.copyOf(val1, val2.length);
                val1 = tempArr;
            }

            for (int i = 0; i < val1.length; i++) {
                String str1 = val1[i];
                String str2 = val2[i];
                long val = (TextUtils.isEmpty(str1) ? 0 : Long.parseLong(str1)) - (TextUtils.isEmpty(str2) ? 0 : Long.parseLong(str2));
                if (val > 0)
                    return 1;
                if (val < 0)
                    return -1;
            }

            return 0;
        } catch (Throwable e) {
            return arg1.compareTo(arg2);
        }

    }

    /**
     * Reads "client/app_id" from the AGConnect services configuration; any failure is logged and
     * leaves "".
     */
    private static String getAppIdFromJson(Context context) {
        String appId = "";
        try {
            appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            Logger.kd("HWPushHelper", "get huawei appId from json:" + appId);
        } catch (Throwable e) {
            Logger.kw("HWPushHelper", "get huawei appId from json error:" + e);
        }
        return appId;
    }

    /**
     * The manifest value may carry an "appid=" prefix, which is removed; "appid=12345" gives
     * "12345". getMetaData may also return null or "", and both are passed through.
     */
    private static String getAppIdFromMeta(Context context) {
        String appId = "";
        try {
            appId = getMetaData(context, "com.huawei.hms.client.appid");
            if (!TextUtils.isEmpty(appId) && appId.startsWith("appid=")) {
                appId = appId.replace("appid=", "");
            }
        } catch (Throwable e) {
            Alpha.Phi("get huawei appId from meta error:", "HWPushHelper", e);
        }
        Logger.kd("HWPushHelper", "get huawei appId from meta - com.huawei.hms.client.appid value:" + appId);
        return appId;
    }


    /**
     * Returns the first declared service in the package that is enabled and whose class can be
     * assigned to cls. It returns null for bad arguments, for a missing PackageInfo, or when no
     * service matches.
     */
    private static ServiceInfo getEnabledService(Context context, String packageName, Class<?> cls) {
        if (context == null || TextUtils.isEmpty(packageName) || cls == null) {
            Logger.w("HWPushHelper", "Action - hasComponent, invalid param, context:" + context + ",packageName:" + packageName + ",cls:" + cls);
            return null;
        }
        try {
            PackageInfo packageInfo = JCoreHelper.getPackageInfo(context, packageName, PackageManager.GET_SERVICES);
            if (packageInfo != null) {
                ServiceInfo[] servicesList = packageInfo.services;
                if (servicesList != null && servicesList.length != 0) {
                    for (ServiceInfo ri : servicesList) {
                        try {
                            // Loading with initialize=false and cls's class loader checks the type
                            // without running static initializers; services whose class cannot be
                            // loaded are skipped.
                            Class<?> recv = Class.forName(ri.name, false, cls.getClassLoader());
                            if (cls.isAssignableFrom(recv) && ri.enabled) {
                                return ri;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Alpha.Phi("getReceiver error:", "HWPushHelper", e);
        }
        return null;
    }

    /**
     * Does nothing when the action is empty. Otherwise it parses the notification's intent URI and
     * forwards its data string, the notify id and the platform byte under the given action. It
     * returns early when the URI or the data string is empty.
     */
    public static void handleNotification(Context context, RemoteMessage.Notification notification, String action) {
        try {
            if (notification == null) {
                Logger.d("HWPushHelper", "notification is null");
                return;
            }
            if (!TextUtils.isEmpty(action)) {
                String intentUri = notification.getIntentUri();
                if (TextUtils.isEmpty(intentUri)) {
                    Logger.ww("HWPushHelper", "intentUri is null");
                    return;
                }
                Logger.dd("HWPushHelper", "intentUri is :" + intentUri);
                // Flag 0 parses the URI as an intent or plain URI; a syntax error throws, is
                // caught below and logged through Alpha.Sigma.
                Intent intent = Intent.parseUri(intentUri, 0);
                Intent original = new Intent(intent);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                String content = original.getDataString();
                if (TextUtils.isEmpty(content)) {
                    Logger.ww("HWPushHelper", "content is null");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putByte("platform", (byte) 2);
                bundle.putInt("noti_id", notification.getNotifyId());
                bundle.putString("data", content);
                JThirdPlatFormInterface.doAction(context, action, bundle);
            }
        } catch (Throwable e) {
            Alpha.Sigma(e, new StringBuilder("doHWPushMessage error:"), "HWPushHelper");
        }
    }

    /**
     * Result comes from the first successful init; later calls do not check the device again.
     */
    public static boolean isSupported(Context context) {
        init(context);
        return supported;
    }

    /**
     * Because && binds tighter than ||, the first branch is taken for "huawei", or for "honor"
     * only when Honor push is unsupported and the property names MagicUI/MagicOS. Any other Honor
     * device then matches the vendor list and gets false. A manufacturer not on the list is
     * accepted if Honor push is unsupported, HMS is available and the push service is declared,
     * and it is reported with code "j10003".
     */
    private static boolean checkSupport(Context context) {
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
            manufacturer = manufacturer.toLowerCase();
        } catch (Throwable e) {
            Alpha.Phi("get manufacturer error:", "HWPushHelper", e);
        }
        if (!TextUtils.isEmpty(manufacturer)) {
            if ("huawei".equals(manufacturer) || "honor".equals(manufacturer) && !isSupportHonorPush(context) && isMagicOs()) {
                boolean support = isEmui() && isHmsAvailable(context) && hasPushService(context);
                if (support) {
                    // HMS auto-init is turned off whenever support is confirmed, in this branch
                    // and in the fallback branch below.
                    AutoInitHelper.setAutoInitEnabled(context, false);
                }
                return support;
            } else if (TextUtils.equals(manufacturer, "meizu")
                    || TextUtils.equals(manufacturer, "honor")
                    || TextUtils.equals(manufacturer, "oppo")
                    || TextUtils.equals(manufacturer, "realme")
                    || TextUtils.equals(manufacturer, "oneplus")
                    || TextUtils.equals(manufacturer, "vivo")
                    || TextUtils.equals(manufacturer, "xiaomi")
                    || TextUtils.equals(manufacturer, "blackshark")
            ) {
                return false;
            } else if (!isSupportHonorPush(context) && isHmsAvailable(context) && hasPushService(context)) {
                AutoInitHelper.setAutoInitEnabled(context, false);
                sendExceptionWithExtra(context, "j10003", "hw: " + manufacturer);
                return true;
            }
        }
        return false;
    }

    /**
     * Calls HonorPushClient.getInstance().checkSupportHonorPush(Context) through reflection. Any
     * Throwable, including a missing Honor class, gives false.
     */
    private static boolean isSupportHonorPush(Context context) {
        boolean result = false;
        try {
            Object instance = HonorPushClient.class.getMethod("getInstance").invoke(null);
            Class<?>[] interfaces = new Class[]{Context.class};
            result = (boolean) HonorPushClient.class.getMethod("checkSupportHonorPush", interfaces).invoke(instance, context);
            Logger.d("HWPushHelper", "isSupportHonorPush =" + result);
        } catch (Throwable e) {
            Logger.e("HWPushHelper", " isSupportHonorPush error:" + e);
        }

        return result;
    }

    /**
     * Synchronized, so concurrent first calls run checkSupport only once; after success the flag
     * short-circuits every later call.
     */
    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }

        if (context == null) {
            Logger.d("HWPushHelper", "context is null");
            return;
        }
        supported = checkSupport(context);
        Logger.kd("HWPushHelper", (supported ? "support " : "not support ") + "huawei");
        initialized = true;
    }

    /**
     * The bundle is stored before init runs. It only affects getAppId calls made while appId is
     * still empty.
     */
    public static void setConfig(Context context, Bundle config) {
        HWPushHelper.config = config;
        init(context);
    }

    /**
     * Every path returns null; the token reaches the platform later through TokenTask and
     * sendToken. With JCore version int at least 238 and JPush at least 366, the task goes to
     * JCoreHelper.futureExecutor with the application context; otherwise it runs on a new Thread.
     */
    public static String getToken2(Context context, boolean isNeedReport) {
        try {
            if (context == null) {
                Logger.d("HWPushHelper", "context is null");
                return null;
            }

            if (JCoreHelper.getJCoreSDKVersionInt() >= 238 && JCoreHelper.getJPushSDKVersionInt() >= 366) {
                JCoreHelper.futureExecutor(context.getApplicationContext(), new TokenTask(context, isNeedReport));

            } else {
                new Thread(new TokenTask(context, isNeedReport)).start();
            }
        } catch (Throwable e) {
            Alpha.Chi(e, new StringBuilder("get token error:"), "HWPushHelper");
        }
        return null;
    }

    /**
     * Background job that resolves the app id, requests the HMS token and reports the outcome; it
     * is run through BaseTask.execute on the thread chosen by getToken2.
     */
    public static class TokenTask extends BaseTask {
        Context context;
        boolean needReport;

        public TokenTask(Context context, boolean isNeedReport) {
            this.context = context;
            // The name field is inherited from BaseTask.
            name = "TokenTask";
            needReport = isNeedReport;
        }

        @Override
        public void execute() {
            try {
                if (context == null) {
                    Logger.d("HWPushHelper", "context is null");
                    return;
                }
                String appId = HWPushHelper.getAppId(context);
                Logger.ki("HWPushHelper", "get huawei appId:" + appId);
                HmsInstanceId instanceId = HmsInstanceId.getInstance(context);
                // getToken is called on this task's thread with the "HCM" scope; an empty appId is
                // passed through unchanged.
                String regId = instanceId.getToken(appId, "HCM");

                Logger.ki("HWPushHelper", "get huawei token:" + regId);
                Logger.ki("HWPushHelper", "isNeedReport:" + needReport);
                // Code "0" is reported before the needReport and empty-token checks, so it is sent
                // even when no token is forwarded.
                HWPushHelper.reportException(context, "0");
                if (!needReport || TextUtils.isEmpty(regId)) {
                    return;
                }
                HWPushHelper.sendToken(context, regId);
            } catch (Throwable e) {
                // The failure code is all the digits in the exception message, for example "code:
                // 6003" gives "6003". A message without digits sends no report and is only logged.
                String errMsg = HWPushHelper.extractDigits(e);
                if (!TextUtils.isEmpty(errMsg)) {
                    HWPushHelper.reportException(context, errMsg);
                }
                Logger.kw("HWPushHelper", "get huawei token error:" + e.getMessage());
            }
        }
    }

}

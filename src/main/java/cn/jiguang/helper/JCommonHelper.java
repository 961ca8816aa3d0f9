/*
 * A static facade that turns typed calls from other modules into numeric action requests on
 * ActionDispatcher and turns the untyped replies back into typed values. Every request goes
 * through ActionBridge, and almost all of them catch Throwable so a failure in the dispatcher
 * never reaches the caller. Sync and event methods send a Bundle and ignore the reply. Getters
 * type-check the reply and otherwise return a fixed default. Many device getters share action 14
 * through getData or getDataWithFlag and differ only in the numeric flag they pass.
 * initServerConfig runs once per process, guarded by an AtomicBoolean. The nested
 * DataCollectorDefaultApi singleton uses a persisted switch to choose between the plain getters
 * and the flagged variants.
 */
package cn.jiguang.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.version.VersionInfo;
import cn.jiguang.commons.action.ActionCallback;
import cn.jiguang.commons.action.ActionDispatcher;
import cn.jiguang.config.ConfigManager;
import cn.jiguang.config.ConfigValue;
import cn.jiguang.util.AppKeyProvider;
import cn.jiguang.util.CommonUtils2;
import cn.jiguang.log.Logger2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 供外部模块调用的工具类，本类中方法无论何种情况发生异常，都不影响调用方
 */
public class JCommonHelper {

    /**
     * Thin pass-through to ActionDispatcher that adds debug logging; every dispatch in this class
     * goes through invokeService or invokeServiceWithContext here. It has no try/catch of its own,
     * so each caller wraps it in its own handler.
     */
    public static class ActionBridge {

        /**
         * Adds the callback to ActionDispatcher's list; it is used by addCallback when the
         * server-config callback is registered.
         */
        public static void registerCallback(ActionCallback deviceActionCallback) {
            ActionDispatcher.addCallback(deviceActionCallback);
        }

        /**
         * The varargs in args are forwarded unchanged after the action code, pkg and params, so
         * the order in which callers list extra arguments is the order the handler receives them.
         * The reply is returned raw, and callers decide what type to accept.
         */
        public static Object invokeService(int action, String pkg, Bundle params, Object... args) {
            Logger2.debug(TAG, "onEvent: " + action + ", action:" + pkg);
            return ActionDispatcher.onEvent(action, pkg, params, args);
        }

        /**
         * Same as invokeService but hands a Context to the dispatcher. The only caller in this
         * class is initServerConfigImpl, which needs to send its Context along with action 10.
         */
        public static Object invokeServiceWithContext(Context ctx, int action, String pkg, Bundle params, Object... args) {
            Logger2.debug(TAG, "onEvent c: " + action + ", action:" + pkg);
            return ActionDispatcher.onEvent(ctx, action, pkg, params, args);
        }
    }

    private static final String TAG = "JCommonHelper";

    /**
     * These key names are public and not final, so other code can reassign them. Of these fields,
     * only channelKey is read here, by syncChannel, so reassigning it changes the key syncChannel
     * writes.
     */
    public static String enableDataKey = "ENABLE_DATA";

    public static String disableDataKey = "DISABLE_DATA";

    public static String channelKey = "KEY_CHANNEL";

    public static String platformTypeKey = "KEY_PLATFORM_TYPE";

    public static String platformRegIdKey = "KEY_PLATFORM_REGID";

    /**
     * 记录是否初始化服务器配置信息，防止多次调用
     */
    private static AtomicBoolean serverConfigInitialized = new AtomicBoolean();

    /**
     * 获取应用列表
     */
    public static List<String> getAppList(int intFlag) {
        // Fixes userAppFlag to false; callers who need the other mode call getAppListInternal
        // directly.
        return getAppListInternal(false, intFlag);
    }

    /**
     * Returns null when the reply is null, is not a List, or the dispatch throws. userAppFlag and
     * intFlag are passed in that order after action 22.
     */
    public static List<String> getAppListInternal(boolean userAppFlag, int intFlag) {
        List<String> packageNames = null;
        try {
            Object result = ActionBridge.invokeService(22, null, null, userAppFlag, intFlag);
            if (null == result) {
                return packageNames;
            }
            if (result instanceof List) {
                // Only the container type is checked; the elements are cast unchecked, so a list
                // holding non-String items fails only when a caller reads an element as a String.
                packageNames = (List<String>) result;
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getAppList: " + e.getMessage());
        }
        return packageNames;
    }

    public static List<String> getAppPackageNames2() {
        List<String> result = null;
        try {
            // Action 20 is sent with no bundle and no extra arguments. Any non-List reply,
            // including null, is logged and turned into null.
            Object obj = ActionBridge.invokeService(20, null, null);
            if (obj instanceof List) {
                result = (List<String>) obj;
            } else {
                Logger2.info(TAG, "getAppPackageNames() returned non-List object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getAppPackageNames: " + e.getMessage());
        }
        return result;
    }

    /**
     * Sends a one-key Bundle under action 11. The other sync methods use the same action code and
     * differ only in the bundle keys they set.
     */
    public static void syncAuthState(boolean authState) {
        try {
            Bundle d = new Bundle();
            d.putBoolean("auth", authState);
            ActionBridge.invokeService(11, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in syncAuthState: " + e.getMessage());
        }
    }

    /**
     * Uses the same action 11 as syncAuthState, but writes the flag under the key "connected".
     */
    public static void syncConnectedState(boolean connectedState) {
        try {
            Logger2.debug(TAG, "syncConnectedState");
            Bundle d = new Bundle();
            d.putBoolean("connected", connectedState);
            ActionBridge.invokeService(11, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in syncConnectedState: " + e.getMessage());
        }
    }

    /**
     * 同步Channel至共通
     */
    public static void syncChannel(String channelValue) {
        try {
            Logger2.debug(TAG, "syncChannel");
            Bundle d = new Bundle();
            // The key is taken from the mutable channelKey field at call time, not from a
            // constant. A null channelValue is still put into the bundle and sent.
            d.putString(channelKey, channelValue);
            ActionBridge.invokeService(11, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in syncChannel: " + e.getMessage());
        }
    }

    /**
     * 同步用户配置信息至共通
     */
    public static void syncUserConfig(final Bundle data) {
        try {
            Logger2.debug(TAG, "syncUserConfig");
            // Forwards the caller's Bundle as is under action 11, so any keys it contains reach
            // the same handler the other sync methods feed. The caller keeps ownership of the
            // Bundle and should not change it during the call.
            ActionBridge.invokeService(11, null, data);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in syncUserConfig: " + e.getMessage());
        }
    }

    /**
     * Another action 11 sync, using the key "isForeground".
     */
    public static void syncForegroundState(boolean foreground) {
        try {
            Logger2.debug(TAG, "syncForegroundState");
            Bundle d = new Bundle();
            d.putBoolean("isForeground", foreground);
            ActionBridge.invokeService(11, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in syncForegroundState: " + e.getMessage());
        }
    }

    /**
     * Action 11 again, with an int under "init_state".
     */
    public static void syncInitState(int state) {
        try {
            Bundle data = new Bundle();
            data.putInt("init_state", state);
            ActionBridge.invokeService(11, null, data);
        } catch (Throwable error) {
            // ignored
        }
    }

    /**
     * 同步RegistrationID/UID至共通
     *
     * @param userId     用户id
     * @param password   用户密码
     * @param registerId registration id
     */
    public static void onRegister(long userId, String password, String registerId) {
        try {
            Logger2.debug(TAG, "onRegister");
            Bundle d = new Bundle();
            d.putLong("uid", userId);
            d.putString("regId", registerId);
            d.putString("password", password);
            // Action 12 gets uid, regId and password in one Bundle. A null registerId or password
            // is placed into the bundle as is.
            ActionBridge.invokeService(12, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in onRegister: " + e.getMessage());
        }
    }

    /**
     * Sends the server time under action 13. The value is passed on without any unit conversion or
     * check.
     */
    public static void onLogin(long serverTime) {
        try {
            Logger2.debug(TAG, "onLogin");
            Bundle d = new Bundle();
            d.putLong("serverTime", serverTime);
            ActionBridge.invokeService(13, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in onLogin: " + e.getMessage());
        }
    }

    /**
     * Forwards the caller's Bundle unchanged under action 16; the reply is discarded.
     */
    public static void syncCm(Bundle data) {
        try {
            Logger2.debug(TAG, "cm");
            ActionBridge.invokeService(16, null, data);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in cm: " + e.getMessage());
        }
    }

    /**
     * Same pattern as syncCm, but under action 15.
     */
    public static void syncSi(Bundle data) {
        try {
            Logger2.debug(TAG, "si");
            ActionBridge.invokeService(15, null, data);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in si: " + e.getMessage());
        }
    }

    /**
     * Sends action 14 with the single argument 1022, which is the same request getData(1022) would
     * make, but here only a JSONArray reply is kept. A null reply, a reply of any other type, or
     * an exception all give null.
     */
    public static JSONArray getActionArray() {
        try {
            Object obj = ActionBridge.invokeService(14, null, null, 1022);
            if (obj == null) {
                return null;
            }
            if (!(obj instanceof JSONArray)) {
                return null;
            }
            return (JSONArray) obj;
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in sendAction: " + e.getMessage());
            return null;
        }
    }

    /**
     * Action 26 with the caller's Bundle and varargs forwarded. The raw reply is returned, or null
     * if dispatch throws, so callers must type-check it themselves.
     */
    public static Object invokeAction(final Bundle data, Object... object) {
        try {
            return ActionBridge.invokeService(26, null, data, object);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in sendAction: " + e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the other dispatches, this one passes its action string in the pkg slot of
     * invokeService, under action 25.
     */
    public static void dispatchAction(String action, Bundle extra) {
        try {
            ActionBridge.invokeService(25, action, extra);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in sendAction: " + e.getMessage());
        }
    }

    /**
     * Runs the server-config setup at most once per process. The order is: check the app key,
     * claim the one-shot flag, register the callback, then send the init request.
     */
    public static void initServerConfig(final Context ctx) {
        try {
            Logger2.debug(TAG, "initServerConfig");
            String appKey = AppKeyProvider.getAppKey(ctx);
            // This check comes before the flag is claimed. A call made while no app key is
            // available leaves the flag false, so a later call made once a key exists can still
            // initialize.
            if (TextUtils.isEmpty(appKey)) {
                Logger2.info(TAG, "initServerConfig appKey: " + appKey);
                return;
            }
            // compareAndSet lets only the first caller with a key proceed, even when several
            // threads race. Once the flag is set it is never cleared, so a failed init dispatch is
            // not retried by later calls.
            if (serverConfigInitialized.compareAndSet(false, true)) {
                // The callback is added before the action 10 request is sent, so it is already in
                // ActionDispatcher's list while that request is handled.
                addCallback(new ServerConfigCallback());
                initServerConfigImpl(ctx, appKey, VersionInfo.versionName, VersionInfo.versionCode);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in initServerConfig: " + e.getMessage());
        }
    }

    /**
     * Wraps registration so that a throwing dispatcher cannot abort initServerConfig between
     * registering the callback and sending the init request.
     */
    private static void addCallback(ActionCallback callback) {
        try {
            ActionBridge.registerCallback(callback);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in addCallback: " + e.getMessage());
        }
    }

    /**
     * 初始化服务端配置信息
     */
    private static void initServerConfigImpl(Context context, String appkey, String version_name, int version) {
        try {
            Logger2.debug(TAG, "initServerConfig imp");
            Bundle d = new Bundle();
            d.putString("appKey", appkey);
            d.putString("jversion_name", version_name);
            d.putInt("jversion", version);
            // Action 10 carries the app key and the version name and code from VersionInfo. It is
            // the only request in this class sent with a Context.
            ActionBridge.invokeServiceWithContext(context, 10, null, d);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in init: " + e.getMessage());
        }
    }

    /**
     * deviceIdMask is forwarded as the single extra argument of action 21. Only a JSONObject reply
     * is returned; anything else gives null.
     */
    public static JSONObject getDeviceInfo2(boolean deviceIdMask) {
        JSONObject result = null;
        try {
            Object obj = ActionBridge.invokeService(21, null, null, deviceIdMask);
            if (obj instanceof JSONObject) {
                Logger2.debug(TAG, "getDeviceInfo: " + obj);
                result = (JSONObject) obj;
            } else {
                Logger2.info(TAG, "getDeviceInfo() returned non-JSONObject object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getDeviceInfo: " + e.getMessage());
        }
        return result;
    }

    /**
     * This is the template for the String getters that follow: call getData with a flag, accept
     * the reply only if it is a String, and otherwise keep the initial value. A null reply fails
     * the instanceof check, so it also falls back to the default.
     */
    public static String getAndroidId2() {
        String result = "";
        try {
            // Flag 1001 is also what getAndroidIdApi2 in DataCollectorDefaultApi requests, but
            // through getDataWithFlag with true.
            Object obj = getData(1001);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getAndroidId() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getAndroidId: " + e.getMessage());
        }
        return result;
    }

    public static String getBrand2() {
        String result = "";
        try {
            Object obj = getData(1002);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getBrand() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getBrand: " + e.getMessage());
        }
        return result;
    }

    public static String getManufacturer2() {
        String result = "";
        try {
            Object obj = getData(1011);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getManufacturer() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getManufacturer: " + e.getMessage());
        }
        return result;
    }

    public static String getModel2() {
        String result = "";
        try {
            Object obj = getData(1013);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getModel() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getModel: " + e.getMessage());
        }
        return result;
    }

    /**
     * Same flag as getModel2 (1013), but sent with the extra boolean true through getDataWithFlag,
     * so the handler receives two arguments instead of one.
     */
    public static String getModelApi() {
        String result = "";
        try {
            Object obj = getDataWithFlag(1013, true);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getModel() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getModel: " + e.getMessage());
        }
        return result;
    }

    public static String getProduct2() {
        String result = "";
        try {
            Object obj = getData(1015);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getProduct() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getProduct: " + e.getMessage());
        }
        return result;
    }

    public static String getLanguage2() {
        String result = "";
        try {
            Object obj = getData(1009);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getLanguage() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getLanguage: " + e.getMessage());
        }
        return result;
    }

    public static String getMac2() {
        String result = "";
        try {
            Object obj = getData(1010);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getMac() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getMac: " + e.getMessage());
        }
        return result;
    }

    public static String getOsVersionName2() {
        String result = "";
        try {
            Object obj = getData(1014);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getOsVersionName() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getOsVersionName: " + e.getMessage());
        }
        return result;
    }

    public static String getRomVersion2() {
        String result = "";
        try {
            Object obj = getData(1019);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getRomVersion() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getRomVersion: " + e.getMessage());
        }
        return result;
    }

    public static String getFingerprint2() {
        String result = "";
        try {
            Object obj = getData(1007);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getFingerprint() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getFingerprint: " + e.getMessage());
        }
        return result;
    }

    public static String getTimeZone2() {
        String result = "";
        try {
            Object obj = getData(1026);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getTimeZone() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getTimeZone: " + e.getMessage());
        }
        return result;
    }

    /**
     * Unlike the other String getters, the fallback here is "0*0" rather than an empty string, so
     * callers that split on '*' still get two parts when the lookup fails.
     */
    public static String getResolution() {
        String result = "0*0";
        try {
            Object obj = getData(1017);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getResolutione() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getResolutione: " + e.getMessage());
        }
        return result;
    }

    /**
     * Falls back to "0" instead of an empty string, so a numeric parse of the result does not fail
     * on the default.
     */
    public static String getScreenSize2() {
        String result = "0";
        try {
            Object obj = getData(1020);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getScreenSize() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getScreenSize: " + e.getMessage());
        }
        return result;
    }

    /**
     * Passes -1 as the default, so every failure path and the not-charging case both yield -1.
     */
    public static int getChargedStatusOrDefault() {
        return getChargedStatus2(-1);
    }

    /**
     * The default is used only when the reply is not a JSONObject or the dispatch throws. A
     * JSONObject reply always replaces it.
     */
    public static int getChargedStatus2(int default2) {
        int status = default2;
        try {
            Object result = ActionBridge.invokeService(27, null, null);
            if (result instanceof JSONObject) {
                JSONObject json = (JSONObject) result;
                // optBoolean gives false when "isCharging" is absent. For example, with a default
                // of 5: {"isCharging":true,"plugged":2} gives 2, {"isCharging":false} gives -1,
                // {"isCharging":true} with no "plugged" gives -1, and a null reply gives 5.
                if (!json.optBoolean("isCharging")) {
                    status = -1;
                } else {
                    status = json.optInt("plugged", -1);
                }
            } else {
                Logger2.info(TAG, "getChargedStatus() returned non-Integer object: " + result);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getChargedStatus: " + e.getMessage());
        }
        return status;
    }

    public static String getOaid2() {
        String result = "";
        try {
            Object obj = getData(1900);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getOaid() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getOaid: " + e.getMessage());
        }
        return result;
    }

    public static String getGaid2() {
        String result = "";
        try {
            Object obj = getData(1901);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getGaid() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getGaid: " + e.getMessage());
        }
        return result;
    }

    public static Bundle getGps2() {
        Bundle result = null;
        try {
            Object obj = ActionBridge.invokeService(19, null, null, false);
            if (obj instanceof Bundle) {
                result = (Bundle) obj;
            } else {
                Logger2.info(TAG, "getGps() returned non-Bundle object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getGps: " + e.getMessage());
        }
        return result;
    }

    /**
     * Returns 0 both when getConfig yields null and when the JSON has no "sc" entry. For example,
     * {"sc":30} gives 30 and {} gives 0.
     */
    public static long getConfigSc(int configId) {
        long result = 0;
        JSONObject cf = getConfig(configId);
        if (cf != null) {
            result = cf.optLong("sc");
        }
        return result;
    }

    /**
     * Sends configId as the extra argument of action 24. There is no instanceof check here.
     */
    public static JSONObject getConfig(int configId) {
        JSONObject result = null;
        try {
            Object obj = ActionBridge.invokeService(24, null, null, configId);
            // A reply of another type makes this cast throw ClassCastException, which the catch
            // turns into a null result. A null reply passes the cast and is returned as null.
            result = (JSONObject) obj;
            Logger2.debug(TAG, "getConfig: " + result);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getConfig: " + e.getMessage());
        }
        return result;
    }

    /**
     * Falls back to false on a non-Boolean reply, a null reply or an exception, so callers cannot
     * tell a false answer from a failed lookup.
     */
    public static boolean getRootState2() {
        boolean result = false;
        try {
            Object obj = getData(2500);
            if (obj instanceof Boolean) {
                result = (Boolean) obj;
            } else {
                Logger2.info(TAG, "getRootState() returned non-Boolean object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getRootState: " + e.getMessage());
        }
        return result;
    }

    /**
     * The caller-supplied default survives every failure path; getImeiOrDefault passes "".
     */
    public static String getImei2(String defaultValue) {
        String result = defaultValue;
        try {
            Object obj = getData(2004);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getImei() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getImei: " + e.getMessage());
        }
        return result;
    }

    public static String getImsi2(String defaultValue) {
        String result = defaultValue;
        try {
            Object obj = getData(2005);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getImsi() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getImsi: " + e.getMessage());
        }
        return result;
    }

    public static String getBaseBand2() {
        String result = "";
        try {
            Object obj = getData(2001);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getBaseBand() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getBaseBand: " + e.getMessage());
        }
        return result;
    }

    /**
     * A flagged variant of getManufacturer2: flag 1011 plus the boolean true through
     * getDataWithFlag.
     */
    public static String getManufacturerApi2() {
        String result = "";
        try {
            Object obj = getDataWithFlag(1011, true);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getManufacturerApi() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getManufacturerApi: " + e.getMessage());
        }
        return result;
    }

    /**
     * Supplies "" as the fallback for getFirstBoot2.
     */
    public static String getFirstBootOrDefault() {
        return getFirstBoot2("");
    }

    public static String getFirstBoot2(String defaultData) {
        String result = defaultData;
        try {
            Object obj = getData(1032);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getFirstBoot() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getFirstBoot: " + e.getMessage());
        }
        return result;
    }

    /**
     * Flag 1029 expects a JSONObject reply; anything else, including null, returns null.
     */
    public static JSONObject getNcidBox2() {
        JSONObject result = null;
        try {
            Object obj = getData(1029);
            if (obj instanceof JSONObject) {
                result = (JSONObject) obj;
            } else {
                Logger2.info(TAG, "getNcidBox() returned non-JSONObject object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getNcidBox: " + e.getMessage());
        }
        return result;
    }

    /**
     * The reply is accepted only if it is a String, even though the log text speaks of Integer; an
     * Integer reply falls back to defaultValue.
     */
    public static String getNetworkType(String defaultValue) {
        String result = defaultValue;
        try {
            Object obj = getData(1504);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getIntNetworkType() returned non-Integer object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getIntNetworkType: " + e.getMessage());
        }
        return result;
    }

    public static String getLocalSsid2() {
        String result = "";
        try {
            Object obj = getData(1608);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getLocalSsid() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getLocalSsid: " + e.getMessage());
        }
        return result;
    }

    public static String getNetworkOperatorOrDefault() {
        return getNetworkOperator2("");
    }

    public static String getNetworkOperator2(String defaultValue) {
        String result = defaultValue;
        try {
            Object obj = getData(1506);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getNetworkOperator() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getNetworkOperator: " + e.getMessage());
        }
        return result;
    }

    public static String getLocalBssid2() {
        String result = "";
        try {
            Object obj = getData(1601);
            if (obj instanceof String) {
                result = (String) obj;
            } else {
                Logger2.info(TAG, "getLocalBssid() returned non-String object: " + obj);
            }
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getLocalBssid: " + e.getMessage());
        }
        return result;
    }

    public static long getLongStub(String pkg) {
        return 0;
    }

    public static void ignoreConfig(String packageName) {
    }

    /**
     * Shared by the flagged getters. Action 14 gets the flag followed by deviceIdMask, and the raw
     * reply is returned, or null when dispatch throws.
     */
    public static Object getDataWithFlag(int flag, boolean deviceIdMask) {
        Object o = null;
        try {
            o = ActionBridge.invokeService(14, null, null, flag, deviceIdMask);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getData: " + e.getMessage());
        }
        return o;
    }

    /**
     * Shared by most getters. It sends only the flag after action 14, so the handler sees one
     * extra argument where getDataWithFlag sends two. It returns the raw reply, or null on
     * exception.
     */
    public static Object getData(int flag) {
        Object o = null;
        try {
            o = ActionBridge.invokeService(14, null, null, flag);
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getData: " + e.getMessage());
        }
        return o;
    }

    public static JSONObject getDeviceInfoDefault() {
        return getDeviceInfo2(false);
    }

    /**
     * pkg and param are passed in that order after action 17.
     */
    public static PackageInfo getPackageInfo(String pkg, int param) {
        PackageInfo pInfo = null;
        try {
            Object obj = ActionBridge.invokeService(17, null, null, pkg, param);
            // As in getConfig, a reply of the wrong type throws here and is caught, giving null.
            pInfo = (PackageInfo) obj;
        } catch (Throwable e) {
            Logger2.info(TAG, "Exception in getPackageInfo: " + e.getMessage());
        }
        return pInfo;
    }

    public static String getImeiOrDefault() {
        return getImei2("");
    }

    /**
     * A process-wide singleton that picks between two ways of reading the same device values. When
     * configControl is true it uses JCommonHelper's plain getters; otherwise it uses the flagged
     * getDataWithFlag(…, true) variants.
     */
    public static class DataCollectorDefaultApi {

        /**
         * volatile makes the double-checked locking in getInstance publish a fully constructed
         * instance to other threads.
         */
        private volatile static DataCollectorDefaultApi instance;

        /**
         * This is the Context from the first getInstance call. Later calls return the existing
         * instance and ignore the Context they pass.
         */
        private Context context;

        /**
         * Loaded from ConfigManager in the constructor. applyConfigControl can only move it from
         * false to true.
         */
        private boolean configControl = false;

        /**
         * Double-checked locking: the unsynchronized check avoids taking the lock once the
         * instance exists, and the second check inside the lock stops two racing threads from both
         * constructing an instance.
         */
        public static DataCollectorDefaultApi getInstance(Context context) {
            if (instance == null) {
                synchronized (DataCollectorDefaultApi.class) {
                    if (instance == null) {
                        instance = new DataCollectorDefaultApi(context);
                    }
                }
            }
            return instance;

        }

        private static ConfigValue<Boolean> createConfigValue(Context context) {
            // The key combines a fixed prefix with a per-store suffix from CommonUtils2, so
            // different stores keep separate values. The stored default is false when nothing has
            // been written.
            String key = "cn.jiguang.sdk.common.core_middle_common_" + CommonUtils2.getStoreSuffix(context);
            return new ConfigValue<Boolean>(key, "load_config", false);
        }

        /**
         * Persists true through ConfigManager, then sets the field. An early return makes repeat
         * calls do nothing, and nothing in this class writes false back.
         */
        public void applyConfigControl() {
            Logger2.debug("DataCollectorDefaultApi", "setConfigControl:" + configControl);
            if (configControl) {
                return;
            }
            // The value is written to storage before the field is set, so it is already persisted
            // when later getter calls see configControl as true, and a new process reading it in
            // the constructor starts with the switch on.
            ConfigManager.set(context, createConfigValue(context).withValue(true));
            configControl = true;
        }

        public boolean isConfigControl() {
            return configControl;
        }

        /**
         * Private so that getInstance is the only way to build one. It reads the persisted switch
         * once, and later changes in storage made outside applyConfigControl are not picked up by
         * this instance.
         */
        private DataCollectorDefaultApi(Context context) {
            this.context = context;
            // On a fresh install with nothing stored, this yields the ConfigValue default of
            // false, so the flagged getters are used.
            configControl = ConfigManager.get(context, createConfigValue(context));
            Logger2.debug("DataCollectorDefaultApi", "isConfigControl:" + configControl);
        }

        /**
         * With configControl true, this goes to getBaseBand2, which calls getData(2001). With
         * false, it goes to getBaseBandApi2, which calls getDataWithFlag(2001, true).
         */
        public String getBaseBand3() {
            if (configControl) {
                return JCommonHelper.getBaseBand2();
            } else {
                Logger2.debug("DataCollectorDefaultApi", "getBaseBandApi:" + configControl);
                return getBaseBandApi2();
            }
        }

        /**
         * Same reply handling as JCommonHelper.getBaseBand2: a non-String reply, a null reply or
         * an exception gives "".
         */
        private static String getBaseBandApi2() {
            String result = "";
            try {
                Logger2.debug("DataCollectorDefaultApi", "getBaseBandApi");
                Object obj = getDataWithFlag(2001, true);
                if (obj instanceof String) {
                    result = (String) obj;
                } else {
                    Logger2.info("DataCollectorDefaultApi", "getBaseBandApi() returned non-String object: " + obj);
                }
            } catch (Throwable e) {
                Logger2.info("DataCollectorDefaultApi", "Exception in getBaseBandApi: " + e.getMessage());
            }
            return result;
        }

        /**
         * Chooses between getData(1001) through getAndroidId2 and getDataWithFlag(1001, true),
         * depending on the persisted switch.
         */
        public String getAndroidId3() {
            if (configControl) {
                return JCommonHelper.getAndroidId2();
            } else {
                return getAndroidIdApi2();
            }
        }

        /**
         * Falls back to "" on a non-String reply, a null reply or an exception.
         */
        private static String getAndroidIdApi2() {
            String result = "";
            try {
                Logger2.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                Object obj = getDataWithFlag(1001, true);
                if (obj instanceof String) {
                    result = (String) obj;
                } else {
                    Logger2.info("DataCollectorDefaultApi", "getAndroidIdApi() returned non-String object: " + obj);
                }
            } catch (Throwable e) {
                Logger2.info("DataCollectorDefaultApi", "Exception in getAndroidIdApi: " + e.getMessage());
            }
            return result;
        }

        /**
         * Both branches fall back to "0*0" on failure, so callers see the same format whichever
         * path is taken.
         */
        public String getResolutione2() {
            if (configControl) {
                return JCommonHelper.getResolution();
            } else {
                Logger2.debug("DataCollectorDefaultApi", "getResolutioneApi:" + configControl);
                return getResolutioneApi2();
            }
        }

        /**
         * The flagged counterpart of getResolution: flag 1017 with true. The initial "0*0" is kept
         * unless a String reply arrives.
         */
        private static String getResolutioneApi2() {
            String result = "0*0";
            try {
                Logger2.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                Object obj = getDataWithFlag(1017, true);
                if (obj instanceof String) {
                    result = (String) obj;
                } else {
                    Logger2.info("DataCollectorDefaultApi", "getResolutioneApi() returned non-String object: "
                                                                                  + obj);
                }
            } catch (Throwable e) {
                Logger2.info("DataCollectorDefaultApi", "Exception in getResolutioneApi: " + e.getMessage());
            }
            return result;
        }

    }

    /**
     * Same result as isConfigEnabledByDefault: useUserConfig is true and the other switches take
     * isConfigEnabledSimple's values.
     */
    public static boolean isConfigEnableChecked(int flag) {
        boolean value = true;
        return isConfigEnabledSimple(flag, value);
    }

    /**
     * 进入到方法中实现已做异常处理
     */
    public static boolean isConfigEnabledByDefault(int flag) {
        return isConfigEnabledSimple(flag, true);
    }

    /**
     * Turns on useRegisterPro and useForeground. useMethodFrq and useMethodCount stay false.
     */
    public static boolean isConfigEnabledWithForeground(int flag, boolean useUserConfig) {
        return isConfigEnable(flag, useUserConfig, true, true, false, false);
    }

    /**
     * Fixes useRegisterPro to true and the remaining three switches to false. For example,
     * isConfigEnabledSimple(7, false) sends 7, false, true, false, false, false.
     */
    public static boolean isConfigEnabledSimple(int configId, boolean useUserConfig) {
        return isConfigEnable(configId, useUserConfig, true, false, false, false);
    }

    /**
     * 查询配置项是否开启，出错或结果不是Boolean时返回false
     */
    @SuppressLint("DefaultLocale")
    public static boolean isConfigEnable(int configId, boolean useUserConfig, boolean useRegisterPro, boolean useForeground, boolean useMethodFrq, boolean useMethodCount) {
        boolean result = false;
        try {
            Logger2.debug(TAG, String.format("Checking isConfigEnable, params: configId=%d, useUserConfig=%b, useRegisterPro=%b, useForeground=%b, useMethodFrq=%b, useMethodCount=%b", configId, useUserConfig, useRegisterPro, useForeground, useMethodFrq, useMethodCount));
            // The six values are passed after action 18 in the same order as this method's
            // parameters; reordering them here would change what the handler reads for each
            // switch.
            Object obj = ActionBridge.invokeService(
                18,
                null,
                null,
                configId,
                useUserConfig,
                useRegisterPro,
                useForeground,
                useMethodFrq,
                useMethodCount
            );
            // Only a Boolean reply is used. A null reply or a reply of another type keeps the
            // initial false, which makes a failed lookup look the same as a disabled config.
            if (obj instanceof Boolean) {
                Logger2.debug(TAG, "isConfigEnable result: " + obj);
                result = (Boolean) obj;
            } else {
                Logger2.info(TAG, "isConfigEnable returned non-Boolean: " + obj);
            }
        } catch (Throwable e) {
            // The exception is logged along with the configId, and the method still returns false.
            Logger2.info(TAG, String.format("Exception in isConfigEnable (configId=%d): %s", configId, e.getMessage()));
        }
        return result;
    }

}

package cn.jiguang.commons.security;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.model.BatteryInfo;
import cn.jiguang.commons.report.ExceptionLogger;

/**
 * Battery utilities: obtain and cache current battery status.
 *
 * Internally caches the latest BatteryInfo for up to CACHE_TTL_MS to avoid
 * re-reading the sticky battery intent. Always returns a BatteryInfo instance;
 * fields stay at their defaults if the system could not supply a status intent.
 */
public abstract class BatteryUtils {
    private static final String TAG = "BatteryUtils";
    private static final long CACHE_TTL_MS = 5_000L;
    private static volatile BatteryInfo batteryInfo;
    private static volatile long lastQueryTime;

    /** Map low-level BatteryManager status constants to abstract state codes. */
    private static int mapBatteryStatus(final int rawStatus) {
        // A missing status extra (-1) or any unlisted value maps to -1. Discharging and
        // not-charging both map to 1, so callers cannot tell them apart.
        return switch (rawStatus) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN -> 0; // unknown
            case BatteryManager.BATTERY_STATUS_CHARGING -> 2; // charging
            case BatteryManager.BATTERY_STATUS_DISCHARGING -> 1; // discharging
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING -> 1; // not charging -> treat as discharging
            case BatteryManager.BATTERY_STATUS_FULL -> 3; // full
            default -> -1;
        };
    }

    /** Fresh snapshot of battery properties (never null, may contain -1 placeholders). */
    private static BatteryInfo getBatteryInfo() {
        final BatteryInfo info = new BatteryInfo();
        try {
            final Context context = AppContext.getContext();
            if (context == null) {
                Logger2.warn(TAG, "Context null, cannot get battery info");
                return info;
            }
            // No receiver is passed. Only the returned status intent is read, and a null result
            // leaves the info at its defaults.
            final Intent batteryIntent = ReceiverUtils.registerReceiver(
                    context,
                    null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    false
            );
            if (batteryIntent == null) {
                Logger2.warn(TAG, "Failed to get battery status intent");
                return info;
            }
            fillBatteryInfo(batteryIntent, info);
        } catch (Exception e) {
            ExceptionLogger.logError(e, new StringBuilder().append("Error fetching battery info: "), TAG);
        }
        return info;
    }

    /** Fill raw battery fields into the provided info holder. */
    private static void fillBatteryInfo(final Intent intent, final BatteryInfo info) {
        final int level = intent.getIntExtra("level", -1);
        final int scale = intent.getIntExtra("scale", -1);
        // The scale > 0 check keeps the division finite. For example, level 37 and scale 40 give
        // 92.5, which Math.round turns into 93.
        if (level != -1 && scale != -1 && scale > 0) {
            info.level = Math.round((100.0f * level) / ((float) scale));
        } else {
            info.level = -1;
        }
        info.scale = scale;
        final int status = intent.getIntExtra("status", -1);
        info.status = mapBatteryStatus(status);
        final int temperature = intent.getIntExtra("temperature", -1);
        info.temperature = (temperature == -1) ? -1 : temperature;
        final int voltage = intent.getIntExtra("voltage", -1);
        info.voltage = (voltage == -1) ? -1 : voltage;
        // This uses the raw status, not the mapped code. Raw 2 is CHARGING and raw 5 is FULL, so a
        // full battery counts as charging even though its mapped status is 3.
        info.charging = (status == 2) || (status == 5);
        final int plugged = intent.getIntExtra("plugged", -1);
        // 1, 2 and 4 are the AC, USB and wireless plug types. Any other value, including a missing
        // extra (-1), means not plugged, while plugType keeps the raw value.
        info.plugged = (plugged == 1) || (plugged == 2) || (plugged == 4);
        info.plugType = plugged;
    }

    /** Return cached battery snapshot if still within TTL, otherwise refresh. */
    public static BatteryInfo getBatteryInfoCached() {
        final long now = System.currentTimeMillis();
        // A snapshot is reused for 5 s. A snapshot that failed and kept its defaults is cached for
        // the same 5 s.
        if (batteryInfo != null && (now - lastQueryTime) < CACHE_TTL_MS) {
            return batteryInfo;
        }
        final BatteryInfo fresh = getBatteryInfo();
        batteryInfo = fresh;
        // The timestamp is taken before the read, so the 5 s window starts when the refresh began,
        // not when it finished.
        lastQueryTime = now;
        return fresh;
    }
}

/*
 * Reads the sticky battery-changed broadcast once per call and converts its extras into a
 * BatteryInfo. Registering a null receiver only returns the last sticky intent, so no receiver
 * stays registered. The static context must be set before read runs, otherwise the
 * NullPointerException is caught and null is returned. Calls on the shared instance are serialized
 * by the synchronized method.
 */
package com.syraria;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryReader {
    public static Context context;

    /**
     * Holder idiom: INSTANCE is created on first access to this nested class.
     */
    public static class InstanceHolder {
        public static final BatteryReader INSTANCE = new BatteryReader();
    }

    public final synchronized BatteryInfo read() {
        BatteryInfo batteryInfo = null;
        int intExtra;
        int intExtra2;
        int intExtra3;
        int i5;
        int chargingType;
        try {
            Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (registerReceiver == null) {
                // Null when no battery broadcast has been sent yet.
                return batteryInfo;
            }
            intExtra = registerReceiver.getIntExtra("level", 0);
            intExtra2 = registerReceiver.getIntExtra("voltage", 0);
            // Per BatteryManager, temperature is in tenths of a degree Celsius and voltage is in
            // millivolts.
            intExtra3 = registerReceiver.getIntExtra("temperature", 0);
            int intExtra4 = registerReceiver.getIntExtra("status", 0);
            // 1 = charging, 0 = discharging or not charging, 2 = full, -1 = unknown
            i5 = -1;
            switch (intExtra4) {
                case 2:
                    i5 = 1;
                    break;
                case 3:
                case 4:
                    i5 = 0;
                    break;
                case 5:
                    i5 = 2;
                    break;
            }
            // plugged 1 is AC and 2 is USB, so wireless (4) and unplugged (0) both map to 0.
            int intExtra5 = registerReceiver.getIntExtra("plugged", 0);
            chargingType = 0;
            if (intExtra5 == 1) {
                chargingType = 1;
            } else if (intExtra5 == 2) {
                chargingType = 2;
            }
            batteryInfo = new BatteryInfo();
        } catch (Throwable th) {
            return batteryInfo;
        }
        try {
            batteryInfo.level = intExtra;
            batteryInfo.voltage = intExtra2;
            batteryInfo.status = i5;
            batteryInfo.temperature = intExtra3;
            batteryInfo.chargingType = chargingType;
            batteryInfo.timestamp = System.currentTimeMillis();
        } catch (Throwable th2) {
        }
        return batteryInfo;
    }
}

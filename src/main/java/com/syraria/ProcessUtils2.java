/*
 * Finds the current process name and compares it with the package name to decide whether code runs
 * in the app's main process. The name is cached in currentProcess after the first non-empty
 * lookup. The lookup tries Application.getProcessName on API 28 and later, then
 * /proc/<pid>/cmdline, then the ActivityManager list of running processes. The device brand is
 * cached too, with the manufacturer as a fallback.
 */
package com.syraria;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.util.List;

public class ProcessUtils2 {
    public static String currentProcess = "";

    public static String getBrand() {
        // If both BRAND and MANUFACTURER are empty, nothing is cached and the lookup repeats on
        // every call.
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                brand = Build.MANUFACTURER;
            }
        }
        return brand;
    }

    public static String brand;
    public static String reserved;
    public static String extra;

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The file holds NUL-terminated arguments with no newline, so readLine returns all of it. trim
     * strips the trailing NUL characters, because it removes every char up to space, which leaves
     * just the name when there is one argument. Returns null when the file cannot be read.
     */
    public static String readCmdline(int pid) {
        String cmdline = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            cmdline = reader.readLine();
            if (!TextUtils.isEmpty(cmdline)) {
                cmdline = cmdline.trim();
            }
        } catch (Throwable th) {
        } finally {
            closeQuietly(reader);
        }
        return cmdline;
    }

    public static boolean isMainProcess(Context context) {
        try {
            String currentProcessName = getCurrentProcessName(context);
            String packageName = context.getApplicationContext().getPackageName();
            // Any empty name, or a mismatch, gives false. For example, process "com.app:push"
            // against package "com.app" is not the main process.
            if (TextUtils.isEmpty(currentProcessName) || TextUtils.isEmpty(packageName) || !currentProcessName.equals(packageName)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getCurrentProcessName(Context context) {
        // An empty result is not cached, so a failed lookup is retried on the next call.
        if (TextUtils.isEmpty(currentProcess)) {
            try {
                String processName = "";
                // API 28 is Android 9, where Application.getProcessName was added.
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName();
                }
                if (TextUtils.isEmpty(processName)) {
                    int pid = android.os.Process.myPid();
                    String processNameByOpt = readCmdline(pid);
                    if (!TextUtils.isEmpty(processNameByOpt)) {
                        currentProcess = processNameByOpt;
                    } else {
                        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        if (manager != null) {
                            List<ActivityManager.RunningAppProcessInfo> runningList = manager.getRunningAppProcesses();
                            if (runningList != null && runningList.size() > 0) {
                                for (ActivityManager.RunningAppProcessInfo appProcess : runningList) {
                                    if (appProcess.pid == pid) {
                                        currentProcess = appProcess.processName;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    currentProcess = processName;
                }
            } catch (Throwable th2) {
            }
        }
        return currentProcess;
    }
}

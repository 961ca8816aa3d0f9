/*
 * Holds the settings used to initialise logging. Builder resolves the context and fills in
 * defaults for the level, console output, file size and retention. toString renders every field
 * except reserved, and it prints the public key as a fixed null.
 */
package com.tencent.tddiag.logger;

import android.app.Activity;
import android.content.Context;

/**
 * 日志初始化配置
 */
public class TDLogConfig {

    public int logLevel;
    public boolean consoleLog;
    public long maxFileSize;
    public int maxAliveDay;
    public String cachePath;
    public String logPath;
    public String namePrefix;
    public long reserved;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TDLogConfig{");
        sb.append("logLevel=").append(this.logLevel);
        sb.append(", consoleLog=").append(this.consoleLog);
        sb.append(", cachePath='").append(this.cachePath).append('\'');
        sb.append(", logPath='").append(this.logPath).append('\'');
        sb.append(", namePrefix='").append(this.namePrefix).append('\'');
        sb.append(", maxFileSize=").append(this.maxFileSize);
        sb.append(", maxAliveDay=").append(this.maxAliveDay);
        // The key is always printed as the literal 'null', and reserved is never shown.
        sb.append(", pubKey='null'");
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {
        public final Context context;
        public final TDLogConfig config;

        public Builder(Context context) {
            // An Activity is swapped for its application context, so the builder does not keep
            // that Activity alive.
            this.context = context instanceof Activity ? context.getApplicationContext() : context;
            config = new TDLogConfig();
            config.logLevel = 1;
            config.consoleLog = true;
            // The default limit is 50 MiB, which is 50 × 1024 × 1024 = 52,428,800 bytes.
            config.maxFileSize = 50 * 1024 * 1024L;
            config.maxAliveDay = 7;
        }

    }

}

/*
 * A mutable record of one log entry: message, source file, error, level, tag, time and thread.
 */
package com.tencent.tddiag.logger;

public class TDLogInfo {

    public String message;
    public String fileName;
    public Throwable throwable;
    public int level;
    public String tag;

    public long timestamp;
    public long threadId;

}

/*
 * The contract for a log backend: it takes structured or plain entries, flushes buffered output
 * and releases its resources.
 */
package com.tencent.tddiag.logger.impl;

import com.tencent.tddiag.logger.TDLogInfo;

/**
 * 日志接口
 */
public interface ILogInstance {

    void log(TDLogInfo logInfo);

    void log(int level, String tag, String log, Throwable throwable);

    void release();

    void flushLog();
}

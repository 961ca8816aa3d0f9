/*
 * Runs an SDK task and then opens the condition variable, so a thread blocked on it resumes once
 * the task ends.
 */
package com.alipay.sdk.support.util;

import android.os.ConditionVariable;

import com.alipay.sdk.support.info.SdkTask;

public class ConditionalTaskRunnable implements Runnable {
    public final SdkTask task;
    public final ConditionVariable conditionVariable;

    public ConditionalTaskRunnable(SdkTask task, ConditionVariable conditionVariable) {
        this.task = task;
        this.conditionVariable = conditionVariable;
    }

    @Override
    public final void run() {
        ConditionVariable conditionVariable = this.conditionVariable;
        try {
            task.run();
        } finally {
            // open() sits in finally so the waiter is released even when the task throws.
            conditionVariable.open();
        }
    }
}

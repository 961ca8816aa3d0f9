/*
 * Lazily created process-wide singleton that hands out one shared single-thread executor, so tasks
 * submitted to it run one at a time in submission order. Both the instance and the executor are
 * built under the class lock on first use.
 */
package com.syraria;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static TaskExecutor instance;
    public ExecutorService executor;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public final ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return executor;
    }
}

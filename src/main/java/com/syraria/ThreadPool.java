/*
 * Two lazily created executors share one thread factory that names threads "Azx-1", "Azx-2" and so
 * on. submit uses a single-thread executor, and schedule uses a scheduled pool for delayed tasks.
 * submit wraps each task so its exceptions are swallowed, and both entry points return quietly
 * when submission fails instead of throwing.
 */
package com.syraria;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    public static volatile ExecutorService singleExecutor;
    public static volatile ScheduledThreadPoolExecutor scheduler;

    /**
     * Catches any Throwable from the delegate so it never reaches the executor, and a null
     * delegate does nothing.
     */
    public static class SafeRunnable implements Runnable {
        public final Runnable delegate;

        public SafeRunnable(Runnable r) {
            delegate = r;
        }

        @Override
        public final void run() {
            try {
                if (delegate != null) {
                    delegate.run();
                }
            } catch (Throwable t) {
                t.getMessage();
            }
        }
    }

    public static Future submit(Runnable task) {
        try {
            if (singleExecutor == null) {
                synchronized (ThreadPool.class) {
                    if (singleExecutor == null) {
                        singleExecutor = Executors.newSingleThreadExecutor(threadFactory);
                    }
                }
            }
            // The returned Future completes normally even when the task threw, since SafeRunnable
            // absorbs the error. Returns null if submission itself fails.
            return singleExecutor.submit(new SafeRunnable(task));
        } catch (Throwable t) {
            t.getMessage();
            return null;
        }
    }

    public static ScheduledThreadPoolExecutor getScheduler() {
        if (scheduler == null) {
            synchronized (ThreadPool.class) {
                if (scheduler == null) {
                    int cores = Runtime.getRuntime().availableProcessors();
                    // Core size is clamped to between 2 and 4: 1 core gives 2, 3 cores give 3, and
                    // 8 cores give 4.
                    int core = Math.max(2, Math.min(cores, 4));
                    scheduler = new ScheduledThreadPoolExecutor(core, threadFactory);
                    scheduler.setKeepAliveTime(3, TimeUnit.SECONDS);
                    // With core timeout allowed, idle threads end after 3 seconds, so the pool can
                    // shrink to zero between tasks.
                    scheduler.allowCoreThreadTimeOut(true);
                }
            }
        }
        return scheduler;
    }

    public static void schedule(Runnable task, long delaySec) {
        try {
            // delaySec is interpreted as seconds, not milliseconds.
            getScheduler().schedule(task, delaySec, TimeUnit.SECONDS);
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // One counter serves both executors, so thread names stay unique across them.
        private final AtomicInteger counter = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable r) {
            String name = "Azx-" + counter.incrementAndGet();
            return new Thread(r, name);
        }
    };

}

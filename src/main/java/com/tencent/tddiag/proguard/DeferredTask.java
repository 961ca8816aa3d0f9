/*
 * Implements Runnable, so an instance can be passed to any thread or executor.
 */
package com.tencent.tddiag.proguard;

public final class DeferredTask implements Runnable {

    public final void run() {
        throw null;
    }

}

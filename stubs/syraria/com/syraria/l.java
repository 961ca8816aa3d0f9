// Stand-in for an internal class of the data-collection SDK (com.syraria) that the app starts in UMInitHelper;
// the SDK is not served and is not rebuilt here: this class only lets the app's start run, and collects nothing.
package com.syraria;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's worker thread. */
public final class l {
    private static final l INSTANCE = new l();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static l a() {
        return INSTANCE;
    }

    public ExecutorService b() {
        return executor;
    }
}

// Stand-in for an internal class of the data-collection SDK (com.syraria) that the app starts in UMInitHelper;
// the SDK is not served and is not rebuilt here: this class only lets the app's start run, and collects nothing.
package com.syraria;

import java.util.concurrent.Future;

public final class s {
    public static Future<?> a(Runnable task) {
        return l.a().b().submit(task);
    }
}

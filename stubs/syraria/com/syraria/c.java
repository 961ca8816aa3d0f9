// Stand-in for an internal class of the data-collection SDK (com.syraria) that the app starts in UMInitHelper;
// the SDK is not served and is not rebuilt here: this class only lets the app's start run, and collects nothing.
package com.syraria;

import android.content.BroadcastReceiver;

/** Process-wide state: whether the start ran, and the registered network receiver. */
public final class c {
    public static boolean a;
    public static BroadcastReceiver b;
}

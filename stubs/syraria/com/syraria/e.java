// Stand-in for an internal class of the data-collection SDK (com.syraria) that the app starts in UMInitHelper;
// the SDK is not served and is not rebuilt here: this class only lets the app's start run, and collects nothing.
package com.syraria;

import android.content.Context;

import java.lang.ref.WeakReference;

/** The context and the last scheduled task. */
public final class e {
    public static Context a;
    public static WeakReference<Object> b;
}

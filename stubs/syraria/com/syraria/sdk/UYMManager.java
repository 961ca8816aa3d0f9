// Stand-in for an internal class of the data-collection SDK (com.syraria) that the app starts in UMInitHelper;
// the SDK is not served and is not rebuilt here: this class only lets the app's start run, and collects nothing.
package com.syraria.sdk;

import com.umeng.ccg.ActionInfo;

public final class UYMManager {
    public static UYMManager a;

    /** The actions the SDK registers with Umeng: none here. */
    public static ActionInfo a() {
        return null;
    }
}

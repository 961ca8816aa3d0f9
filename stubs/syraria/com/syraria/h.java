// Stand-in for an internal class of the data-collection SDK (com.syraria) that the app starts in UMInitHelper;
// the SDK is not served and is not rebuilt here: this class only lets the app's start run, and collects nothing.
package com.syraria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Network-change receiver: nothing is sent here. */
public final class h extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

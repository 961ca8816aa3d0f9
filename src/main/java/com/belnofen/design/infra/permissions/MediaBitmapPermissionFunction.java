/*
 * Holds a bitmap, an activity, two strings, an int option and a callback, then acts as a
 * one-argument Kotlin function: given a Boolean, it forwards all of these plus that flag to
 * MediaKtWithPermissionKt.handleBitmapPermissionResult and returns the result.
 */
package com.belnofen.design.infra.permissions;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class MediaBitmapPermissionFunction implements Function1 {
    public final FragmentActivity activity;
    public final Function1 callback;
    public final Bitmap bitmap;
    public final String firstText;
    public final String secondText;
    public final int option;

    public MediaBitmapPermissionFunction(Bitmap bitmap, FragmentActivity fragmentActivity, String firstText, String secondText, int i, Function1 callback) {
        this.activity = fragmentActivity;
        this.callback = callback;
        this.bitmap = bitmap;
        this.firstText = firstText;
        this.secondText = secondText;
        this.option = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean and unboxed, so a null or non-Boolean argument throws
        // before the handler runs.
        return MediaKtWithPermissionKt.handleBitmapPermissionResult(this.activity, this.callback, this.bitmap, this.firstText, this.secondText, this.option, ((Boolean) obj).booleanValue());
    }
}

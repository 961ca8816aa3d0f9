/*
 * Packs the captured state for two unrelated Function1 callbacks into one class. The constructor
 * used fixes kind, and invoke() casts the shared untyped fields back to match it. Kind 0 passes a
 * stream, a callback and two strings, plus a Boolean argument, to the stream permission handler.
 * Kind 1 passes a view binding, a status text and two strings, plus a View argument, to the
 * deepen-design image status click handler.
 */
package com.belnofen.design.infra.permissions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belnofen.design.databinding.LayoutDeepenDesignImgStatusBinding;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailFragment;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public final class MediaPermissionFunction implements Function1 {
    // Chosen by the constructor; selects which captured call invoke() runs.
    public final int kind;
    public final FragmentActivity activity;
    /**
     * firstRef holds the callback for kind 0 and the view binding for kind 1, and secondRef holds
     * the stream or the status text in the same way. invoke() relies on kind alone to choose the
     * matching casts.
     */
    public final Object firstRef;
    public final Object secondRef;
    public final String firstText;
    public final String secondText;

    public MediaPermissionFunction(InputStream inputStream, FragmentActivity fragmentActivity, String firstText, String secondText, Function1 callback) {
        this.kind = 0;
        this.activity = fragmentActivity;
        this.firstRef = callback;
        this.secondRef = inputStream;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public MediaPermissionFunction(String firstText, String secondText, LayoutDeepenDesignImgStatusBinding layoutDeepenDesignImgStatusBinding, String statusText, FragmentActivity fragmentActivity) {
        this.kind = 1;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstRef = layoutDeepenDesignImgStatusBinding;
        this.secondRef = statusText;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MediaKtWithPermissionKt.handleStreamPermissionResult(this.activity, (Function1) this.firstRef, (InputStream) this.secondRef, this.firstText, this.secondText, ((Boolean) obj).booleanValue());
            default:
                return DeepenDesignDetailFragment.onImageStatusActionClick(this.firstText, this.secondText, (LayoutDeepenDesignImgStatusBinding) this.firstRef, (String) this.secondRef, this.activity, (View) obj);
        }
    }
}

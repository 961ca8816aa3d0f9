/*
 * Adapts a one-argument callback to one of three activity-bound handlers. The int given at
 * construction picks the handler, and invoke casts the call argument to the type that handler
 * expects: a Uri for variant 0 and a Boolean for every other value.
 */
package com.belnofen.design.deps.pic_selector;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.asset.works.operation.OpenWorkOperationFragment;

import kotlin.jvm.functions.Function1;

public final class PicSelectorResultFunction implements Function1 {
    // selects which captured action runs in invoke
    public final int variant;
    public final FragmentActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any variant other than 0 or 1 falls through to the member-activation handler, so
        // out-of-range numbers do not throw here.
        switch (this.variant) {
            case 0:
                return PicSelectorUtils$savePhoto$1.onPhotoSaved(this.activity, (Uri) obj);
            case 1:
                return WorkCreationFragment.onActionResult(this.activity, ((Boolean) obj).booleanValue());
            default:
                return OpenWorkOperationFragment.onActivateMemberResult(this.activity, ((Boolean) obj).booleanValue());
        }
    }

    public PicSelectorResultFunction(FragmentActivity fragmentActivity, int i) {
        this.variant = i;
        this.activity = fragmentActivity;
    }
}

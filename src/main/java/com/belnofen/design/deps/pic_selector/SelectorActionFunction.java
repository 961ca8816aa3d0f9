/*
 * Holds up to four captured values and a variant number, and on invoke passes them with the call
 * argument to one of five static handlers. Variant 0 is the permission-result path, which the
 * four-argument constructor builds and which expects a Boolean argument. Variants 1 to 4 expect
 * the clicked View and cast the captured objects to work-file, binding and detail types. The
 * fields are typed Object, so the caller must store values in the order that the chosen branch's
 * casts require.
 */
package com.belnofen.design.deps.pic_selector;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding;
import com.belnofen.design.databinding.FragmentOpenWorkOperationBinding;
import com.belnofen.design.databinding.FragmentWorkDetailBinding;
import com.belnofen.design.deps.service.model.response.WorkFileInfo;
import com.belnofen.design.deps.service.model.response.WorkInfoDetail;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;
import com.belnofen.design.module.asset.works.operation.OpenWorkOperationFragment;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailFragment;

import kotlin.jvm.functions.Function1;

public final class SelectorActionFunction implements Function1 {
    // selects which captured action runs in invoke
    public final int variant;
    /**
     * The meaning of first, second and third depends on the variant. For 0 they are the requesting
     * activity, a context and the result listener. For 1 and 2 they are a work file, a binding and
     * a string. For 3 and 4 the binding comes first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object activity;

    /**
     * Stores a String in third, so this constructor fits variants 1 to 4, whose handlers cast
     * third to String. With variant 0, a non-null String would fail at the
     * OnResultCallbackListener cast in invoke.
     */
    public SelectorActionFunction(Object first, Object second, String str, FragmentActivity fragmentActivity, int i) {
        this.variant = i;
        this.first = first;
        this.second = second;
        this.third = str;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every value above 3 reaches the 2D-result handler, so only 0 through 3 select the other
        // paths.
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return PicSelectorUtils.onPermissionResult((Activity) this.first, (Context) this.second, (OnResultCallbackListener) this.third, (Activity) this.activity, booleanValue);
            case 1:
                return WorkDetailFragment.onCheck2dStatusClick((WorkFileInfo) this.first, (FragmentWorkDetailBinding) this.second, (String) this.third, (FragmentActivity) this.activity, (View) obj);
            case 2:
                return OpenWorkOperationFragment.onPreviewImageClick((WorkFileInfo) this.first, (FragmentOpenWorkOperationBinding) this.second, (String) this.third, (FragmentActivity) this.activity, (View) obj);
            case 3:
                return OpenWorkDetailFragment.onWorkInfoClicked((FragmentOpenWorkDetailBinding) this.first, (WorkInfoDetail) this.second, (String) this.third, (FragmentActivity) this.activity, (View) obj);
            default:
                return OpenWorkDetailFragment.onTwoDResultClicked((FragmentOpenWorkDetailBinding) this.first, (WorkFileInfo) this.second, (String) this.third, (FragmentActivity) this.activity, (View) obj);
        }
    }

    /**
     * Fixes the variant at 0 and takes the listener as a typed parameter, which matches the
     * permission-result casts in invoke.
     */
    public SelectorActionFunction(Activity activity, Context context, OnResultCallbackListener onResultCallbackListener, Activity resultActivity) {
        this.variant = 0;
        this.first = activity;
        this.second = context;
        this.third = onResultCallbackListener;
        this.activity = resultActivity;
    }
}

/*
 * Holds a mode number and three captured values. When it is invoked with one argument, it casts
 * those values back to their concrete types and forwards them, with the argument, to one of three
 * static handlers. The first constructor fixes mode 1 for a quality-type check callback. The
 * general constructor lets callers pick any mode, so the captured objects must match the types the
 * chosen branch casts to.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belnofen.design.common.model.QualityType;
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding;
import com.belnofen.design.deps.service.model.response.DeepenProductDetail;

import kotlin.jvm.functions.Function1;

/**
 * 按类型分派捕获了三个值的单参数回调。
 */
public final class DeepenDesignActionFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the 2D status click, 1 for the quality-type check, and
     * any other value for the watermark text tap.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Used when a quality-type toggle needs the activity, the fragment and the type; the later
     * argument is then unboxed as a Boolean.
     */
    public DeepenDesignActionFunction(FragmentActivity fragmentActivity, DeepenDesignDetailFragment deepenDesignDetailFragment, QualityType qualityType) {
        this.mode = 1;
        this.first = fragmentActivity;
        this.second = deepenDesignDetailFragment;
        this.third = qualityType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                DeepenProductDetail deepenProductDetail = (DeepenProductDetail) this.second;
                FragmentDeepenDesignDetailBinding fragmentDeepenDesignDetailBinding = (FragmentDeepenDesignDetailBinding) this.third;
                // Mode 0 reads second as the product detail and third as the binding, and expects
                // the argument to be a clicked View.
                return DeepenDesignCheck2dStatusHandler.onCheck2dStatusClick(deepenProductDetail, fragmentDeepenDesignDetailBinding, (FragmentActivity) this.first, (View) p1);
            case 1:
                return DeepenDesignDetailFragment.onQualityTypeChecked((FragmentActivity) this.first, (DeepenDesignDetailFragment) this.second, (QualityType) this.third, ((Boolean) p1).booleanValue());
            default:
                // Any mode other than 0 or 1 lands here, so first and third must both be Strings
                // and second the fragment. A mismatch throws ClassCastException when invoked, not
                // at construction.
                return DeepenDesignDetailFragment.onWatermarkTextTap((DeepenDesignDetailFragment) this.second, (String) this.third, (String) this.first, (View) p1);
        }
    }

    /**
     * Parameter order differs from field order: second, third, mode, then first. For mode 0, pass
     * the product detail, the binding, 0 and the activity.
     */
    public DeepenDesignActionFunction(Object second, Object third, int mode, Object first) {
        this.mode = mode;
        this.second = second;
        this.third = third;
        this.first = first;
    }
}

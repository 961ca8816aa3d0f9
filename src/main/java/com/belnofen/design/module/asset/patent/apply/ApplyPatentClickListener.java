/*
 * A Function1 click callback for ApplyPatentFragment. It hands the screen's view binding, the
 * fragment and the clicked View to one of five static option handlers in that fragment, chosen by
 * a type code.
 */
package com.belnofen.design.module.asset.patent.apply;

import android.view.View;

import com.belnofen.design.databinding.FragmentPatentApplyBinding;

import kotlin.jvm.functions.Function1;

public final class ApplyPatentClickListener implements Function1 {
    public final int type;
    public final FragmentPatentApplyBinding binding;
    public final ApplyPatentFragment fragment;

    /**
     * The two-argument, fragment-first constructor fixes type 0, which routes to the urgent option
     * handler.
     */
    public ApplyPatentClickListener(ApplyPatentFragment applyPatentFragment, FragmentPatentApplyBinding fragmentPatentApplyBinding) {
        this.type = 0;
        this.fragment = applyPatentFragment;
        this.binding = fragmentPatentApplyBinding;
    }

    /**
     * The binding-first constructor takes the type explicitly: 1 to 3 pick the agency,
     * intellectual property and deduction handlers, and 4 or any other value picks the free urgent
     * handler.
     */
    public ApplyPatentClickListener(FragmentPatentApplyBinding fragmentPatentApplyBinding, ApplyPatentFragment applyPatentFragment, int i) {
        this.type = i;
        this.binding = fragmentPatentApplyBinding;
        this.fragment = applyPatentFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ApplyPatentFragment.onUrgentOptionClick(this.binding, this.fragment, (View) obj);
            case 1:
                return ApplyPatentFragment.onPatentAgencyClick(this.binding, this.fragment, (View) obj);
            case 2:
                return ApplyPatentFragment.onIntellectualPropertyRightClick(this.binding, this.fragment, (View) obj);
            case 3:
                return ApplyPatentFragment.onDeductionAmountClick(this.binding, this.fragment, (View) obj);
            default:
                return ApplyPatentFragment.onFreeUrgentClick(this.binding, this.fragment, (View) obj);
        }
    }
}

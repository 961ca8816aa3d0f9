/*
 * A Function1 that ApplyPatentFragment uses for both observed data and click events. The type code
 * given at construction picks one of fourteen static fragment handlers and fixes how the incoming
 * argument is cast. Types 0 to 3 and the default receive data values: a flow node, a Boolean, a
 * list, a submit result or an attachment list. Types 4 to 12 receive the clicked View.
 */
package com.belnofen.design.module.asset.patent.apply;

import android.view.View;

import com.belnofen.design.common.model.PatentFlowNodeInfo;
import com.belnofen.design.deps.service.model.response.SubmitParentApplyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ApplyPatentCallback implements Function1 {
    public final int type;
    public final ApplyPatentFragment fragment;

    public ApplyPatentCallback(ApplyPatentFragment applyPatentFragment, int i) {
        this.type = i;
        this.fragment = applyPatentFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ApplyPatentFragment.updateFlowStatus(this.fragment, (PatentFlowNodeInfo) obj);
            case 1:
                // The Boolean is passed boxed, not unboxed, so a null value reaches
                // onSwitchChanged without a NullPointerException at this call.
                return ApplyPatentFragment.onSwitchChanged(this.fragment, (Boolean) obj);
            case 2:
                return ApplyPatentFragment.onDataListChanged(this.fragment, (List) obj);
            case 3:
                return ApplyPatentFragment.handleSubmitResult(this.fragment, (SubmitParentApplyResult) obj);
            case 4:
                return ApplyPatentFragment.onBackClick(this.fragment, (View) obj);
            case 5:
                return ApplyPatentFragment.onPayClick(this.fragment, (View) obj);
            case 6:
                return ApplyPatentFragment.onCustomerServiceClick(this.fragment, (View) obj);
            case 7:
                return ApplyPatentFragment.onAppearanceUploadClick(this.fragment, (View) obj);
            case 8:
                return ApplyPatentFragment.onAgreementClick(this.fragment, (View) obj);
            case 9:
                return ApplyPatentFragment.onProofClick(this.fragment, (View) obj);
            case 10:
                return ApplyPatentFragment.onProtocolClick(this.fragment, (View) obj);
            case 11:
                return ApplyPatentFragment.onIdCardBackClick(this.fragment, (View) obj);
            case 12:
                return ApplyPatentFragment.onAddInventorClick(this.fragment, (View) obj);
            // Type 13 and any value above 12 or below 0 expect an ArrayList; an argument of
            // another List class throws ClassCastException here.
            default:
                return ApplyPatentFragment.onAttachmentsChanged(this.fragment, (ArrayList) obj);
        }
    }
}

/*
 * Single Function1 that multiplexes thirty fragment callbacks, picked by an int at construction.
 * The fragment is its only captured state, and every branch calls a static WorkDetailFragment
 * method with that fragment as the first argument. Callers must supply a selector and a matching
 * input type together, because a wrong pairing surfaces only when invoke casts.
 */
package com.belnofen.design.module.asset.works.detail;

import android.view.View;

import com.belnofen.design.deps.service.model.response.WorkInfoDetail;

import kotlin.jvm.functions.Function1;

public final class WorkDetailInvoker implements Function1 {

    public final WorkDetailFragment fragment;
    // selects which callback invoke() dispatches to
    public final int switching_field;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Inputs fall into four types: a Boolean for 0, 2, 25, 26 and 27; a String for 1, 7 and
        // 19; a WorkInfoDetail for the default; and a View for every other listed case. Booleans
        // are unboxed, so a null result throws NullPointerException.
        switch (this.switching_field) {
            case 0:
                // Example: an instance built with 0 and invoked with true calls
                // onDeleteWorkConfirmed(fragment, true).
                return WorkDetailFragment.onDeleteWorkConfirmed(this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                return WorkDetailFragment.onRealNameAuthResult(this.fragment, (String) obj);
            case 2:
                return WorkDetailFragment.onConfirmPayResult(this.fragment, ((Boolean) obj).booleanValue());
            case 3:
                return WorkDetailFragment.onInitClick(this.fragment, (View) obj);
            case 4:
                return WorkDetailFragment.onListenerClick(this.fragment, (View) obj);
            case 5:
                return WorkDetailFragment.openHomeAfterEvent(this.fragment, (View) obj);
            case 6:
                return WorkDetailFragment.onGenerate3dClick(this.fragment, (View) obj);
            case 7:
                // Cases 7 and 19 both take a String but reach different handlers,
                // onShareQrCodeChanged here and onShareQrCodeSelected later.
                return WorkDetailFragment.onShareQrCodeChanged(this.fragment, (String) obj);
            case 8:
                return WorkDetailFragment.onDetailActionClick2(this.fragment, (View) obj);
            case 9:
                return WorkDetailFragment.onDetailCopyClick(this.fragment, (View) obj);
            case 10:
                return WorkDetailFragment.onDetailActionClick(this.fragment, (View) obj);
            case 11:
                return WorkDetailFragment.onDetailPreviewClick(this.fragment, (View) obj);
            case 12:
                return WorkDetailFragment.onPatentApplyViewClick(this.fragment, (View) obj);
            case 13:
                return WorkDetailFragment.onPatentApplyEntryClick(this.fragment, (View) obj);
            case 14:
                return WorkDetailFragment.handleCertificatesClick(this.fragment, (View) obj);
            case 15:
                return WorkDetailFragment.onCertificateDetailClick(this.fragment, (View) obj);
            case 16:
                return WorkDetailFragment.onCertificateClick(this.fragment, (View) obj);
            case 17:
                return WorkDetailFragment.onCheck3dClick(this.fragment, (View) obj);
            case 18:
                return WorkDetailFragment.onCheck3dRetryClick(this.fragment, (View) obj);
            case 19:
                return WorkDetailFragment.onShareQrCodeSelected(this.fragment, (String) obj);
            case 20:
                return WorkDetailFragment.onCheck2dStatusClick(this.fragment, (View) obj);
            case 21:
                return WorkDetailFragment.onCheck2dStatusDetailClick(this.fragment, (View) obj);
            case 22:
                return WorkDetailFragment.onDetailInfoClick(this.fragment, (View) obj);
            case 23:
                return WorkDetailFragment.onCheck2dSecondaryClick(this.fragment, (View) obj);
            case 24:
                return WorkDetailFragment.onCheck2dStatusTap(this.fragment, (View) obj);
            case 25:
                return WorkDetailFragment.onCommitConfirmed(this.fragment, ((Boolean) obj).booleanValue());
            case 26:
                return WorkDetailFragment.onPicturesPermissionResult(this.fragment, ((Boolean) obj).booleanValue());
            case 27:
                return WorkDetailFragment.onActivateMemberResult(this.fragment, ((Boolean) obj).booleanValue());
            case 28:
                return WorkDetailFragment.onErrorTipsClick(this.fragment, (View) obj);
            // Every value not listed, 29 or otherwise, ends here, and the object is cast to
            // WorkInfoDetail, so a View passed with an unlisted selector throws
            // ClassCastException.
            default:
                return WorkDetailFragment.onDetailInfoLoaded(this.fragment, (WorkInfoDetail) obj);
        }
    }

    /**
     * Stores the selector without a range check; choosing the number also fixes which input type
     * invoke must later receive.
     */
    public WorkDetailInvoker(WorkDetailFragment workDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = workDetailFragment;
    }
}

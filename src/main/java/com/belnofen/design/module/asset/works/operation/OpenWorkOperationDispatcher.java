/*
 * Routes a single value into one of twelve OpenWorkOperationFragment callbacks, the one picked by
 * $type when the instance is built. The callbacks cover certificate lists, remark text, agreement
 * and auto-save switches, dialog confirmations, status and code updates, title and flag changes,
 * and close clicks. Each case casts the argument to the type its callback expects, so a $type only
 * works with a source that delivers that type.
 */
package com.belnofen.design.module.asset.works.operation;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OpenWorkOperationDispatcher implements Function1 {
    public final OpenWorkOperationFragment $this;
    // Selects which fragment callback invoke() forwards to.
    public final int $type;

    public OpenWorkOperationDispatcher(OpenWorkOperationFragment openWorkOperationFragment, int i) {
        this.$type = i;
        this.$this = openWorkOperationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Values 0 to 10 map to explicit cases; 11 and anything outside that range reach
        // onPublicSuccessConfirmed. Cases 2, 4, 5, 6 and the default unbox a Boolean and throw
        // NullPointerException on null, while the other cases only cast, so a null reaches the
        // fragment callback unchanged.
        switch (this.$type) {
            case 0:
                return OpenWorkOperationFragment.showCertificatePopup$lambda$32(this.$this, (List) obj);
            case 1:
                return OpenWorkOperationFragment.onRemarkChanged$lambda$35(this.$this, (String) obj);
            case 2:
                return OpenWorkOperationFragment.onAgreeChanged$lambda$36(this.$this, ((Boolean) obj).booleanValue());
            case 3:
                return OpenWorkOperationFragment.onCloseClick$lambda$40(this.$this, (View) obj);
            case 4:
                return OpenWorkOperationFragment.onAutoSaveChanged$lambda$41(this.$this, ((Boolean) obj).booleanValue());
            case 5:
                return OpenWorkOperationFragment.onPolishConsumeConfirmed$lambda$42(this.$this, ((Boolean) obj).booleanValue());
            case 6:
                return OpenWorkOperationFragment.onWechatPayConfirmed$lambda$44(this.$this, ((Boolean) obj).booleanValue());
            case 7:
                return OpenWorkOperationFragment.onStatusChanged$lambda$52(this.$this, (Integer) obj);
            case 8:
                return OpenWorkOperationFragment.onPrettyCodeReceived$lambda$54(this.$this, (Integer) obj);
            case 9:
                return OpenWorkOperationFragment.onTitleChanged$lambda$58(this.$this, (String) obj);
            case 10:
                return OpenWorkOperationFragment.onFlagChanged$lambda$60(this.$this, (Boolean) obj);
            default:
                return OpenWorkOperationFragment.onPublicSuccessConfirmed$lambda$61(this.$this, ((Boolean) obj).booleanValue());
        }
    }
}

/*
 * Forwards a Function1 call to the confirm or cancel handler of UpdateVersionPopup according to
 * $id, passing the popup, the captured URL string and the argument cast to View.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class UpdateVersionClick implements Function1 {
    public final int $id;
    public final UpdateVersionPopup $root;
    public final String $url;

    public UpdateVersionClick(UpdateVersionPopup updateVersionPopup, String url, int i) {
        this.$id = i;
        this.$root = updateVersionPopup;
        this.$url = url;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return UpdateVersionPopup.onConfirmClick$lambda$11(this.$root, this.$url, (View) obj);
            // Every id other than 0 selects the cancel handler.
            default:
                return UpdateVersionPopup.onCancelClick$lambda$6(this.$root, this.$url, (View) obj);
        }
    }
}

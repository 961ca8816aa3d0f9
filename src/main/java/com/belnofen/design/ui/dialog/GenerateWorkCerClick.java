/*
 * Routes one Function1 callback to one of two static handlers on GenerateWorkCerPopup, chosen by
 * the $id fixed at construction, passing the stored popup and the argument cast to View.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class GenerateWorkCerClick implements Function1 {
    public final int $id;
    public final GenerateWorkCerPopup $root;

    public GenerateWorkCerClick(GenerateWorkCerPopup generateWorkCerPopup, int i) {
        this.$id = i;
        this.$root = generateWorkCerPopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return GenerateWorkCerPopup.onCopyClick$lambda$0(this.$root, (View) obj);
            // Every id other than 0 selects the save handler.
            default:
                return GenerateWorkCerPopup.onSaveClick$lambda$1(this.$root, (View) obj);
        }
    }
}

/*
 * Adapts one Function1 to two PickerDatePopup handlers by $id: id 0 treats the argument as a boxed
 * Long for a date selection, and any other id treats it as a View for the confirm action.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PickerDateClick implements Function1 {
    public final int $id;
    public final PickerDatePopup $root;

    public PickerDateClick(PickerDatePopup pickerDatePopup, int i) {
        this.$id = i;
        this.$root = pickerDatePopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return PickerDatePopup.onDateSelected$lambda$1(this.$root, ((Long) obj).longValue());
            default:
                return PickerDatePopup.onConfirmClick$lambda$4(this.$root, (View) obj);
        }
    }
}

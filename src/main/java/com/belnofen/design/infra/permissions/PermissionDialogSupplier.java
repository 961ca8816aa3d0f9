/*
 * Captures an activity, a permission hint dialog and a follow-up action as a Kotlin Function0;
 * invoke() passes all three to one of two static RequestPermission methods, chosen by kind, and
 * returns that method's result.
 */
package com.belnofen.design.infra.permissions;

import android.app.Activity;

import com.belnofen.design.infra.base.ui.components.dialog.PermissionHintDialog;

import kotlin.jvm.functions.Function0;

public final class PermissionDialogSupplier implements Function0 {
    // Chosen by the constructor; selects which captured call invoke() runs.
    public final int kind;
    public final Activity activity;
    public final PermissionHintDialog dialog;
    public final Function0 action;

    public PermissionDialogSupplier(Activity activity, PermissionHintDialog permissionHintDialog, Function0 function0, int i) {
        this.kind = i;
        this.activity = activity;
        this.dialog = permissionHintDialog;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RequestPermission.dismissHintDialogAndInvoke(this.activity, this.dialog, this.action);
            default:
                // Kind 0 selects the first method; every other value, for example 1 or 2, selects
                // this one.
                return RequestPermission.dismissHintDialogAndInvokeOptional(this.activity, this.dialog, this.action);
        }
    }
}

/*
 * Captures a permission hint dialog and a follow-up action as a Kotlin Function0; invoke() passes
 * both to one of two static RequestPermission methods and returns that method's result.
 */
package com.belnofen.design.infra.permissions;

import com.belnofen.design.infra.base.ui.components.dialog.PermissionHintDialog;

import kotlin.jvm.functions.Function0;

public final class HintDialogAction implements Function0 {
    // Chosen by the constructor; selects which captured call invoke() runs.
    public final int kind;
    public final PermissionHintDialog dialog;
    public final Function0 action;

    public HintDialogAction(PermissionHintDialog permissionHintDialog, Function0 function0, int i) {
        this.kind = i;
        this.dialog = permissionHintDialog;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RequestPermission.closeHintDialogAndRun(this.dialog, this.action);
            default:
                // Any kind except 0, such as 1 or -1, reaches this branch.
                return RequestPermission.closeHintDialogAndRunAlt(this.dialog, this.action);
        }
    }
}

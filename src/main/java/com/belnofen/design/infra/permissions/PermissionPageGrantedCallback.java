/*
 * Adapts a no-argument action to the OnPermissionPageCallback interface of the com.hjq.permissions
 * library; onGranted() hands the action to one of two static RequestPermission methods chosen by
 * kind.
 */
package com.belnofen.design.infra.permissions;

import com.hjq.permissions.OnPermissionPageCallback;

import kotlin.jvm.functions.Function0;

public final class PermissionPageGrantedCallback implements OnPermissionPageCallback {
    // Chosen by the constructor; selects which captured call onGranted() runs.
    public final int kind;
    public final Function0 action;

    public PermissionPageGrantedCallback(Function0 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override // com.hjq.permissions.OnPermissionPageCallback
    public final void onGranted() {
        switch (this.kind) {
            case 0:
                RequestPermission.onPermissionPageGranted(this.action);
                break;
            default:
                // Any kind except 0 reaches this branch.
                RequestPermission.onPermissionPageGrantedAlt(this.action);
                break;
        }
    }
}

/*
 * Captures an activity, a permission value and two follow-up actions as a Kotlin Function0;
 * invoke() hands them to one of two static RequestPermission methods and returns that method's
 * result.
 */
package com.belnofen.design.infra.permissions;

import android.app.Activity;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class RequestPermissionAction implements Function0 {
    // Chosen by the constructor; selects which captured call invoke() runs.
    public final int kind;
    public final Activity activity;
    /**
     * Typed as Serializable so that one field can carry either a String array (kind 0) or a single
     * String (any other kind). A value whose type does not match kind makes invoke() throw
     * ClassCastException.
     */
    public final Serializable permissions;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public RequestPermissionAction(Activity activity, Serializable serializable, Function0 firstAction, Function0 secondAction, int i) {
        this.kind = i;
        this.activity = activity;
        this.permissions = serializable;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RequestPermission.requestPermissionsAfterDialog(this.activity, (String[]) this.permissions, this.firstAction, this.secondAction);
            default:
                return RequestPermission.requestSinglePermissionAfterDialog(this.activity, (String) this.permissions, this.firstAction, this.secondAction);
        }
    }
}

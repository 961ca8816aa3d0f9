/*
 * Wraps a one-argument callback as a no-argument Kotlin function. The kind set at construction
 * picks which of six static RequestPermission notify methods receives the callback when invoke()
 * runs, and that method's result is returned.
 */
package com.belnofen.design.infra.permissions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotifyDeniedAction implements Function0 {
    // Chosen by the constructor; selects which captured call invoke() runs.
    public final int kind;
    public final Function1 callback;

    public NotifyDeniedAction(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RequestPermission.notifyGroupDeniedAlt(this.callback);
            case 1:
                return RequestPermission.notifyGroupDenied(this.callback);
            case 2:
                return RequestPermission.notifyBgHintDenied(this.callback);
            case 3:
                return RequestPermission.notifyBgHintDeniedAlt(this.callback);
            case 4:
                return RequestPermission.notifySingleDeniedSecond(this.callback);
            default:
                // Kind 5 and any value outside 0 to 4, such as 9 or -1, fall through to this
                // method.
                return RequestPermission.notifySingleDeniedFirst(this.callback);
        }
    }
}

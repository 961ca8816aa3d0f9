/*
 * Dispatches one Function1 call to one of eight static handlers on LoginReceiveRewardsPopup,
 * chosen by the $id fixed when the object is built; each handler receives the stored popup and the
 * argument cast to View.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LoginReceiveRewardsClick implements Function1 {
    public final int $id;
    public final LoginReceiveRewardsPopup $root;

    public LoginReceiveRewardsClick(LoginReceiveRewardsPopup loginReceiveRewardsPopup, int i) {
        this.$id = i;
        this.$root = loginReceiveRewardsPopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 6 each have their own handler, and every other value, including negatives or
        // numbers above 6, falls through to the dismiss handler; a non-View argument throws
        // ClassCastException.
        switch (this.$id) {
            case 0:
                return LoginReceiveRewardsPopup.onCloseClick$lambda$24(this.$root, (View) obj);
            case 1:
                return LoginReceiveRewardsPopup.onWatchAdClick$lambda$1(this.$root, (View) obj);
            case 2:
                return LoginReceiveRewardsPopup.declineClaim$lambda$2(this.$root, (View) obj);
            case 3:
                return LoginReceiveRewardsPopup.onClaimClick$lambda$3(this.$root, (View) obj);
            case 4:
                return LoginReceiveRewardsPopup.onRuleClick$lambda$5(this.$root, (View) obj);
            case 5:
                return LoginReceiveRewardsPopup.onDoubleClick$lambda$7(this.$root, (View) obj);
            case 6:
                return LoginReceiveRewardsPopup.onInviteClick$lambda$22(this.$root, (View) obj);
            default:
                return LoginReceiveRewardsPopup.onDismissClick$lambda$23(this.$root, (View) obj);
        }
    }
}

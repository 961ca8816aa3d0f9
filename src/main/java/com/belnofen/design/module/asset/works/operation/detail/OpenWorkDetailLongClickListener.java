/*
 * Lets one long-click listener class serve four screens: a parameter TextView in the work detail,
 * the settings screen, the default login screen and the personal center. The captured object is
 * cast according to $type, so its runtime type must match the case it was built for. Each
 * handler's boolean result tells Android whether the long click was consumed.
 */
package com.belnofen.design.module.asset.works.operation.detail;

import android.view.View;
import android.widget.TextView;

import com.belnofen.design.module.settings.SettingsFragment;
import com.belnofen.design.module.user.account.login.DefaultLoginFragment;
import com.belnofen.design.module.user.center.PersonalCenterFragment;

public final class OpenWorkDetailLongClickListener implements View.OnLongClickListener {
    /**
     * Holds a TextView for case 0 and a fragment for every other case.
     */
    public final Object $binding;
    // Selects which long-click callback onLongClick() forwards to.
    public final int $type;

    public OpenWorkDetailLongClickListener(Object obj, int i) {
        this.$type = i;
        this.$binding = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // A mismatched pair, such as $type 1 with a TextView, throws ClassCastException; 3 and any
        // other unmatched value reach PersonalCenterFragment.
        switch (this.$type) {
            case 0:
                return OpenWorkDetailFragment.onParameterLongClick$lambda$15((TextView) this.$binding, view);
            case 1:
                return SettingsFragment.onDevInfoLongClick$lambda$30((SettingsFragment) this.$binding, view);
            case 2:
                return DefaultLoginFragment.onLoginLongClick$lambda$10$lambda$8((DefaultLoginFragment) this.$binding, view);
            default:
                return PersonalCenterFragment.onProfileLongClick$lambda$3$lambda$0((PersonalCenterFragment) this.$binding, view);
        }
    }
}

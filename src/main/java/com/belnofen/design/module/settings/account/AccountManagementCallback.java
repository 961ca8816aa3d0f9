/*
 * Forwards account-management events to static AccountManagementFragment handlers by the index set
 * at construction. Boolean confirmation results and view clicks share this one entry point. The
 * caller must therefore build each instance with the index whose handler matches the argument type
 * it will pass.
 */
package com.belnofen.design.module.settings.account;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * AccountManagementFragment 的 Lambda → 匿名 Function1<?> 类
 */
public final class AccountManagementCallback implements Function1 {

    public final AccountManagementFragment fragment;
    public final int index;

    public AccountManagementCallback(AccountManagementFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object param) {
        // Indexes 0, 1, 2 and the default take a Boolean, and 3 to 6 take a View; the default
        // covers 7 and every other unlisted value.
        switch (index) {
            case 0:
                // Unboxing a null argument throws NullPointerException before the handler is
                // called.
                return AccountManagementFragment.onCancelAccountConfirmResult(fragment,
                        ((Boolean) param).booleanValue());

            case 1:
                return AccountManagementFragment.onAgainConfirmResult(fragment,
                        ((Boolean) param).booleanValue());

            case 2:
                return AccountManagementFragment.onConfirmLogout(fragment,
                        ((Boolean) param).booleanValue());

            case 3:
                return AccountManagementFragment.onSecurityItemClick(fragment, (View) param);

            case 4:
                return AccountManagementFragment.onPhoneItemClick(fragment, (View) param);

            case 5:
                return AccountManagementFragment.onUserHeadClick(fragment, (View) param);

            case 6:
                return AccountManagementFragment.onRealNameItemClick(fragment, (View) param);

            default:
                return AccountManagementFragment.onCancelAccountResult(fragment,
                        ((Boolean) param).booleanValue());
        }
    }
}

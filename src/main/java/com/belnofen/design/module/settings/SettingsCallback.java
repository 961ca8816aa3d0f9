/*
 * Dispatches the settings screen's callbacks to static SettingsFragment handlers by the index
 * fixed at construction. Handlers take view clicks, loaded text values, version info or a boolean
 * result, and the handler's return value becomes the result of invoke. The argument is cast to
 * whatever type the selected handler takes.
 */
package com.belnofen.design.module.settings;

import android.view.View;

import com.belnofen.design.deps.service.model.response.AppVersionInfo;

import kotlin.jvm.functions.Function1;

/**
 * SettingsFragment 内部的匿名 Lambda 回调类
 */
public final class SettingsCallback implements Function1 {

    public final SettingsFragment fragment;
    public final int index;

    public SettingsCallback(SettingsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p) {
        // Indexes 0 to 13 have their own cases, and any other value, including negatives, reaches
        // the crowdfund click handler in the default branch.
        switch (index) {
            case 0:
                // The argument must be a non-null Boolean, because null fails on unboxing and any
                // other type fails on the cast, each with an exception.
                return SettingsFragment.onPrivacyDeclined(fragment, ((Boolean) p).booleanValue());
            case 1:
                return SettingsFragment.onUserAgreementItemClick(fragment, (View) p);
            case 2:
                return SettingsFragment.onAccountManagementClick(fragment, (View) p);
            case 3:
                return SettingsFragment.onBackClick(fragment, (View) p);
            case 4:
                return SettingsFragment.onCacheSizeClick(fragment, (View) p);
            case 5:
                return SettingsFragment.onAccountIdClick(fragment, (View) p);
            case 6:
                return SettingsFragment.onSubscribeClick(fragment, (View) p);
            case 7:
                return SettingsFragment.onSupportHelpClick(fragment, (View) p);
            case 8:
                return SettingsFragment.onCheckUpdateClick(fragment, (View) p);
            case 9:
                return SettingsFragment.onPrivacyItemClick(fragment, (View) p);
            case 10:
                // Cases 10 and 11 expect a String and case 12 an AppVersionInfo; a value of the
                // wrong type throws ClassCastException before the handler runs.
                return SettingsFragment.onCacheSizeLoaded(fragment, (String) p);
            case 11:
                return SettingsFragment.onAccountIdLoaded(fragment, (String) p);
            case 12:
                return SettingsFragment.onAppVersionInfoReceived(fragment, (AppVersionInfo) p);
            case 13:
                return SettingsFragment.onLogoutClick(fragment, (View) p);
            default:
                return SettingsFragment.onCrowdfundClick(fragment, (View) p);
        }
    }
}

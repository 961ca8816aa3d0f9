/*
 * Wraps three static DefaultLoginFragment handlers in one Kotlin one-argument function class. The
 * constructor's index picks the WeChat login click, the countdown tick or the agreement change
 * handler.
 */
package com.belnofen.design.module.user.account.login;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DefaultLoginCallback implements Function1 {

	public final int index;
	public final DefaultLoginFragment fragment;

	public DefaultLoginCallback(DefaultLoginFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (index) {
			case 0 :
				return DefaultLoginFragment.onWechatLoginClick(fragment, (View) obj);
			case 1 :
				return DefaultLoginFragment.onCountdownTick(fragment, (Integer) obj);
			// Indexes other than 0 and 1 all cast the argument to Boolean.
			default :
				return DefaultLoginFragment.onAgreementChanged(fragment, (Boolean) obj);
		}
	}
}

/*
 * Routes one Kotlin one-argument callback to one of seven static BindPhoneFragment handlers,
 * chosen by the index fixed at construction. The handler's return value becomes the callback's
 * result.
 */
package com.belnofen.design.module.user.account.bind.update;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BindPhoneCallback implements Function1 {

	public final int index;
	public final BindPhoneFragment fragment;

	public BindPhoneCallback(BindPhoneFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (index) {
			case 0 :
				return BindPhoneFragment.onStepChanged(fragment, (Integer) obj);
			case 1 :
				return BindPhoneFragment.onCountdownTick(fragment, (Integer) obj);
			case 2 :
				return BindPhoneFragment.onAgreementChanged(fragment, (Boolean) obj);
			case 3 :
				return BindPhoneFragment.onSendCodeClick(fragment, (View) obj);
			case 4 :
				return BindPhoneFragment.onSubmitClick(fragment, (View) obj);
			case 5 :
				return BindPhoneFragment.onCloseClick(fragment, (View) obj);
			// Any index outside 0 to 5, negative ones included, falls through to the login click
			// handler, so the argument must then be a View.
			default :
				return BindPhoneFragment.onLoginClick(fragment, (View) obj);
		}
	}

}

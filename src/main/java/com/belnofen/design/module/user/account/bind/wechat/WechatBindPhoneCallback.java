/*
 * Forwards one-argument Kotlin callbacks to three static WechatBindPhoneFragment handlers. The
 * index set in the constructor chooses the back click, countdown tick or agreement change handler.
 */
package com.belnofen.design.module.user.account.bind.wechat;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WechatBindPhoneCallback implements Function1 {

	public final int index;
	public final WechatBindPhoneFragment fragment;

	public WechatBindPhoneCallback(WechatBindPhoneFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {

		switch (index) {
			case 0 :
				return WechatBindPhoneFragment.onBackClick(fragment, (View) obj);
			case 1 :
				return WechatBindPhoneFragment.onCountdownTick(fragment, (Integer) obj);
			// Every index other than 0 or 1 lands here, so the argument is cast to Boolean.
			default :
				return WechatBindPhoneFragment.onAgreementChanged(fragment, (Boolean) obj);
		}
	}
}

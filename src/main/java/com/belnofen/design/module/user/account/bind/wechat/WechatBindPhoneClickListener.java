/*
 * Joins a WechatBindPhoneFragment and its view binding into one Kotlin click callback for the
 * submit and send-code handlers. The constructor that built the instance decides which handler it
 * forwards to.
 */
package com.belnofen.design.module.user.account.bind.wechat;

import android.view.View;

import com.belnofen.design.databinding.FragmentWechatBindPhoneBinding;

import kotlin.jvm.functions.Function1;

public final class WechatBindPhoneClickListener implements Function1 {

	public final int index;
	public final FragmentWechatBindPhoneBinding binding;
	public final WechatBindPhoneFragment fragment;

	@Override
	public final Object invoke(Object obj) {

		switch (index) {
			case 0 :
				return WechatBindPhoneFragment.onSubmitClick(binding, fragment, (View) obj);
			default :
				return WechatBindPhoneFragment.onSendCodeClick(binding, fragment, (View) obj);
		}
	}

	/**
	 * Binding-first argument order sets index 0, so invoke forwards the tapped View to the submit
	 * click handler.
	 */
	public WechatBindPhoneClickListener(FragmentWechatBindPhoneBinding binding, WechatBindPhoneFragment fragment) {

		index = 0;
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * Fragment-first argument order sets index 1, which routes clicks to the send-code handler
	 * instead.
	 */
	public WechatBindPhoneClickListener(WechatBindPhoneFragment fragment, FragmentWechatBindPhoneBinding binding) {

		index = 1;
		this.fragment = fragment;
		this.binding = binding;
	}
}

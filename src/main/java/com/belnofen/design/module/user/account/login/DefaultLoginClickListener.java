/*
 * Turns clicks into calls on DefaultLoginFragment's static password-login and login handlers,
 * passing along the stored view binding and fragment. The constructor overload used decides the
 * target.
 */
package com.belnofen.design.module.user.account.login;

import android.view.View;

import com.belnofen.design.databinding.FragmentDefaultLoginBinding;

import kotlin.jvm.functions.Function1;

public final class DefaultLoginClickListener implements Function1 {

	public final int index;
	public final FragmentDefaultLoginBinding binding;
	public final DefaultLoginFragment fragment;

	@Override
	public final Object invoke(Object obj) {

		switch (index) {
			case 0 :
				return DefaultLoginFragment.onPasswordLoginClick(binding, fragment, (View) obj);
			default :
				return DefaultLoginFragment.onLoginClick(binding, fragment, (View) obj);
		}
	}

	/**
	 * Binding then fragment gives index 0, the password-login click.
	 */
	public DefaultLoginClickListener(FragmentDefaultLoginBinding binding, DefaultLoginFragment fragment) {

		index = 0;
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * Fragment then binding gives index 1, the plain login click.
	 */
	public DefaultLoginClickListener(DefaultLoginFragment fragment, FragmentDefaultLoginBinding binding) {

		index = 1;
		this.fragment = fragment;
		this.binding = binding;
	}
}

/*
 * Routes taps on the birthday, sex and area fields to PersonalProfileFragment's static handlers.
 * Each call passes the fragment, its view binding and the tapped View.
 */
package com.belnofen.design.module.user.account.profile;

import android.view.View;

import com.belnofen.design.databinding.FragmentPersonalProfileBinding;

import kotlin.jvm.functions.Function1;

public final class PersonalProfileFieldClickListener implements Function1 {

	public final int index;
	public final FragmentPersonalProfileBinding binding;
	public final PersonalProfileFragment fragment;

	@Override
	public final Object invoke(Object obj) {

		switch (index) {
			case 0 :
				return PersonalProfileFragment.onBirthdayFieldClicked(fragment, binding, (View) obj);
			case 1 :
				return PersonalProfileFragment.onSexFieldClicked(fragment, binding, (View) obj);
			// Index 0 is the birthday field and 1 is the sex field; every other value, negatives
			// included, reaches the area handler.
			default :
				return PersonalProfileFragment.onAreaFieldClicked(fragment, binding, (View) obj);
		}
	}

	public PersonalProfileFieldClickListener(PersonalProfileFragment fragment, FragmentPersonalProfileBinding binding, int index) {

		this.index = index;
		this.binding = binding;
		this.fragment = fragment;
	}
}

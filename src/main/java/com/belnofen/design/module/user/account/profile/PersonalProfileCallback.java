/*
 * Dispatches one-argument Kotlin callbacks to five static PersonalProfileFragment handlers: loaded
 * user info, a chosen birthday, avatar and nickname clicks, and privacy changes. The index from
 * the constructor picks the handler and its argument type.
 */
package com.belnofen.design.module.user.account.profile;

import android.view.View;

import com.belnofen.design.deps.service.model.response.UserInfo;

import kotlin.jvm.functions.Function1;

public final class PersonalProfileCallback implements Function1 {

	public final int index;
	public final PersonalProfileFragment fragment;

	public PersonalProfileCallback(PersonalProfileFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {

		switch (index) {
			case 0 :
				return PersonalProfileFragment.onUserInfoLoaded(fragment, (UserInfo) obj);
			case 1 :
				// The argument must be a Long here, or the cast throws ClassCastException before
				// the handler runs.
				return PersonalProfileFragment.onBirthdaySelected(fragment, (Long) obj);
			case 2 :
				return PersonalProfileFragment.onAvatarClick(fragment, (View) obj);
			case 3 :
				return PersonalProfileFragment.onNicknameClick(fragment, (View) obj);
			default :
				return PersonalProfileFragment.onPrivacyChanged(fragment, (Boolean) obj);
		}
	}

}

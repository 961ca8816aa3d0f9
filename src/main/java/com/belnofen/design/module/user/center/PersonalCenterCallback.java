package com.belnofen.design.module.user.center;

import android.view.View;

import com.belnofen.design.deps.service.model.response.HonorLevel;
import com.belnofen.design.deps.service.model.response.MessageUnreadCount;
import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.jvm.functions.Function1;

/**
 * Index selects both the handler and the argument type: 0 and 12 take a Boolean, 1 to 11 a View,
 * 13 a UserCenterInfo and 14 a HonorLevel. The number is passed in by callers, so renumbering
 * cases must be matched wherever this is constructed.
 */
public final class PersonalCenterCallback implements Function1 {

	public final int index;
	public final PersonalCenterFragment fragment;

	public PersonalCenterCallback(PersonalCenterFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {

		switch (index) {
			case 0 :
				return PersonalCenterFragment.onReminderConfirmed(fragment, (Boolean) obj);
			case 1 :
				return PersonalCenterFragment.onSettingsClick(fragment, (View) obj);
			case 2 :
				return PersonalCenterFragment.onMessageClick(fragment, (View) obj);
			case 3 :
				return PersonalCenterFragment.onAvatarClick(fragment, (View) obj);
			case 4 :
				return PersonalCenterFragment.onVipClick(fragment, (View) obj);
			case 5 :
				return PersonalCenterFragment.openHonorDetails(fragment, (View) obj);
			case 6 :
				return PersonalCenterFragment.openFansList(fragment, (View) obj);
			case 7 :
				return PersonalCenterFragment.openFollowList(fragment, (View) obj);
			case 8 :
				return PersonalCenterFragment.onOrderClick(fragment, (View) obj);
			case 9 :
				return PersonalCenterFragment.onMemberOptionClicked(fragment, (View) obj);
			case 10 :
				return PersonalCenterFragment.onWalletClick(fragment, (View) obj);
			case 11 :
				return PersonalCenterFragment.onEditProfileClick(fragment, (View) obj);
			case 12 :
				return PersonalCenterFragment.onNotificationToggled(fragment, (Boolean) obj);
			case 13 :
				return PersonalCenterFragment.onUserInfoChanged(fragment, (UserCenterInfo) obj);
			case 14 :
				return PersonalCenterFragment.updateHonorProgress(fragment, (HonorLevel) obj);
			// Any index outside 0 to 14 arrives here and must carry a MessageUnreadCount, or the
			// cast throws ClassCastException.
			default :
				return PersonalCenterFragment.onUnreadCountChanged(fragment, (MessageUnreadCount) obj);
		}
	}
}

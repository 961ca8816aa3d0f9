/*
 * Adapts PersonalCenterFragment's instance methods to a Kotlin one-argument function. The
 * constructor index picks one of sixteen targets, from settings, message, avatar, VIP, order,
 * wallet and profile clicks to data updates for user info, honor level and unread counts.
 */
package com.belnofen.design.module.user.center;

import android.view.View;

import com.belnofen.design.deps.service.model.response.HonorLevel;
import com.belnofen.design.deps.service.model.response.MessageUnreadCount;
import com.belnofen.design.deps.service.model.response.UserCenterInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PersonalCenterCallback implements Function1 {

	public final int index;
	public final PersonalCenterFragment fragment;

	public PersonalCenterCallback(PersonalCenterFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {

		// Cases 1 to 11 ignore the argument, so their callers may pass anything, even null. Cases
		// 0, 12, 13 and 14 and the default cast it to the handler's parameter type.
		switch (index) {
			case 0 :
				fragment.onReminderConfirmed((Boolean) obj); break;
			case 1 :
				fragment.onSettingsClick(); break;
			case 2 :
				fragment.onMessageClick(); break;
			case 3 :
				fragment.onAvatarClick(); break;
			case 4 :
				fragment.onVipClick(); break;
			case 5 :
				fragment.openHonorDetails(); break;
			case 6 :
				fragment.openFansList(); break;
			case 7 :
				fragment.openFollowList(); break;
			case 8 :
				fragment.onOrderClick(); break;
			case 9 :
				fragment.onMemberOptionClicked(); break;
			case 10 :
				fragment.onWalletClick(); break;
			case 11 :
				fragment.onEditProfileClick(); break;
			case 12 :
				fragment.onNotificationToggled((Boolean) obj); break;
			case 13 :
				fragment.onUserInfoChanged((UserCenterInfo) obj); break;
			case 14 :
				fragment.updateHonorProgress((HonorLevel) obj); break;
			default :
				fragment.onUnreadCountChanged((MessageUnreadCount) obj);
		}
		// Each handler's return value is ignored and Unit is returned, unlike the sibling
		// callbacks that pass their handler's result through.
		return Unit.INSTANCE;
	}
}

/*
 * Wraps three deferred actions as Runnables on an untyped target, chosen by index. They are a
 * PersonalCenterFragment login-state refresh, a call to BannerViewPager.Alpha and a ScrollNumber
 * scheduled update.
 */
package com.belnofen.design.module.user.center;

import com.belnofen.design.infra.base.ui.components.scrollNumber.ScrollNumber;
import com.zhpan.bannerview.BannerViewPager;

public final class PersonalCenterTask implements Runnable {

	public final int index;
	public final Object target;

	@Override
	public final void run() {

		switch (index) {
			case 0 :
				PersonalCenterFragment.refreshLoginState((PersonalCenterFragment) target);
				break;

			case 1 :
				BannerViewPager.Alpha((BannerViewPager) target);
				break;

			default :
				ScrollNumber.runScheduledUpdate((ScrollNumber) target);
				break;
		}
	}

	/**
	 * The target must match the type the index expects, or run throws ClassCastException.
	 */
	public PersonalCenterTask(Object obj, int i) {
		this.index = i;
		this.target = obj;
	}
}

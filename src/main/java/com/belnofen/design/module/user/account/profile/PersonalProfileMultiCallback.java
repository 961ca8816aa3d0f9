/*
 * Serves three unrelated three-argument callbacks from one class, with the index fixing how the
 * untyped target is cast. The target is a fragment given province, city and county picks, a
 * one-argument function fed a Throwable, or a SemaphoreAndMutexImpl.
 */
package com.belnofen.design.module.user.account.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class PersonalProfileMultiCallback implements Function3 {

	public final int index;
	public final Object target;

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {

		Unit unitR = Unit.INSTANCE;

		switch (index) {
			case 0 :
				return PersonalProfileFragment.onAreaSelected((PersonalProfileFragment) target, (com.belnofen.design.infra.base.ui.components.wheelpicker.entity.Province) obj,
						(com.belnofen.design.infra.base.ui.components.wheelpicker.entity.City) obj2,
						(com.belnofen.design.infra.base.ui.components.wheelpicker.entity.County) obj3);

			// Only the first argument is used; the wrapped function's result is dropped and Unit
			// returned instead.
			case 1 : {
				Throwable e = (Throwable) obj;
				((Function1) target).invoke(e);
				return unitR;
			}

			// All three arguments are ignored here and Unit is returned.
			default : {
				((SemaphoreAndMutexImpl) target).Epsilon();
				return unitR;
			}
		}
	}

	public PersonalProfileMultiCallback(Object target, int index) {

		this.index = index;
		this.target = target;
	}
}

/*
 * Container activity whose only content is PersonalProfileFragment; start opens it from a Context
 * without extras, so the fragment gets no arguments from here.
 */
package com.belnofen.design.module.user.account.profile

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

/** Hosts the profile editor (avatar, nickname, sex, birthday, region, signature). */
class PersonalProfileActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return PersonalProfileFragment()
    }

    companion object {
        /**
         * No intent flags are set, so the caller is expected to pass an Activity context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalProfileActivity::class.java))
        }
    }
}

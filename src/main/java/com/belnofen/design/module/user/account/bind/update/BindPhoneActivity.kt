/*
 * Hosts BindPhoneFragment in a container activity, opened through start, which passes the old
 * phone number as an intent extra.
 */
package com.belnofen.design.module.user.account.bind.update

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class BindPhoneActivity : TIBaseContainerActivity() {

    /**
     * Builds a new fragment on every call.
     */
    override fun createFragment(): TIBaseFragment {
        return BindPhoneFragment()
    }

    companion object {
        fun start(context: Context, oldPhoneNumber: String) {
            val starter = Intent(context, BindPhoneActivity::class.java)
            // Extra keys are case-sensitive, so a reader must use "phone_Number" exactly.
            starter.putExtra("phone_Number", oldPhoneNumber)
            context.startActivity(starter)
        }
    }
}

/*
 * Hosts MemberCenterFragment and provides the start entry point. A user whose cached info marks
 * them as staff gets a toast instead of the screen. Otherwise the optional package id is forwarded
 * for MemberCenterViewModel, and launches from a push scene get task flags.
 */
package com.belnofen.design.module.user.info.member

import android.content.Context
import android.content.Intent
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.util.ScenesJumpHelper

class MemberCenterActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return MemberCenterFragment()
    }

    companion object {
         fun start(context: Context,packageId:Int?=null,from:String? = null) {
             // 子账号屏蔽此功能
             UserAccountManager.getUserCenterInfo()?.let {
                 if (it.isStaff) {
                     showToast("企业会员暂不支持子账号操作，请联系主账号")
                     return
                 }
             }
             val intent = Intent(context, MemberCenterActivity::class.java)
             if (packageId != null) {
                 // Uses the same key that MemberCenterViewModel reads into defaultPackageId, and
                 // it is left out entirely when null.
                 intent.putExtra(MemberCenterViewModel.KEY_PACKAGE_ID,packageId)
             }
             if (from == ScenesJumpHelper.FROM_SCENE_PUSH) {
                 // NEW_TASK allows the start from a context that is not an activity. CLEAR_TOP
                 // removes activities above an existing instance of this screen.
                 intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
             }
             context.startActivity(intent)
        }
    }
}

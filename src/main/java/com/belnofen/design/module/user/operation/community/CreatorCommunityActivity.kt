/*
 * Hosts CreatorCommunityFragment in a container activity. The start method passes the QR code URL
 * as an extra, which CreatorCommunityViewModel reads through its SavedStateHandle.
 */
package com.belnofen.design.module.user.operation.community

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class CreatorCommunityActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return CreatorCommunityFragment()
    }

    companion object {

        fun start(context: Context, qrCodeUrl: String) {
            val intent = Intent(context, CreatorCommunityActivity::class.java)
            // This key must match the view model's constant, or qrCodeUrl comes back null.
            intent.putExtra(CreatorCommunityViewModel.KEY_QR_CODE_URL, qrCodeUrl)
            context.startActivity(intent)
        }
    }
}

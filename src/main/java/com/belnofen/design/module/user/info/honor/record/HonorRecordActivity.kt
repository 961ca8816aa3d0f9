/*
 * Container activity whose only screen is HonorRecordFragment; start launches it from any context
 * and carries the honor level JSON string in the intent extra named honorLevelJson.
 */
package com.belnofen.design.module.user.info.honor.record

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class HonorRecordActivity : TIBaseContainerActivity() {

  override fun createFragment(): TIBaseFragment {
    return HonorRecordFragment()
  }

  companion object {
    fun start(context: Context, honorLevelJson: String) {
      val intent = Intent(context, HonorRecordActivity::class.java)
      intent.putExtra("honorLevelJson", honorLevelJson)
      context.startActivity(intent)
    }

  }
}

/*
 * Hosts OpenWorkOperationFragment in the base container activity. start() is the launcher, which
 * hands the screen a work-detail JSON string through the launching intent.
 */
package com.belnofen.design.module.asset.works.operation

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class OpenWorkOperationActivity:TIBaseContainerActivity(){
    override fun createFragment(): TIBaseFragment {
        return OpenWorkOperationFragment()
    }


    companion object{
        fun start(context: Context,workInfoDetailJson:String){
            val intent = Intent(context, OpenWorkOperationActivity::class.java)
            // The JSON is passed as an unparsed string under the key "workInfoDetailJson", so
            // whatever reads it must use this exact key.
            intent.putExtra("workInfoDetailJson",workInfoDetailJson)
            context.startActivity(intent)
        }
    }
}

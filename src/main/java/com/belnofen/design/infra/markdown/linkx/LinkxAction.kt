/*
 * Callback for handling a link click, given the view, URL and agent id.
 */
package com.belnofen.design.infra.markdown.linkx

import android.view.View

interface LinkxAction {
    fun onClick(view: View,url:String,agentId:String)
}

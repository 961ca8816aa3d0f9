/*
 * Callback that receives the text of a code block whose copy action was triggered.
 */
package com.belnofen.design.infra.markdown

interface OnCodeCopyListener {

    fun onCopy(code: String)

}

/*
 * Commonmark block node carrying the LaTeX text that LatexBlockParser sets when the block closes.
 */
package com.belnofen.design.infra.markdown.latex

import org.commonmark.node.CustomBlock

class LatexBlock : CustomBlock() {

    var latex: String = ""
}

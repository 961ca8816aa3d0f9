/*
 * Commonmark inline node holding the LaTeX text that LatexInlineProcessor cuts from between the
 * dollar delimiters.
 */
package com.belnofen.design.infra.markdown.latex

import org.commonmark.node.CustomNode

class LatexNode : CustomNode() {
    var latex: String = ""
}

/*
 * Holds three compile-time string constants: "code", "table" and "text".
 */
package com.belnofen.design.infra.markdown

object BlockType {
    const val Code = "code"
    const val Table = "table"
    const val Text = "text"
}

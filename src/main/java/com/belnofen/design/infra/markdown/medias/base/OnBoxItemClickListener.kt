/*
 * Click callback that gets a position, a status flag and the item list.
 */
package com.belnofen.design.infra.markdown.medias.base

import com.belnofen.design.infra.markdown.data.RichBase

fun interface OnBoxItemClickListener<T : RichBase> {
    fun onItemClick(position: Int, status: Boolean, data: List<T>)
}

/*
 * Contract for appending, redrawing and removing a cursor.
 */
package com.belnofen.design.infra.markdown.view

interface CursorView {

    fun appendCursor()

    fun invalidateCursor()

    fun removeCursor()
}

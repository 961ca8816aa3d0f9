/*
 * Immutable data holder for an integer level, a title and an integer y.
 */
package com.belnofen.design.infra.markdown

data class Catalog(val level: Int, val title: String, val y: Int)

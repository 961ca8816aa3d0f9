/*
 * Holds an empty top-level main that does nothing when run.
 */
package com.belnofen.design.infra.markdown

fun main() {
}

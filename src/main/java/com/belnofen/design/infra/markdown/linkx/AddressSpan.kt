/*
 * A LinkxSpan over the given link that adds no behaviour of its own.
 */
package com.belnofen.design.infra.markdown.linkx

class AddressSpan(private val link: String) : LinkxSpan(link) {

}

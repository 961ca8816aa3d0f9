/*
 * Prefix constants that classify link strings. A link is news when it starts with "@news=" and a
 * reference when it starts with "@ref".
 */
package com.belnofen.design.infra.markdown.linkx

object LinkType {
    const val Flag = "@"
    const val News = "news="
    const val Ref = "ref"
}

fun String.isNews(): Boolean {
    return startsWith(LinkType.Flag + LinkType.News)
}

fun String.isRef(): Boolean {
    return startsWith(LinkType.Flag + LinkType.Ref)
}

/*
 * Immutable value pairing an idea id with integer media type and file attribute.
 */
package com.belnofen.design.deps.service.model.request

data class RequestWorkQuality(val ideaId:Int,val mediaType:Int,val fileAttr: Int)

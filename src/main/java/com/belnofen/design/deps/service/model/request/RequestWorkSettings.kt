/*
 * Immutable idea-id record with two flags; creationExperience may be omitted and defaults to null.
 */
package com.belnofen.design.deps.service.model.request

data class RequestWorkSettings(val ideaId:Int,val isPublic:Boolean,val allowRemake:Boolean,val creationExperience:String?=null)

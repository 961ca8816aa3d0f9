/*
 * Holds one style record with its background, description, unlock state and parent style
 * reference.
 */
package com.belnofen.design.deps.service.model.response

/**
 * Only materials is a var and nullable, so it can be reassigned after construction or left unset.
 */
data class WorkStyle(
    val id: Int,
    val isRecommend: Boolean,
    val isUnlocked: Boolean,
    var materials: List<WorkMaterial>?,
    val styleBgUrl: String,
    val styleDesc: String,
    val styleName: String,
    val parentId: Int,
    val parentStyleName: String,
    val unlockLevelNameEn: String?
)

package com.belnofen.design.deps.service.model.response

/**
 * The parsed customParams of a system notification: the kind of work it is about (2 opens the
 * deepen work) and its picture.
 */
data class NotificationCustomParams(
    val ideaType: Int? = null,
    val iconUrl: String? = null
)

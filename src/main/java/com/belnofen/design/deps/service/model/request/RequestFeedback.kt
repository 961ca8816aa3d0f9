/*
 * Request body for submitting user feedback, where only content must be given.
 */
package com.belnofen.design.deps.service.model.request

data class RequestFeedback(
    var userId: Int? = null,
    var versionCode: String? = null,
    var content: String,
){
    /**
     * Declared in the class body, so equals, hashCode, toString and copy leave it out.
     */
    var attachments: List<FeedbackAttachment>? = null
    var phoneNumber: String? = null
}

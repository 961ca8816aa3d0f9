/*
 * Suspending extension that passes the given RequestFeedback straight to apiService.feedback.
 */
package com.belnofen.design.deps.service.repository

import com.belnofen.design.deps.service.model.request.RequestFeedback

suspend fun CommonRepository.feedback(feedback: RequestFeedback) = apiService.feedback(feedback)

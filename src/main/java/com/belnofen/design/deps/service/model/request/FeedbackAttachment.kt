package com.belnofen.design.deps.service.model.request

/**
 * 意见反馈附件
 */

data class FeedbackAttachment(
	// 附件类型
	var type: String? = null,

	// 附件地址
	var url: String? = null,
)

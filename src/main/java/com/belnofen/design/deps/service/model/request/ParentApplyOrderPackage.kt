/*
 * Pairs an apply ID with its price, which is kept as a string.
 */
package com.belnofen.design.deps.service.model.request

data class ParentApplyOrderPackage(
	// 申请ID
	val applyId: Int,

	// 价格
	val price: String,
)

/*
 * Carries a user's registration ID and device details, with isActive defaulting to true when
 * omitted.
 */
package com.belnofen.design.deps.service.model.request

data class ReqJPushReport(
	val userId: Int,

	val registrationId : String,

	/**
	 * 1-安卓
	 * 2-ios
	 * */
	val deviceType: String,

	val deviceModel: String,

	val deviceChannel: String,

	/**
	 * 操作系统版本号
	 * */
	val osVersion: String,

	val isActive: Boolean = true
)

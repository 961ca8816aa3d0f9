/*
 * Holds one inventor's real name and identity card number, both required.
 */
package com.belnofen.design.deps.service.model.request

data class Inventor(

	// 发明人姓名
	var realName: String,

	// 发明人身份证
	var identityCardNo: String,
)

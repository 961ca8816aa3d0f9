/*
 * Immutable value holding flow and status fields; failType defaults to -1, failDesc to empty.
 */
package com.belnofen.design.common.model

data class PatentFlowNodeInfo(val flowType: String, val applyStatusDesc: String, val nodeRecord: String, val applyStatus: Int, val failType: Int = -1, val failDesc: String? = "")

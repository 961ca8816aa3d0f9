/*
 * Describes one named flow node with its type, record, scene type and sort position; every field
 * is required.
 */
package com.belnofen.design.deps.service.model.response

data class ParentApplyFlowNode(
    val createTime: String,
    val flowName: String,
    val flowType: String,
    val id: Int,
    val isEnable: Int,
    val record: String,
    val sceneType: Int,
    val sort: Int
)

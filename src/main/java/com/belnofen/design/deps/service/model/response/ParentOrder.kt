/*
 * Models an order where only id is required and every other property has a default.
 */
package com.belnofen.design.deps.service.model.response

data class ParentOrder(
    val id: Int,
    val applyNo: String = "",
    val applicationType: Int = 1
) {
    /**
     * Body properties sit outside the constructor, so the data class's equals, hashCode, copy and
     * toString ignore them.
     */
    val feeTotal: String = ""
    val applicationTypeDesc: String = ""
    val flowType: String = ""
    val applyStatusDesc: String = ""
    val nodeRecord: String = ""
    val applyStatus: Int = -1
    val failType: Int = -1
    val failDesc: String = ""
    val productImageUrls: List<String> = emptyList()
    val createTime: String = ""

    // Whether the order is cancelled
    var isCancelled: Boolean = false
        private set

    var patentName: String? = null
        private set

}

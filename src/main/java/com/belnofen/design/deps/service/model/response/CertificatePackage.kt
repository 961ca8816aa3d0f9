/*
 * Certificate product with price and discount price; ideaId stays mutable.
 */
package com.belnofen.design.deps.service.model.response

data class CertificatePackage(
    val appleProductId: String,
    val createTime: String,
    val id: Int,
    val price: String,
    val discountPrice: String,
    val productDesc: String,
    val productName: String,
    val productRemark: String,
    val productType: Int,
    val updateTime: String,
    var ideaId: Int? = null,
) {
    /**
     * Body property, so equals, hashCode and copy ignore it.
     */
    var useDiscount: Boolean = false
}

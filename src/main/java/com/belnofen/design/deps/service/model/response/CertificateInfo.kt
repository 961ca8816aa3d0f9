/*
 * Certificate response data with every field required, lacking storage number and business id.
 */
package com.belnofen.design.deps.service.model.response

data class CertificateInfo(
    val callbackFilePath: String,
    val certTime: String,
    val notarizationType: Int,
    val previewImage: String,
    val status: Int,
    val storageSubject: String
) {

}

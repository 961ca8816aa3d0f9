/*
 * Bundles three required sections (asset generation, base info and design deepening) into one
 * response.
 */
package com.belnofen.design.deps.service.model.response

data class DeepenProductDetail(
    val assetGeneration: AssetGeneration,
    val baseInfo: BaseInfo,
    val designDeepening: DesignDeepening
)

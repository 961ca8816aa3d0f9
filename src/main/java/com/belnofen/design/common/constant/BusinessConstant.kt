package com.belnofen.design.common.constant

import com.belnofen.design.deps.service.model.response.GlobalSettings

/**
 * Values the app keeps for the session: the global settings from the server (points each AI job
 * costs, links, QR codes), the patent-entry banner, the navigation bar height, the share domain.
 */
object BusinessConstant {

    /** Host of the shared web pages (work, homepage and invite links). */
    const val SHARE_BASE_DOMAIN = "https://share.example"

    /** Global settings, set once loaded; null until then. */
    @JvmStatic
    var settings: GlobalSettings? = null

    /** Banner of the patent application entry (the home banner of type 4). */
    @JvmStatic
    var patentApplyEntranceBannerUrl: String? = null

    /** Height of the navigation bar in px, once known. */
    @get:JvmName("navigationBarHeight") @set:JvmName("navigationBarHeight")
    var navigationBarHeight: Int? = null

    @JvmStatic
    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    // Points each job costs, from the settings; null until the settings are loaded.
    @get:JvmName("idea2DConsume") val idea2DConsume: Int? get() = settings?.idea2DConsume
    @get:JvmName("idea3DConsume") val idea3DConsume: Int? get() = settings?.idea3DConsume
    @get:JvmName("patentImageConsume") val patentImageConsume: Int? get() = settings?.patentImageConsume
    @get:JvmName("ideaPrettyTextConsume") val ideaPrettyTextConsume: Int? get() = settings?.ideaPrettyTextConsume
    @get:JvmName("convert3dConsume") val convert3dConsume: Int? get() = settings?.convert3dConsume
    @get:JvmName("imagePureBgConsume") val imagePureBgConsume: Int? get() = settings?.imagePureBgConsume

    @JvmStatic fun getIdea3DConsume(): Int? = idea3DConsume
    @JvmStatic fun getPatentImageConsume(): Int? = patentImageConsume
    @JvmStatic fun getIdeaPrettyTextConsume(): Int? = ideaPrettyTextConsume
}

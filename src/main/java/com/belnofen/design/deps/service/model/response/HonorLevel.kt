/*
 * Models one honor level from a service response, with its integral bounds, display text and flags
 * for whether it is achieved or current.
 */
package com.belnofen.design.deps.service.model.response

/**
 * achievedTime, achievedPercent, currentIntegral, integralToNextLevel and maxIntegral may be null,
 * while minIntegral and sort are required.
 */
data class HonorLevel(
    val achieved: Boolean,
    val achievedTime: String?,
    val achievedPercent: String?,
    val current: Boolean,
    val currentIntegral: Int?,
    val iconUrl: String,
    val id: Int,
    val levelCode: String,
    val levelDesc: String,
    val levelName: String,
    val levelNameEn: String,
    val integralToNextLevel: Int?,
    val maxIntegral: Int?,
    val minIntegral: Int,
    val sort: Int
)

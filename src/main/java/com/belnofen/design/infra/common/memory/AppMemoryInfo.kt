package com.belnofen.design.infra.common.memory

/**
 * 应用内存信息
 */
data class AppMemoryInfo(
        val usedMemoryMB: Int = 0,             // 已使用内存（MB）
        val maxMemoryMB: Int = 0,             // 最大可用内存（MB）
        val nativeHeapSizeMB: Int = 0,             // Native堆大小（MB）
        val nativeHeapAllocatedMB: Int = 0,             // Native堆已分配（MB）
        val nativeHeapFreeMB: Int = 0,             // Native堆空闲（MB）
        val totalPssMB: Int = 0,                   // 总PSS（MB）
        val usageRatio: Float = 0f,               // 使用率（0-1）
)

package com.belnofen.design.infra.common.memory

/**
 * 内存事件类型
 */
enum class MemoryEventType {
    /**
     * TRIM and KILL events carry the broadcast's notifyType; the rest pass 0.
     */
    TRIM_PHYSICAL,          // 物理内存TRIM预警
    TRIM_JAVA_HEAP,         // Java堆TRIM预警
    KILL,                   // 即将被Kill
    RELEASE_PHYSICAL,       // 释放物理内存
    RELEASE_JAVA_HEAP,      // 释放Java堆
    FORCE_RELEASE           // 强制释放所有内存
}

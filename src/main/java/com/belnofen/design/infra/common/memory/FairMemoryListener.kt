package com.belnofen.design.infra.common.memory

/**
 * 内存事件监听器
 *
 * 业务方可实现此接口来接收内存事件通知
 */
interface FairMemoryListener {

    /**
     * 内存事件回调
     *
     * @param type 事件类型
     * @param info 当前内存信息
     * @param triggerType 触发时的类型（notifyType 1000=物理内存, 2000=Java堆）
     * @param triggerReason 触发原因
     */
    fun onMemoryEvent(
        type: MemoryEventType,
        info: AppMemoryInfo,
        triggerType: Int,
        triggerReason: String
    )
}

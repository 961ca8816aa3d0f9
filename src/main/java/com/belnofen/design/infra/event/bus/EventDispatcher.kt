/*
 * Callback that EventBus invokes with each event posted to a registered topic.
 */
package com.belnofen.design.infra.event.bus

// 事件定义接口
interface EventDispatcher {
    fun onEvent(event: EventObtain)
}

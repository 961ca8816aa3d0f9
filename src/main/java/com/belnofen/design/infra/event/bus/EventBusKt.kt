@file:JvmName("EventBusKt")

package com.belnofen.design.infra.event.bus

// 事件扩展
fun String.postEvent(value: Any? = null) {
    // The receiver is the event name, e.g. Topic.LOGIN_OUT.postEvent() dispatches value null
    // synchronously.
    EventBus.get.dispatch(EventObtain(this, value))
}

/** Dispatches [value] under [topic]; the same as topic.postEvent(value). */
@JvmName("postEventTo")
fun postEvent(topic: String, value: Any? = null) = topic.postEvent(value)

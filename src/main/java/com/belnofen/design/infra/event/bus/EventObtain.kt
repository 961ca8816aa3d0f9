package com.belnofen.design.infra.event.bus

// 事件数据
data class EventObtain(
    val name: String,
    val value: Any? = null
)

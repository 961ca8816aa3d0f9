/*
 * Routes named events to subscribers held by weak reference, so registering does not keep a
 * subscriber alive. register stores a subscriber once per topic name, and dispatch calls every
 * live subscriber for the event's name in registration order. Both drop references whose target
 * has been collected. A single shared instance is reached through get.
 */
package com.belnofen.design.infra.event.bus

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

// 事件分发

class EventBus {

    /**
     * Per-topic lists are copy-on-write, so a subscriber may register or unregister inside onEvent
     * while dispatch iterates a snapshot.
     */
    private val dispatchers =
        mutableMapOf<String, CopyOnWriteArrayList<WeakReference<EventDispatcher>>>()

    companion object {
        val get: EventBus by lazy {
            EventBus()
        }
    }

    /**
     * 事件发送
     */
    fun dispatch(event: EventObtain) {
        val subscribers = dispatchers[event.name]
        if (subscribers != null) {
            val removes = ArrayList<WeakReference<EventDispatcher>>()
            for (reference in subscribers) {
                val subscriber = reference.get()
                if (subscriber == null) {
                    removes.add(reference)
                } else {
                    subscriber.onEvent(event)
                }
            }
            if (removes.isNotEmpty()) {
                subscribers.removeAll(removes)
            }
        }
    }

    /**
     * 事件订阅
     */
    fun register(name: String, newDispatcher: EventDispatcher) {
        if (name.isEmpty()) {
            return
        }
        val subscribers = dispatchers[name] ?: CopyOnWriteArrayList()
        val removes = ArrayList<WeakReference<EventDispatcher>>()
        for (reference in subscribers) {
            val subscriber = reference.get()
            if (subscriber == null) {
                removes.add(reference)
            }
            // Duplicates are found by equality, so registering the same dispatcher twice under one
            // name keeps a single entry.
            if (subscriber == newDispatcher) {
                if (removes.isNotEmpty()) {
                    subscribers.removeAll(removes)
                }
                return
            }
        }
        if (removes.isNotEmpty()) {
            subscribers.removeAll(removes)
        }
        subscribers.add(WeakReference(newDispatcher))
        dispatchers[name] = subscribers
    }

    /**
     * 事件解除订阅
     */
    fun unregister(dispatcher: EventDispatcher) {
        // Removes the dispatcher from every topic; lists that become empty stay in the map.
        for (entry in dispatchers.entries) {
            val value = entry.value
            value.removeIf {
                it.get() == dispatcher
            }
        }
    }

    /**
     * 数组订阅
     */
    fun register(name: Array<String>, newDispatcher: EventDispatcher) {
        for (sub in name) {
            register(sub, newDispatcher)
        }
    }

}

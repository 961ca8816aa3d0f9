/*
 * Keeps up to 20 drawables keyed by string and drops the least recently used one. The
 * LinkedHashMap keeps insertion order, so its first entry is the oldest. get re-inserts a hit to
 * move it to the end.
 */
package com.belnofen.design.infra.markdown.latex

import android.graphics.drawable.Drawable
import com.belnofen.design.infra.log.TILog

class LatexDrawableCache {

    private val maxCount = 20
    private val cache = LinkedHashMap<String, Drawable>()
    fun put(key: String, value: Drawable) {
        // Evict the least recently used entry when full
        if (cache.size >= maxCount && !cache.containsKey(key)) {
            cache.iterator().let {
                if (it.hasNext()) {
                    it.next()
                    it.remove()
                }
            }
        }
        // Putting a key that already exists replaces the value but leaves its position in the
        // order unchanged.
        cache[key] = value
    }

    operator fun get(key: String): Drawable? {
        val value = cache[key]
        if (value != null) {
            TILog.i("LatexDrawableCache", "get drawable from cache: $key")
            // Removing and re-adding the entry moves it to the end, marking it most recently used.
            cache.remove(key)
            cache[key] = value
        }
        return value
    }

    fun remove(key: String) {
        cache.remove(key)
    }

    fun isEmpty(): Boolean {
        return cache.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return cache.isNotEmpty()
    }

    fun size(): Int {
        return cache.size
    }

    fun clear() {
        cache.clear()
    }
}

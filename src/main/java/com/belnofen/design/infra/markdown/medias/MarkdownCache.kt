/*
 * Process-wide singleton, created lazily under synchronization through the companion's get. It
 * holds three string-keyed tables: single RichBase items, lists of RichBase for boxes, and
 * id-to-type strings. The two content tables evict their least recently accessed entry once over
 * their limit, while the type table has no limit.
 */
package com.belnofen.design.infra.markdown.medias

import com.belnofen.design.infra.markdown.data.RichBase
import kotlin.LazyThreadSafetyMode

class MarkdownCache {
    private val MaxCacheSize=100
    private val MaxBoxCacheSize=400

    // Access-ordered maps that drop the least recently used entry once over their limit
    val markdownCache: LinkedHashMap<String, RichBase> = object : LinkedHashMap<String, RichBase>(MaxCacheSize, 1f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, RichBase>?): Boolean {
            return size > MaxCacheSize
        }
    }
    /**
     * The initial capacity reuses MaxCacheSize only as a sizing hint. The real limit is
     * MaxBoxCacheSize, so inserting a 401st entry evicts the least recently accessed one.
     */
    val markdownBoxCache: LinkedHashMap<String, List<RichBase>> = object : LinkedHashMap<String, List<RichBase>>(MaxCacheSize, 1f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<RichBase>>?): Boolean {
            return size > MaxBoxCacheSize
        }
    }

    private val idTypeMap = HashMap<String, String>()
    fun addBoxCache(key: String, value: List<RichBase>?) {
        value?.let {
            // An existing key keeps its first value, and containsKey does not count as an access,
            // so re-adding neither replaces nor refreshes the entry.
            if (!markdownBoxCache.containsKey(key)) {
                markdownBoxCache[key] = value
            }
        }
    }

    fun addCache(key: String, value: RichBase?) {
        value?.let {
            if (!markdownCache.containsKey(key)) {
                markdownCache[key] = value
            }
        }
    }

    fun addTypeMap(key: String, value: String) {
        idTypeMap[key] = value
    }

    inline fun <reified T : List<RichBase>> getBoxCache(key: String): T? {
        return markdownBoxCache[key] as T?
    }

    /**
     * The lookup counts as an access and refreshes recency. A stored value of another RichBase
     * subtype makes the cast throw rather than return null.
     */
    inline fun <reified T : RichBase> getCache(key: String): T? {
        return markdownCache[key] as T?
    }

    fun getTypeMap(key: String): String? = idTypeMap[key]
    /**
     * Clears the key from both content caches, but any idTypeMap entry stays until removeTypeMap
     * is called.
     */
    fun removeCache(key: String) {
        if (markdownCache.containsKey(key)) {
            markdownCache.remove(key)
        }
        if (markdownBoxCache.containsKey(key)) {
            markdownBoxCache.remove(key)
        }
    }

    fun removeTypeMap(key: String) {
        idTypeMap.remove(key)
    }

    companion object {
        val get by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MarkdownCache()
        }
    }

}

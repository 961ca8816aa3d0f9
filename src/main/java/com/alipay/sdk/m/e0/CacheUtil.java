/*
 * Keeps string values in one shared static concurrent map, each wrapped with a creation time and a
 * validity period. put stores or refreshes an entry for one day and turns a null value into an
 * empty string. get returns a value only while it is younger than its validity and removes the
 * stale entry otherwise.
 */
package com.alipay.sdk.m.e0;

import java.util.concurrent.ConcurrentHashMap;

public class CacheUtil {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public static String get(String key) {
        if (cache != null) {
            CacheEntry cacheEntry = (CacheEntry) cache.get(key);
            if (cacheEntry != null) {
                long created = cacheEntry.timestamp;
                // Expiry goes by age: with a validity of 86,400,000 ms, an entry stored that long
                // ago or longer is removed and null is returned.
                if (System.currentTimeMillis() - created < cacheEntry.validity && cacheEntry.value != null) {
                    return cacheEntry.value;
                }
                cache.remove(key);
            }
            return null;
        }
        return null;
    }

    public static void put(String key, String value) {
        if (value == null) {
            value = "";
        }
        ConcurrentHashMap map = cache;
        // An existing entry is reused and its fields overwritten, so putting a key again restarts
        // its one-day lifetime.
        CacheEntry cacheEntry = (CacheEntry) map.get(key);
        if (cacheEntry == null) {
            cacheEntry = new CacheEntry();
        }
        cacheEntry.value = value;
        cacheEntry.validity = 1000L * 60L * 60L * 24L;  // 1 day
        cacheEntry.timestamp = System.currentTimeMillis();
        map.put(key, cacheEntry);
    }

    public static class CacheEntry {
        public String value;
        public long validity;
        public long timestamp;
    }
}

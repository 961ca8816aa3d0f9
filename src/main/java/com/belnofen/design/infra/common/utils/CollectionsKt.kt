/*
 * Searches a List for the first element that matches a predicate and returns -1 or null when
 * nothing matches. Each search takes a start index, and a start of -1 means "nothing to search",
 * so the search ends at once.
 */
package com.belnofen.design.infra.common.utils

/**
 * 查找某一个下标
 * @param index 查找的起始位置，如果list.size，倒序找，list.size == -1，取出null，直接返回
 * @param predicate 筛选条件
 * @return 返回-1，代表没找到
 */
inline fun <T> List<T>.findIndex(index: Int = 0, predicate: (T) -> Boolean): Int {
    if (index == -1) {
        return -1
    }
    // A start at or past size gives an empty range, so the method returns -1.
    for (i in index until size) {
        if (predicate(get(i))) {
            return i
        }
    }
    return -1
}

/**
 * 查找某一个下标
 * @param index 查找的起始位置，如果list.size，倒序找，list.size == -1，取出null，直接返回
 * @param predicate 筛选条件
 * @return 返回-1，代表没找到
 */
inline fun <T> List<T>.findIndexFromReverse(index: Int = size - 1, predicate: (T) -> Boolean): Int {
    // The default start of size - 1 is -1 for an empty list. This guard makes an empty list return
    // -1 without calling get(-1).
    if (index == -1) {
        return -1
    }
    for (i in index downTo 0) {
        if (predicate(get(i))) {
            return i
        }
    }
    return -1
}

inline fun <T> List<T>.findFromReverse(index: Int = size - 1, predicate: (T) -> Boolean): T? {
    if (index == -1) {
        return null
    }
    for (i in index downTo 0) {
        val item = get(i)
        if (predicate(item)) {
            return item
        }
    }
    return null
}

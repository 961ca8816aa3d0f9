/*
 * Holds a region hierarchy as nested nodes; a node whose child is null or empty counts as a leaf.
 */
package com.belnofen.design.deps.service.model.response

/**
 * 地区树形结构
 */
data class RegionTree(
    var child: List<RegionTree>?,
    val parentId: Int,
    val regionId: Int,
    val regionName: String,
    val regionType: Int,
    // 字母字段，用于排序
    var firstLetter: String = ""
) {
    fun isLeaf(): Boolean = child.isNullOrEmpty()

    // 获取排序后的子节点
    fun getSortedChildren(): List<RegionTree> {
        // Null child gives an empty list.
        return child?.sortedBy { it.firstLetter } ?: emptyList()
    }
}

/*
 * Names where a crop is anchored: the center, four edges or four corners.
 */
package com.belnofen.design.infra.base.ui.components

/**
 * 图片裁剪对齐方式
 */
enum class CropAlignment {
    CENTER, TOP, BOTTOM, LEFT, RIGHT, 
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}

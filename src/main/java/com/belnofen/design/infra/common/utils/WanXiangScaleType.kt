/*
 * Pairs each scaling mode with the integer code held in value.
 */
package com.belnofen.design.infra.common.utils

enum class WanXiangScaleType(val value: Int) {
  WanXiangScaleTypeAspectFill(1),
  WanXiangScaleTypeAspectFit(2),
  WanXiangScaleTypeCenterOutSize(3)
}

package com.belnofen.design.infra.base.ui.components.wheelpicker.entity

/** A county of the address picker. */
class County(var areaId: String = "", var areaName: String = "") {
    var cityId: String = ""

    override fun toString(): String = areaName
}

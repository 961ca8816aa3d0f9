package com.belnofen.design.infra.base.ui.components.wheelpicker.entity

/** A city of the address picker, with its counties. */
class City(var areaId: String = "", var areaName: String = "") {
    var provinceId: String = ""
    var counties: ArrayList<County> = ArrayList()

    override fun toString(): String = areaName
}

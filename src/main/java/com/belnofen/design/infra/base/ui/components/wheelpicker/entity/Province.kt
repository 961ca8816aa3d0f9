package com.belnofen.design.infra.base.ui.components.wheelpicker.entity

/** A province of the address picker, with its cities. */
class Province(var areaId: String = "", var areaName: String = "") {
    var cities: ArrayList<City> = ArrayList()

    override fun toString(): String = areaName
}

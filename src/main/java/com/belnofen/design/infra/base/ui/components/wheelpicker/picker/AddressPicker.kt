/*
 * Keeps three indices into the province, city and county tree. cities() and counties() derive the
 * current lists from them and return empty lists when an index points nowhere. Offset, divider,
 * weights, county hiding and preselection must be set before contentView is first read, because
 * the lazy view reads them once to build the wheels. After that, each wheel's listener updates its
 * own index, resets the lower indices to 0 and reloads the lower wheels, so the indices always
 * match what is shown.
 */
package com.belnofen.design.infra.base.ui.components.wheelpicker.picker

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belnofen.design.infra.base.ui.components.wheelpicker.WheelView
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.City
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.County
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.Province

/**
 * Province / city (/ county) wheels linked together: changing a province reloads its cities, changing a city its
 * counties. [contentView] holds the wheels; the selection is read from [selectedProvince], [selectedCity], [selectedCounty].
 */
class AddressPicker(private val activity: Activity, private val provinces: ArrayList<Province>) {
    private val provinceWheel = WheelView(activity)
    private val cityWheel = WheelView(activity)
    private val countyWheel = WheelView(activity)
    private var hideCounty = false
    private var provinceWeight = 1f
    private var cityWeight = 1f
    private var countyWeight = 1f
    private var title = ""
    private var offset = WheelView.ITEM_OFF_SET
    /**
     * One divider config is shared by all the wheels, so the colour set in setTopLineColor applies
     * to each of them.
     */
    private val divider = WheelView.DividerConfig()

    private var provinceIndex = 0
    private var cityIndex = 0
    private var countyIndex = 0

    /**
     * Takes a colour resource and resolves it right away against the activity.
     */
    fun setTopLineColor(colorRes: Int) {
        divider.color = ContextCompat.getColor(activity, colorRes)
    }

    fun setOffset(offset: Int) { this.offset = offset }
    fun setHideCounty(hide: Boolean) { hideCounty = hide }
    fun setTitleText(text: String) { title = text }

    /**
     * A weight of 0 or less becomes 1 when the wheels are laid out. The county weight defaults to
     * 0, so it also ends up as 1.
     */
    fun setColumnWeight(province: Float, city: Float, county: Float = 0f) {
        provinceWeight = province; cityWeight = city; countyWeight = county
    }

    /** Preselects the province and city with these names, if they exist. */
    fun setSelectedItem(province: String?, city: String?, county: String? = null) {
        // Names must match exactly; a miss or null picks index 0. The order matters: the city
        // lookup uses the province just chosen, and the county lookup uses that city.
        provinceIndex = provinces.indexOfFirst { it.areaName == province }.coerceAtLeast(0)
        cityIndex = cities().indexOfFirst { it.areaName == city }.coerceAtLeast(0)
        countyIndex = counties().indexOfFirst { it.areaName == county }.coerceAtLeast(0)
    }

    /**
     * Requires a non-empty province list, since index 0 must exist.
     */
    val selectedProvince: Province get() = provinces[provinceIndex]
    val selectedCity: City? get() = cities().getOrNull(cityIndex)
    /**
     * Null when counties are hidden, or when the current city has no county at that index.
     */
    val selectedCounty: County? get() = if (hideCounty) null else counties().getOrNull(countyIndex)

    private fun cities(): List<City> = provinces.getOrNull(provinceIndex)?.cities ?: emptyList()
    private fun counties(): List<County> = cities().getOrNull(cityIndex)?.counties ?: emptyList()

    val contentView: View by lazy {
        LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            // hideCounty is read only once, here; changing it later does not rebuild the wheels.
            val wheels = if (hideCounty) listOf(provinceWheel to provinceWeight, cityWheel to cityWeight)
            else listOf(provinceWheel to provinceWeight, cityWheel to cityWeight, countyWheel to countyWeight)
            wheels.forEach { (wheel, weight) ->
                wheel.setOffset(offset)
                wheel.setDividerConfig(divider)
                // Width 0 with a weight splits the row's width among the wheels by weight.
                addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, if (weight > 0) weight else 1f))
            }
            // setItems with an index clamps it, so a preselected index always lands on a valid
            // row.
            provinceWheel.setItems(provinces.map { it.areaName }, provinceIndex)
            cityWheel.setItems(cities().map { it.areaName }, cityIndex)
            // The county wheel is filled even when it is hidden and not added to the layout.
            countyWheel.setItems(counties().map { it.areaName }, countyIndex)
            // Lower indices are reset before reloading, so cities() and counties() read the new
            // province's list and its first city.
            provinceWheel.setOnItemSelectListener { i ->
                provinceIndex = i; cityIndex = 0; countyIndex = 0
                cityWheel.setItems(cities().map { it.areaName }, 0)
                countyWheel.setItems(counties().map { it.areaName }, 0)
            }
            // Resetting countyIndex first makes counties() read the newly chosen city.
            cityWheel.setOnItemSelectListener { i ->
                cityIndex = i; countyIndex = 0
                countyWheel.setItems(counties().map { it.areaName }, 0)
            }
            countyWheel.setOnItemSelectListener { i -> countyIndex = i }
        }
    }
}

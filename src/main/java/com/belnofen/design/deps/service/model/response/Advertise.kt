package com.belnofen.design.deps.service.model.response

/**
 * @Description: 广告信息
 *
 */
data class Advertise (

    var id :Int,
    var bannerUrl :String="",
    var type :Int,
    var pointUrl :String? ="",
    var targetAudience :String,
    var triggerFrequency :Int=0,
    var status :Int,
    var bgBlurry :Int=1,
    var lastShowTime:Long=0

)

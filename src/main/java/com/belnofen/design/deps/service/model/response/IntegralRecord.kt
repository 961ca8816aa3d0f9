package com.belnofen.design.deps.service.model.response

//积分变动记录模型
data class IntegralRecord(
    val balance:Int,//积分余额消费后
    val consumeIntegral:Int,//消费积分
    val consumeNo:String,//交易号
    val consumeTime:String,//消费时间
    val consumeType:String,//消费类型
    val consumeTypeName:String,//消费类型名称
    val id:Int,//id主键
    val relatedNo:String,//关联订单
    val remark:String//备注
)

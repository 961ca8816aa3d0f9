package com.belnofen.design.hume

import android.content.Context

/**
 * Hume SDK 管理器代理接口
 * 
 * 用于将 HumeManager 与 Hume SDK 的直接调用解耦，
 * 由实现类提供渠道/版本查询。
 */
interface HumeManagerDelegate {
    
    /**
     * 获取当前渠道号
     */
    fun getChannel(context: Context): String?
    
    /**
     * 获取 Hume SDK 版本号
     */
    fun getVersion(): String?
}

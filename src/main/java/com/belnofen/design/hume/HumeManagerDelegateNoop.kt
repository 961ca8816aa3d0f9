/*
 * HumeManager's default delegate until setDelegate runs; the channel and version lookups both
 * return null.
 */
package com.belnofen.design.hume

import android.content.Context

/**
 * 空实现的Delegate（默认实现）
 * 
 * 当没有任何Delegate注册时使用，返回null
 */
internal object HumeManagerDelegateNoop : HumeManagerDelegate {
    
    override fun getChannel(context: Context): String? {
        return null
    }
    
    override fun getVersion(): String? {
        return null
    }
}

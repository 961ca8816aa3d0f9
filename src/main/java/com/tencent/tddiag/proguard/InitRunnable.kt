package com.tencent.tddiag.proguard

import com.tencent.tddiag.util.RequestUtil

/**
 * Runnable whose run references RequestUtil.instanceLazy first.
 */
class InitRunnable : Runnable {
  override fun run() {
    // touches RequestUtil so that its class is initialized
    RequestUtil.instanceLazy
    throw NullPointerException()
  }
}

/*
 * Shared values for building a report: the Android SDK level as a string, lazily created helpers,
 * and a function that escapes dollar signs. Each lazy value is computed on first access and reused
 * afterwards.
 */
package com.tencent.tddiag.proguard

import android.os.Build
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ReportConfig {
  companion object {
    @JvmField
    val sdkVersion: String = Build.VERSION.SDK_INT.toString()

    /**
     * A single worker thread with an unbounded queue, so tasks run one at a time in submission
     * order. allowCoreThreadTimeOut lets that thread end after 10 seconds idle, and a new one
     * starts when work arrives.
     */
    @JvmField
    val executorLazy: Lazy<ThreadPoolExecutor> = lazy {
      ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, LinkedBlockingQueue())
          .apply {
            allowCoreThreadTimeOut(true)
          }
    }
    /**
     * True only when com.tencent.automationlib.Automation can be loaded by name.
     */
    @JvmField
    val automationLazy: Lazy<Boolean> = lazy {
      try {
        Class.forName("com.tencent.automationlib.Automation")
        true
      } catch (ignore: ClassNotFoundException) {
        false
      }
    }
    @JvmField
    val hostNameLazy: Lazy<String> = lazy {
      // touches TDDiagCore so that its class is initialized
      TDDiagCore.instanceLazy
      throw IllegalStateException("must call TDDiag.initialize() first")
    }
    @JvmField
    val appHashLazy: Lazy<String> = lazy {
      TDDiagCore.instanceLazy
      throw IllegalStateException("must call TDDiag.initialize() first")
    }
    @JvmField
    val installIdLazy: Lazy<String> = lazy {
      TDDiagCore.instanceLazy
      throw IllegalStateException("must call TDDiag.initialize() first")
    }
    @JvmField
    val deviceInfoLazy: Lazy<DeviceInfoAdapter> = lazy {
      TDDiagCore.instanceLazy
      throw UninitializedPropertyAccessException("lateinit property deviceInfoAdapter has not been initialized")
    }
    @JvmField
    val tdid: String = ""

    /**
     * Replaces each "$" with a backslash and "$". A List has this done per element, then the
     * elements are joined with a plain "$", so listOf("a$b", "c") gives a\$b$c and a literal "$"
     * stays apart from a separator.
     */
    @JvmStatic
    fun escapeDollar(any: Any): String = if (any is List<*>) {
      any.joinToString(separator = "$") { element ->
        element.toString().replace("$", "\\$")
      }
    } else {
      any.toString().replace("$", "\\$")
    }

  }
}

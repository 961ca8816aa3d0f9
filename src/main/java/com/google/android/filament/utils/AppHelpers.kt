package com.google.android.filament.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.log.TILog
import java.util.concurrent.CancellationException

/**
 * The app's own small helpers, merged into one class (not part of Filament): text of an input,
 * log lines for caught exceptions, ApiResult to Resource, the error toast, LiveData updates.
 */
object AppHelpers {

    /** The trimmed text of an input field. */
    @JvmStatic
    fun trimmedText(view: TextView): String = view.text.toString().trim()

    /** The inflater of [context], once [context] and [parent] are checked non-null. */
    @JvmStatic
    fun layoutInflaterOf(context: Context?, contextName: String, parent: ViewGroup?, parentName: String, inflaterContext: Context?): LayoutInflater {
        requireNotNull(context) { "Parameter specified as non-null is null: $contextName" }
        requireNotNull(parent) { "Parameter specified as non-null is null: $parentName" }
        return LayoutInflater.from(inflaterContext ?: context)
    }

    /** Hands the data of a successful result to [liveData] as a Resource. */
    @JvmStatic
    fun <T> setSuccess(result: ApiResult.Success<T>, companion: Resource.Companion, liveData: MutableLiveData<Resource<T>>) {
        liveData.value = companion.success(result.data)
    }

    /**
     * Shows the error's message as a toast; [mask] bit 2 means [duration] was left at its default.
     */
    @JvmStatic
    fun toastError(error: ApiResult.Error, duration: Long, mask: Int, marker: Any?) {
        showToast(error.exception.message, if (mask and 2 != 0) 1000L else duration)
    }

    /** Sets [value] on [liveData], from any thread. */
    @JvmStatic
    fun setOrPostValue(value: Int, liveData: MutableLiveData<in Int>) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }

    /** No divider line above the navigation bar. */
    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun hideNavigationBarDivider(window: Window) {
        window.navigationBarDividerColor = Color.TRANSPARENT
    }

    /** Logs a debug line made of [prefix] and [value]. */
    @JvmStatic
    fun logDebug(prefix: String, value: Any?) {
        TILog.d(prefix + value)
    }

    /** Logs an error line made of [prefix] and [msg] under [tag]. */
    @JvmStatic
    fun logError(prefix: String, msg: String?, tag: String) {
        TILog.e(tag, prefix + msg)
    }

    /** Logs the exception's message; returns its cause for the next line. */
    @JvmStatic
    fun logConnectException(prefix: String, msg: String?, e: Throwable): Throwable? {
        TILog.e(prefix + msg)
        return e.cause
    }

    /** Logs the exception's message; returns its cause for the next line. */
    @JvmStatic
    fun logIOException(prefix: String, msg: String?, e: Throwable): Throwable? {
        TILog.e(prefix + msg)
        return e.cause
    }

    /** Logs the cancellation and turns it into a Cancel result. */
    @JvmStatic
    fun logCancellation(prefix: String, msg: String?, e: CancellationException): ApiResult<Nothing> {
        TILog.e(prefix + msg)
        return ApiResult.Cancel(e)
    }

    /** Logs [msg] with the exception and its type; returns its message for the next line. */
    @JvmStatic
    fun logUnexpectedException(msg: String, e: Throwable, typePrefix: String): String? {
        TILog.e(msg, e)
        TILog.e(typePrefix + e.javaClass.simpleName)
        return e.message
    }
}

/*
 * Entry points that run a builder lambda, build a FilePickerConfig and hand it, with the result
 * and error callbacks, to a new ModernFilePicker created for each call. The Activity and Fragment
 * versions differ only in how the picker is constructed. Each shortcut calls Activity.filePicker
 * with a preset selection mode, MIME type filter and title.
 */
package com.belnofen.design.infra.common.helper.filepicker

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * FilePickerExtensions.kt 文件
 *
 */
// ==================== 扩展函数（整合的核心） ====================

/**
 * Activity 扩展函数
 */
fun Activity.filePicker(
    block: FilePickerConfig.Builder.() -> Unit = {},
    onFileSelected: (List<FileInfo>) -> Unit,
    onError: ((Exception) -> Unit)? = null
) {
    // The block runs on a fresh builder, so any option it leaves unset keeps the builder default.
    val config = FilePickerConfig.Builder().apply(block).build()
    // The receiver must be a ComponentActivity; otherwise this cast throws ClassCastException to
    // the caller, and onError is not called.
    ModernFilePicker(this as ComponentActivity).pickFiles(config, onFileSelected, onError)
}

/**
 * Fragment 扩展函数
 */
fun Fragment.filePicker(
    block: FilePickerConfig.Builder.() -> Unit = {},
    onFileSelected: (List<FileInfo>) -> Unit,
    onError: ((Exception) -> Unit)? = null
) {
    val config = FilePickerConfig.Builder().apply(block).build()
    // requireActivity throws IllegalStateException if the fragment is not attached, and this
    // happens before any picker exists.
    ModernFilePicker(requireActivity(), this).pickFiles(config, onFileSelected, onError)
}

// ==================== 快捷方法 ====================

/**
 * Activity 快捷方法 - 选择图片
 */
fun Activity.pickSingleImage(
    onFileSelected: (List<FileInfo>) -> Unit,
    onError: ((Exception) -> Unit)? = null
) {
    // Even in single mode the result arrives as a list, so callers read its first element.
    filePicker(
        block = {
            setSelectionMode(FilePickerConfig.SelectionMode.SINGLE)
            setFileTypeConfig(FileTypeConfig.CustomMimeTypes(FileTypes.IMAGES))
            setPickerTitle("选择图片")
        },
        onFileSelected = onFileSelected,
        onError = onError
    )
}

/**
 * Activity 快捷方法 - 选择多个图片
 */
fun Activity.pickMultipleImages(
    maxCount: Int = Int.MAX_VALUE,
    onFileSelected: (List<FileInfo>) -> Unit,
    onError: ((Exception) -> Unit)? = null
) {
    // maxCount is forwarded without a check, and its default leaves the count at Int.MAX_VALUE.
    filePicker(
        block = {
            setSelectionMode(FilePickerConfig.SelectionMode.MULTIPLE)
            setFileTypeConfig(FileTypeConfig.CustomMimeTypes(FileTypes.IMAGES))
            setPickerTitle("选择图片")
            setMaxSelectionCount(maxCount)
        },
        onFileSelected = onFileSelected,
        onError = onError
    )
}

/**
 * Activity 快捷方法 - 选择PDF文件
 */
fun Activity.pickPdfFile(
    onFileSelected: (List<FileInfo>) -> Unit,
    onError: ((Exception) -> Unit)? = null
) {
    // The filter holds one MIME type, so files without the "application/pdf" type are not offered.
    filePicker(
        block = {
            setSelectionMode(FilePickerConfig.SelectionMode.SINGLE)
            setFileTypeConfig(FileTypeConfig.CustomMimeTypes(arrayOf("application/pdf")))
            setPickerTitle("选择PDF文件")
        },
        onFileSelected = onFileSelected,
        onError = onError
    )
}

/**
 * Activity 快捷方法 - 选择3D模型
 */
fun Activity.pick3DModel(
    onFileSelected: (List<FileInfo>) -> Unit,
    onError: ((Exception) -> Unit)? = null
) {
    // Uses the shared FileTypes.MODELS_3D list, so a change to that list changes what this
    // shortcut accepts.
    filePicker(
        block = {
            setSelectionMode(FilePickerConfig.SelectionMode.SINGLE)
            setFileTypeConfig(FileTypeConfig.CustomMimeTypes(FileTypes.MODELS_3D))
            setPickerTitle("选择3D模型")
        },
        onFileSelected = onFileSelected,
        onError = onError
    )
}

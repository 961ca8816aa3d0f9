/*
 * Holds the settings for one file pick: single or multiple selection, a file type filter, a title,
 * a system picker flag and a selection cap. Builder repeats the constructor defaults, so a builder
 * with no setters called builds the same value as FilePickerConfig().
 */
package com.belnofen.design.infra.common.helper.filepicker

/**
 * FilePickerConfig.kt 文件
 *
 */
/**
 * 文件选择配置
 */
data class FilePickerConfig(
    val selectionMode: SelectionMode = SelectionMode.SINGLE,
    val fileTypeConfig: FileTypeConfig = FileTypeConfig.AllFiles,
    val pickerTitle: String = "选择文件",
    val showSystemPicker: Boolean = true,
    val maxSelectionCount: Int = Int.MAX_VALUE,
) {
    enum class SelectionMode {
        SINGLE, MULTIPLE
    }

    /**
     * 构建器模式
     */
    class Builder {
        private var selectionMode: SelectionMode = SelectionMode.SINGLE
        private var fileTypeConfig: FileTypeConfig = FileTypeConfig.AllFiles
        private var pickerTitle: String = "选择文件"
        private var showSystemPicker: Boolean = true
        /**
         * Setters do no range check, so a zero or negative count passes through unchanged.
         */
        private var maxSelectionCount: Int = Int.MAX_VALUE

        /**
         * Each setter returns the builder through apply so calls can be chained in any order; a
         * repeated call keeps the last value.
         */
        fun setSelectionMode(mode: SelectionMode) = apply { this.selectionMode = mode }
        fun setFileTypeConfig(config: FileTypeConfig) = apply { this.fileTypeConfig = config }
        fun setPickerTitle(title: String) = apply { this.pickerTitle = title }
        fun setShowSystemPicker(showSystemPicker: Boolean) = apply { this.showSystemPicker = showSystemPicker }
        fun setMaxSelectionCount(maxSelectionCount: Int) = apply { this.maxSelectionCount = maxSelectionCount }

        /**
         * Reads the current fields at call time, so the builder can be changed and built again
         * without affecting earlier results.
         */
        fun build() = FilePickerConfig(
            selectionMode = selectionMode,
            fileTypeConfig = fileTypeConfig,
            pickerTitle = pickerTitle,
            showSystemPicker = showSystemPicker,
            maxSelectionCount = maxSelectionCount
        )
    }
}

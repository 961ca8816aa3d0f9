/*
 * Lets a screen ask the system to pick one or several files and get back a list of FileInfo
 * through a callback. Two result launchers are registered when the picker is built, on the
 * fragment, the activity or the activity's registry, depending on how far the host's lifecycle has
 * got. pickFiles stores the config and callbacks, then launches the single or multiple launcher by
 * selection mode. The result handler later reads those stored values, trims the selection to the
 * configured maximum and converts each Uri.
 */
package com.belnofen.design.infra.common.helper.filepicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.belnofen.design.infra.log.TILog

class ModernFilePicker(
    private val activity: ComponentActivity,
    private val fragment: Fragment? = null
) {
    /**
     * Each pickFiles call replaces these values, so a pending result is delivered to the latest
     * callbacks and limit.
     */
    private var currentConfig: FilePickerConfig? = null
    private var onFileSelected: ((List<FileInfo>) -> Unit)? = null
    private var onError: ((Exception) -> Unit)? = null

    /**
     * A picker made after its host can register with it (the picker extensions make one from a
     * click) registers with the activity's registry instead, which takes no lifecycle owner.
     */
    private val registerLate = fragment?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED)
        ?: activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Launchers are registered at construction: with the host while it is still being created,
     * else with the activity's registry.
     */
    private val singleFilePicker: ActivityResultLauncher<String> = createSingleFileLauncher()
    /**
     * Declared after registerLate because property initializers run in order and the create
     * functions read it.
     */
    private val multipleFilePicker: ActivityResultLauncher<Array<String>> = createMultipleFileLauncher()

    /**
     * Prefers clipData, which carries multi-selection results, over data; items with a null Uri
     * are skipped, so three items with one null Uri yield two.
     */
    internal fun getUrisFromIntent(intent: Intent): List<Uri> {
        val uris = mutableListOf<Uri>()
        if (intent.clipData != null) {
            val clipData = intent.clipData!!
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            intent.data?.let { uris.add(it) }
        }
        return uris
    }

    /**
     * The caller's callback runs before logging; with no callback set, the error is only logged.
     */
    private fun handleError(exception: Exception) {
        onError?.invoke(exception)
        TILog.e("ModernFilePicker:------------File picker error", exception)
    }

    private fun handleMultipleFilesResult(uris: List<Uri>) {
        if (uris.isEmpty()) {
            onFileSelected?.invoke(emptyList())
            return
        }

        val context = fragment?.requireContext() ?: activity
        // A missing config means no limit, and a limit of zero or below also keeps every Uri; with
        // a limit of 2 and 5 Uris, only the first 2 are kept.
        val maxCount = currentConfig?.maxSelectionCount ?: Int.MAX_VALUE
        val limitedUris = if (maxCount > 0 && uris.size > maxCount) uris.take(maxCount) else uris
        // Uris that FileInfo.fromUri maps to null are dropped, so the list can be shorter than the
        // selection.
        onFileSelected?.invoke(limitedUris.mapNotNull { FileInfo.fromUri(context, it) })
    }

    private fun handleSingleFileResult(uri: Uri?) {
        // A null Uri means nothing was chosen; the callback still runs, with an empty list.
        if (uri == null) {
            onFileSelected?.invoke(emptyList())
            return
        }

        val context = fragment?.requireContext() ?: activity
        // When fromUri returns null, the callback also gets an empty list rather than an error.
        FileInfo.fromUri(context, uri)?.let { fileInfo ->
            onFileSelected?.invoke(listOf(fileInfo))
        } ?: onFileSelected?.invoke(emptyList())
    }

    private fun launchMultipleFilePicker(config: FilePickerConfig) {
        val mimeTypes = when (val fileTypeConfig = config.fileTypeConfig) {
            is FileTypeConfig.AllFiles -> arrayOf("*/*")
            is FileTypeConfig.CustomMimeTypes -> fileTypeConfig.mimeTypes
        }
        multipleFilePicker.launch(mimeTypes)
    }

    private fun launchSingleFilePicker(config: FilePickerConfig) {
        val mimeType = when (val fileTypeConfig = config.fileTypeConfig) {
            is FileTypeConfig.AllFiles -> "*/*"
            is FileTypeConfig.CustomMimeTypes -> if (fileTypeConfig.mimeTypes.size == 1) fileTypeConfig.mimeTypes[0] else "*/*"
        }
        singleFilePicker.launch(mimeType)
    }

    /**
     * Builds a GET_CONTENT intent that allows multiple picks, uses the type field as a wildcard
     * and narrows the choices through the MIME types extra.
     */
    private class MultipleFileContract(
        private val picker: ModernFilePicker
    ) : ActivityResultContract<Array<String>, List<Uri>>() {
        override fun createIntent(context: Context, input: Array<String>): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, input)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            // A cancelled pick or a missing intent yields an empty list.
            if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
                return emptyList()
            }
            return picker.getUrisFromIntent(intent) ?: emptyList()
        }
    }

    fun createMultipleFileLauncher(): ActivityResultLauncher<Array<String>> {
        val contract = ActivityResultContracts.OpenMultipleDocuments()

        // The registry key includes this picker's hash code so that separate pickers on the same
        // activity register under different keys.
        return if (registerLate) {
            activity.activityResultRegistry.register("ModernFilePicker.multiple#${hashCode()}", contract) { uris -> handleMultipleFilesResult(uris) }
        } else if (fragment != null) {
            fragment.registerForActivityResult(contract) { uris -> handleMultipleFilesResult(uris) }
        } else {
            activity.registerForActivityResult(contract) { uris -> handleMultipleFilesResult(uris) }
        }
    }

    fun createSingleFileLauncher(): ActivityResultLauncher<String> {
        val contract = ActivityResultContracts.GetContent()

        return if (registerLate) {
            activity.activityResultRegistry.register("ModernFilePicker.single#${hashCode()}", contract) { uri -> handleSingleFileResult(uri) }
        } else if (fragment != null) {
            fragment.registerForActivityResult(contract) { uri -> handleSingleFileResult(uri) }
        } else {
            activity.registerForActivityResult(contract) { uri -> handleSingleFileResult(uri) }
        }
    }
    /**
     * 启动文件选择器
     * @param config 文件选择配置
     * @param onFileSelected 选择结果回调
     * @param onError 错误回调，可选参数
     */
    fun pickFiles(
        config: FilePickerConfig = FilePickerConfig(),
        onFileSelected: (List<FileInfo>) -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        // Stored before launching because the result arrives later through the handlers, which
        // read these fields.
        currentConfig = config
        this.onFileSelected = onFileSelected
        this.onError = onError
        
        // Exceptions thrown while launching go to handleError; the result handlers run later,
        // outside this try.
        try {
            when (config.selectionMode) {
                FilePickerConfig.SelectionMode.SINGLE -> {
                    launchSingleFilePicker(config)
                }
                FilePickerConfig.SelectionMode.MULTIPLE -> {
                    launchMultipleFilePicker(config)
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

}

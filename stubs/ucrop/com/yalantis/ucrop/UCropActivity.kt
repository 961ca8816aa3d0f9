// Stand-in for uCrop (the PictureSelector fork): the crop screen. It does no cropping: the input
// image is copied to the output URI and returned as the result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

open class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        try {
            if (input == null || output == null) throw IllegalArgumentException("missing input or output uri")
            contentResolver.openInputStream(input)?.use { i ->
                contentResolver.openOutputStream(output)?.use { o -> i.copyTo(o) }
            }
            setResult(RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, output).putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(RESULT_ERROR, Intent().putExtra("com.yalantis.ucrop.Error", e))
        }
        finish()
    }

    companion object {
        const val RESULT_ERROR = 96
    }
}

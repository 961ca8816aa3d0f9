// Stand-in for uCrop (the PictureSelector fork): the crop request, its intent and options.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {
    private val cropIntent = Intent()
    private val cropOptionsBundle = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    /** Adds the options' keys to this request. */
    fun withOptions(options: Options): UCrop = apply { cropOptionsBundle.putAll(options.optionBundle) }

    /** The intent of the crop screen, its extras holding the request. */
    fun getIntent(context: Context): Intent {
        cropIntent.setClass(context, UCropActivity::class.java)
        cropIntent.putExtras(cropOptionsBundle)
        return cropIntent
    }

    /** Crop options, kept as bundle keys. */
    class Options {
        val optionBundle: Bundle = Bundle()
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)
    }
}

/*
 * A Glide bitmap Transformation. transform computes a uniform scale from the requested output
 * width, builds a scaled copy, and returns the resource it received. updateDiskCacheKey writes
 * nothing to the digest.
 */
package com.belnofen.design.infra.markdown.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

class NoTransform() : Transformation<Bitmap> {
    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val bitmap = resource.get()
        val w = outWidth.toFloat()
        // For example, an outWidth of 1080 on a bitmap 540 wide gives a scale of 2.
        val scale = w / bitmap.width
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        return resource
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

}

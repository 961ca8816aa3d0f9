/*
 * Turns a Glide bitmap load into a uCrop callback. The bitmap is passed on when it is ready, and
 * null is passed when Glide clears the load.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

class LoadImageTarget(val listener: UCropImageEngine.OnCallbackListener<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener.onCall(resource)
    }

    /**
     * The listener must accept null here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        listener.onCall(null)
    }
}

/*
 * Starts a uCrop crop screen from a fragment for one or more images. The crop options are gathered
 * in a Bundle, including a round 1:1 style when circleCrop is set. A Glide-backed image engine is
 * put into UCropDevelopConfig, which all crop screens share. The intent is then sent to the
 * single-image or multi-image crop activity, depending on how many sources were given.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.CropFileEngine
import com.belnofen.design.infra.common.utils.dp2px
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropDevelopConfig
import com.yalantis.ucrop.UCropImageEngine
import com.yalantis.ucrop.UCropMultipleActivity

/**
 * When circleCrop is true, the crop is a square with a round dimmed mask, with no frame, grid or
 * bottom controls.
 */
class ImageFileCropEngine(val circleCrop: Boolean) : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int,
    ) {
        val options = UCrop.Options()
        options.optionBundle.apply {
            if (circleCrop) {
                putBoolean(
                    "com.yalantis.ucrop.CustomLoaderCropBitmap",
                    true
                )
                putBoolean(
                    "com.yalantis.ucrop.ShowCropFrame",
                    false
                )
                putBoolean(
                    "com.yalantis.ucrop.ShowCropGrid",
                    false
                )
                putBoolean(
                    "com.yalantis.ucrop.HideBottomControls",
                    true
                )
                // The round outline is 2 dp wide, turned into pixels for the current screen.
                putInt(
                    "com.yalantis.ucrop.CircleStrokeWidth",
                    dp2px(2)
                )
                putInt(
                    "com.yalantis.ucrop.CircleStrokeColor",
                    Color.parseColor("#A254FF")
                )
                putBoolean(
                    "com.yalantis.ucrop.CircleDimmedLayer",
                    true
                )
                // An X and Y ratio of 1 to 1 keeps the crop area square, so the circle fits it.
                putFloat(
                    "com.yalantis.ucrop.AspectRatioX",
                    1F
                )
                putFloat(
                    "com.yalantis.ucrop.AspectRatioY",
                    1F
                )
            }
        }
        // An empty dataSource ends the crop at once with IllegalArgumentException.
        val uCrop = if (dataSource.size > 0) {
            UCrop.of(srcUri, destinationUri).apply {
                // 多图裁剪时附带全部数据源
                if (dataSource.size != 1) {
                    options.optionBundle.putStringArrayList("com.yalantis.ucrop.CropTotalDataSource", dataSource)
                }
            }
        } else {
            throw IllegalArgumentException("Missing required parameters, count cannot be less than 1")
        }
        val intent = uCrop.withOptions(options).getIntent(fragment.requireContext())
        // The !! throws NullPointerException if the built intent carries no extras.
        val optionBundle = intent.extras!!
        // Paths load straight into the view. Uris load as a bitmap scaled to maxWidth by maxHeight
        // and passed to the callback through LoadImageTarget.
        val imageEngine = object : UCropImageEngine {
            override fun loadImage(
                context: Context,
                url: String,
                imageView: ImageView,
            ) {
                Glide.with(context).load(url).into(imageView)
            }

            override fun loadImage(
                context: Context,
                url: Uri,
                maxWidth: Int,
                maxHeight: Int,
                call: UCropImageEngine.OnCallbackListener<Bitmap>,
            ) {
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                    .into(LoadImageTarget(call))
            }
        }
        val data = optionBundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource")
        optionBundle.getBoolean("com.yalantis.ucrop.CustomLoaderCropBitmap", false)
        data?.size
        // This is a static field, so it must be set before the activity starts, and each new crop
        // replaces the engine from the one before.
        UCropDevelopConfig.imageEngine = imageEngine
        val activity = fragment.requireActivity()
        val totalDataSource = optionBundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource")
        if (totalDataSource != null && totalDataSource.size > 1) {
            // 如果采用多图裁剪，跳转到UCropMultipleActivity
            intent.setClass(activity, UCropMultipleActivity::class.java)
        } else {
            // 单图裁剪，跳转到UCropActivity
            intent.setClass(activity, UCropActivity::class.java)
        }
        // Puts the option bundle back into the intent after setClass and before launch.
        intent.putExtras(optionBundle)
        // The result comes back to this fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }
}

/*
 * Hosts PreviewImagesFragment as an image preview activity, launched either plainly or with a
 * shared-element transition; both launchers pack the images JSON, start index and save flag under
 * PreviewImagesViewModel's keys. Each touch is first offered to the fragment's drag-close helper
 * before normal dispatch. onCreate postpones the enter transition until
 * startPostponedEnterTransition is called. finishAfterTransition broadcasts the current index so
 * the calling screen can sync its position.
 */
package com.belnofen.design.module.preview.img

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.infra.common.kts.isViewOutOfBounds
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog

/**
 * @Description:图片预览界面
 */
class PreviewImagesActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return PreviewImagesFragment()
    }

    /**
     * When the helper consumes an event, returning true keeps it from the view hierarchy, so drags
     * don't also act as taps. The save-image view is the one exception: if isViewOutOfBounds is
     * false for it, the event is still dispatched normally so the button keeps working.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // With no fragment, or a fragment of another type, touches go straight to the default
        // dispatch.
        val f = fragment
        if (f is PreviewImagesFragment) {
            val dragCloseHelper = f.mDragCloseHelper
            if (dragCloseHelper != null && dragCloseHelper.handleEvent(event)) {
                if(!f.binding.tvSaveImage.isViewOutOfBounds(event)) {
                    return super.dispatchTouchEvent(event)
                }
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun finishAfterTransition() {
        val f = fragment
        if (f is PreviewImagesFragment) {
            //close时记录当前位置，通知底层页面同步位置
            "PREVIEW_IMAGE_INDEX_CHANGE".postEvent(f.viewModel.mCurrentPos)
        }
        // The index is posted before super so it goes out before the exit transition starts.
        super.finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Postponing right after super.onCreate holds the shared-element enter animation until the
        // content signals it is ready.
        super.onCreate(savedInstanceState)
        //动画相关：推迟转场动画的执行，为共享元素入场动画做准备
        postponeEnterTransition()
    }

    companion object {
        /**
         * @param context
         * @param imagesJson      图片列表json串，格式List<PreviewImage>
         * @param initPos        设置默认初始索引位置
         * @param saveEnable     是否允许保存图片
         */
        fun start(context: Context, imagesJson: String, initPos: Int = 0, saveEnable: Boolean = false) {
            // No scene-transition options are passed here, so this path uses the default activity
            // animation and sends no shared-element tag.
            val intent = Intent(context, PreviewImagesActivity::class.java)
            intent.putExtra(PreviewImagesViewModel.KEY_IMAGES_JSON, imagesJson)
            intent.putExtra(PreviewImagesViewModel.KEY_INIT_POS, initPos)
            intent.putExtra(PreviewImagesViewModel.KEY_SAVE_ENABLE, saveEnable)
            context.startActivity(intent)
        }

        /**
         * 开始共享元素动画启动界面
         * @param context                   上下文
         * @param sharedElement             共享元素View，可以是ImageView
         * @param elementName               共享元素名称
         * @param imagesJson           图片列表json串，格式List<PreviewImage>
         * @param initPos                   设置默认初始索引位置
         * @param shareElementTag         共享元素标记Tag
         * @param saveEnable                是否允许保存图片
         */
        fun startSharedElement(
            context: Activity,
            sharedElement: View,
            elementName: String,
            imagesJson: String,
            initPos: Int = 0,
            shareElementTag: String? = null,
            saveEnable: Boolean = false
        ) {
            // elementName must match the transitionName of the receiving view in the new screen
            // for the shared element to animate between them.
            val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context,
                sharedElement,
                elementName
            )
            TILog.d("SceneTransitionAnimation:----------startSharedElement elementName>> $elementName")
            val intent = Intent(context, PreviewImagesActivity::class.java)
            intent.putExtra(PreviewImagesViewModel.KEY_IMAGES_JSON, imagesJson)
            intent.putExtra(PreviewImagesViewModel.KEY_INIT_POS, initPos)
            intent.putExtra(PreviewImagesViewModel.KEY_SHARE_ELEMENT_TAG, shareElementTag)
            intent.putExtra(PreviewImagesViewModel.KEY_SAVE_ENABLE, saveEnable)
            // Passing the options bundle is what enables the scene transition for this launch.
            context.startActivity(intent, activityOptionsCompat.toBundle())
        }
    }
}

package com.belnofen.design.module.asset.deepen.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import kotlinx.coroutines.delay

/**
 * 检查2D生成状态
 */
class Check2dStatusTask(
    private val detail: DeepenProductDetail,
    private val fragment: DeepenDesignDetailFragment,
    private val binding: FragmentDeepenDesignDetailBinding,
) {

    /**
     * 延迟后为2D结果图设置点击预览
     */
    suspend fun run() {
        // The wait is 1 s when there is no 3D model and 3 s when there is one. The click handler
        // is only attached after this delay.
        if (detail.designDeepening.threeDModel == null) {
            delay(1000)
        } else {
            delay(3000)
        }
        // If the fragment is detached by the time the delay ends, it returns without attaching the
        // click, so no preview can start from a detached fragment.
        val attachedActivity = fragment.activity ?: return
        binding.include2dShow.iv2dResult.clickNoRepeat { view ->
            onTwoDImageClick(detail, binding, attachedActivity, view)
        }
    }

    /**
     * The handler takes all its state as parameters, so the shared lambda holds no reference to
     * any task instance. It sets the transition name before starting, so the shared view and
     * element name use the same reference-image name.
     */
    companion object {

        /**
         * 2D点击处理
         */
        private val onTwoDImageClick = { detail: DeepenProductDetail, binding: FragmentDeepenDesignDetailBinding, attachedActivity: FragmentActivity, view: View ->
            val imageList = mutableListOf<PreviewImage>()
            imageList.add(PreviewImage(detail.baseInfo.referenceImage))
            binding.include2dShow.iv2dResult.transitionName = detail.baseInfo.referenceImage
            PreviewImagesActivity.startSharedElement(
                context = attachedActivity,
                sharedElement = binding.include2dShow.iv2dResult,
                elementName = binding.include2dShow.iv2dResult.transitionName,
                imagesJson = imageList.toJson(),
                initPos = 0,
                saveEnable = true
            )
        }
    }
}

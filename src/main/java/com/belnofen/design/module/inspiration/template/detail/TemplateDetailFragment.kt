/*
 * Shows the details of one work template: its reference image, name, style, parameters, features
 * and description. From this screen the user can start creating with the template. onViewCreated
 * makes the status bar transparent, pads the title bar, subscribes to the view model's detail and
 * error LiveData, and then wires the click handlers. Each detail emission hides the error layout,
 * fills the views and rebinds the image tap to a one-image shared-element preview. Each error
 * emission shows the error layout with a retry that asks the view model to load the detail again.
 */
package com.belnofen.design.module.inspiration.template.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.PreviewImage
import com.belnofen.design.databinding.FragmentTemplateDetailBinding
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.preview.img.PreviewImagesActivity
import com.belnofen.design.module.user.account.login.DefaultLoginActivity

class TemplateDetailFragment : TIBaseVBFragment<FragmentTemplateDetailBinding>() {

    override val viewModel: TemplateDetailViewModel by viewModels()

    private fun initListener() {
        binding.apply {
            ivBack.clickNoRepeat {
                activity?.finish()
            }
            tvGenerate.clickNoRepeat {
                // If the fragment is no longer attached to an activity, the tap does nothing.
                activity?.let {
                    //如果没登录跳转登录，否则推送模板数据并打开首页
                    if (UserAccountManager.isLogin()) {
                        // This reads the LiveData's current value at tap time, so a detail that
                        // arrives after a retry is the one that gets forwarded.
                        viewModel.templateDetailResult.value?.let { result ->
                            //推送数据
                            "USE_TEMPLATES_DATA".postEvent(result)
                            HomeActivity.start(it,1)
                            //打开数据为空不跳转
                        } ?: showToast("未获取到模板数据")
                    }else{
                        DefaultLoginActivity.start(it)
                        showToast("请先登录后创作")
                    }
                }
            }
        }
    }

    /**
     * An empty message falls back to the generic load-failed text. Each call sets the retry
     * listener again. A successful retry hides this layout through the detail observer.
     */
    private fun showErrorTips(errorMsg: String) {
        binding.layoutError.apply {
            val errorTV = tvEmptyText
            root.visible()
            errorTV.text = errorMsg.ifEmpty{ getString(R.string.error_load_failed_retry) }

            tvAction.apply {
                visible()
                text = getString(R.string.retry)
                clickNoRepeat {
                    viewModel.getTemplateDetail()
                }
            }
        }
    }

    // 私有辅助函数：处理模板图片点击事件
    private fun TemplateDetailFragment.onTemplateImageClick(
        detail: WorkTemplateDetail, binding: FragmentTemplateDetailBinding, view: android.view.View
    ) {
        // 确保 Activity 不为空，防止 crash
        this.activity?.let { safeActivity ->

            // 1. 创建只包含当前一张图片的列表
            val imagesList = ArrayList<PreviewImage>()
            // The preview gets a list with exactly one entry, built from referenceImage.
            imagesList.add(PreviewImage(detail.referenceImage))

            // 2. 为 ImageView 设置 transitionName (动画的关键)
            binding.ivTemplate.transitionName = detail.referenceImage

            // 3. 调用 PreviewImagesActivity 的 startSharedElement 方法
            PreviewImagesActivity.startSharedElement(
                safeActivity,
                binding.ivTemplate,     // 被点击的 ivTemplate
                binding.ivTemplate.transitionName,
                imagesList.toJson(), // 传入只包含一个元素的列表
                0                                        // 因为列表里只有一个，所以起始索引永远是 0
            )
        }
    }

    fun initView() {
        // If the height is 0 or less, the title bar keeps its layout height and padding.
        val statusBarHeight = statusBarHeight()
        if (statusBarHeight > 0) {
            // 占位控件直接迁移到状态栏高度
            binding.clTitle.apply {
                this.setPadding(0, statusBarHeight, 0, 0)
                // The bar keeps its own 41dp under the status bar. For example, at density 3 with
                // a 72px status bar, the height is 123 + 72 = 195px.
                this.layoutParams.height = dp2px(41) + statusBarHeight
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the status bar is transparent, content draws under it, which is why initView
        // pads the title bar.
        statusBarTransparent()
        initView()
        subData()
        initListener()

    }

    fun subData(){
        // The observer is tied to viewLifecycleOwner, so it stops once the fragment's view is
        // destroyed.
        viewModel.templateDetailResult.observe(viewLifecycleOwner){ detail ->
            binding.layoutError.root.gone()

            ImageLoadUtil.loadRoundCornerImage(
                requireContext(), detail.referenceImage, binding.ivTemplate, 10
            )
            // The listener is replaced on every emission so that it captures the newest detail.
            binding.ivTemplate.clickNoRepeat {
                onTemplateImageClick(detail,binding,it)
            }
            binding.tvTemplateName.text = detail.productName
            binding.tvStyleName.text = detail.style.styleName

            val paramValues = detail.paramValues.map { it.paramValue }
            val customParams = detail.customParams.orEmpty()
            // Standard values come first, then custom ones. A null customParams counts as empty.
            // For example, ["A","B"] + ["C"] becomes "A、B、C", and two empty lists give "".
            binding.tvParameters.text = (paramValues + customParams).joinToString("、")

            val features = detail.features.map { it.featureName }
            val customFeatures = detail.customFeatures.orEmpty()
            // Joined in the same order as the parameters: named features first, then custom
            // features.
            binding.tvFeatures.text = (features + customFeatures).joinToString("、")

            binding.tvDesc.text = detail.productDesc
        }

        // Every error emission shows the error layout again, even if it is already visible.
        viewModel.loadErrorTips.observe(viewLifecycleOwner){ errorTips ->
            showErrorTips(errorTips)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentTemplateDetailBinding {
        // attachToParent is false because the fragment attaches the returned root view itself.
        return FragmentTemplateDetailBinding.inflate(layoutInflater, container, false)
    }

}

/*
 * Shows the user's current honor level (badge, gradient-coloured name, time achieved and the share
 * of users who hold it) and lets the user share it as a poster. Level data arrives through the
 * view model's levelInfoResult LiveData, which also fills the poster. A poster needs the download
 * QR code from the global settings. If those settings are cached, the share tap opens the poster
 * at once; if not, it requests a fetch, and every value that ideaDownloadQrcode emits opens a
 * poster.
 */
package com.belnofen.design.module.user.info.honor.record

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.belnofen.design.R
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.databinding.FragmentHonorRecordBinding
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.infra.base.ui.TIBaseVBFragment
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.setLinearGradientColor
import com.belnofen.design.infra.common.utils.dp2px
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.ui.dialog.share.ShareHelper

class HonorRecordFragment : TIBaseVBFragment<FragmentHonorRecordBinding>() {

  override val viewModel: HonorRecordViewModel by viewModels()


  @SuppressLint("SetTextI18n")
  private fun initListener() {
    binding.ivBack.clickNoRepeat {
      activity?.finish()
    }
    //分享
    binding.llShare.clickNoRepeat {
      // With no cached settings, this tap only starts a fetch and shows no poster; the
      // ideaDownloadQrcode observer set up in subData opens it later.
      if (BusinessConstant.settings == null) {
        viewModel.getCommonSettings()
      } else {
        // A missing QR code URL becomes an empty string, so the poster still opens.
        showSharePosterDialog(BusinessConstant.settings!!.ideaDownloadQrcode ?: "")
      }
    }


  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    // The title bar is padded down by the status bar height and grown to 44dp plus that height, so
    // the title content keeps 44dp below the bar; with a height of 0 the layout is left as it is.
    val statusBarHeight = statusBarHeight()
    if (statusBarHeight > 0) {
      binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
      binding.clTitle.layoutParams.height = dp2px(44) + statusBarHeight
    }

  }

  private fun showSharePosterDialog(qrCodeUrl: String) {
    ShareHelper.showShareViewPosterDialog(
      this,
      R.layout.layout_share_honor_poster,
      object : ShareHelper.OnSharePosterViewListener {
        override fun initStubPoster(viewPoster: View) {
          val ivBadge = viewPoster.findViewById<ImageView>(R.id.iv_level_badge)
          val tvLevelName = viewPoster.findViewById<TextView>(R.id.tv_level_name) //等级
          val ivQrCode = viewPoster.findViewById<ImageView>(R.id.iv_qr_code)
          // If no level has loaded yet, badge, name and QR code keep their layout defaults.
          viewModel.levelInfoResult.value?.let {
            ImageLoadUtil.loadImage(it.iconUrl, ivBadge)
            tvLevelName?.text = it.levelName
            tvLevelName?.setLinearGradientColor(
              ContextCompat.getColor(requireContext(), R.color.color_FFF3E5),
              ContextCompat.getColor(requireContext(), R.color.color_FFB261), false
            )
            ImageLoadUtil.loadImage(qrCodeUrl, ivQrCode)
          }

        }
      }
    )

  }

  private fun subData() {
    // Null values are skipped, so the header keeps the last level shown.
    viewModel.levelInfoResult.observe(viewLifecycleOwner) {
      it?.let { level -> onLevelInfoChanged(level) }
    }
    viewModel.ideaDownloadQrcode.observe(viewLifecycleOwner) {
      onIdeaQrcodeChanged(it)
    }
  }

  private fun onLevelInfoChanged(level: HonorLevel) {
    ImageLoadUtil.loadImage(level.iconUrl, binding.ivLevelBadge)
    binding.tvLevelName.text = level.levelName
    binding.tvLevelName.setLinearGradientColor(
      ContextCompat.getColor(requireContext(), R.color.color_FFF3E5),
      ContextCompat.getColor(requireContext(), R.color.color_FFB261), false
    )
    // achievedTime and achievedPercent are joined as given, with no formatting here.
    binding.tvAchievedTime.text =
      level.achievedTime + "获得 ｜ " + level.achievedPercent + "用户拥有该徽章"
  }

  private fun onIdeaQrcodeChanged(it: String) {
    showSharePosterDialog(it)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    statusBarTransparent()
    initView()
    subData()
    initListener()
  }

  override fun createViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): FragmentHonorRecordBinding {
    // attachToParent is false, so the fragment framework adds the view itself.
    return FragmentHonorRecordBinding.inflate(layoutInflater, container, false)
  }
}

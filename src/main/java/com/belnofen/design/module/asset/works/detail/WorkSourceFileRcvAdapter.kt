/*
 * Binds a work's source-file entries to rows that show a format icon, size and display name, plus
 * either a download icon or a generation status. Two adapter-wide fields, generateStatus and
 * workName, are read on every bind, so changes to them appear only when rows are rebound. Locked
 * entries get a blur overlay with rounded corners over the file info area.
 */
package com.belnofen.design.module.asset.works.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemWorkSourceFileBinding
import com.belnofen.design.deps.service.model.response.WorkFileInfo
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.isVisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

/**
 * 作品源文件 Adapter
 */
class WorkSourceFileRcvAdapter : TIBaseAdapter<WorkFileInfo, TIVBViewHolder<ItemWorkSourceFileBinding>>() {

    /**
     * Shared by all rows, and read only for entries that have no file URL.
     */
    var generateStatus: String? = null
    /**
     * Fallback title for entries whose fileType is not one of the three known codes.
     */
    var workName: String = ""

    private fun showBlurView(
        blurView: BlurView, blurTarget: BlurTarget, topView: View,
        radius: Float = 3f
    ) {
        // A visible overlay is not set up again, so rebinding a locked row keeps its existing blur
        // setup.
        if (blurView.isVisible()){
            return
        }
        //设置需要模糊的背景
        blurView.setupWith(blurTarget)
            //设置模糊半径
            .setBlurRadius(radius)
            .setFrameClearDrawable(topView.background)
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is rebuilt from the view's current size each time it is requested,
                // so the 5dp rounded clip follows any resize.
                outline.setRoundRect(0, 0, view.width, view.height, 5.dp2px().toFloat())
            }
        }
        blurView.outlineProvider = outlineProvider
        blurView.clipToOutline = true
        blurView.visible()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemWorkSourceFileBinding> {
        return TIVBViewHolder(
            ItemWorkSourceFileBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemWorkSourceFileBinding>,
        adapterPos: Int,
        data: WorkFileInfo?
    ) {
        data ?: return
        val vb = holder.binding

        // Only the exact string "PDF" gets the PDF icon and an empty suffix. Any other format
        // shows the 3D icon with the format as an extension, so "OBJ" becomes ".OBJ".
        if ("PDF" == data.fileFormat) {
            vb.ivFileType.setImageResource(R.drawable.ic_file_pdf)
            vb.tvFileFormat.text = ""
        } else {
            vb.ivFileType.setImageResource(R.drawable.ic_file_3d)
            vb.tvFileFormat.text = ".${data.fileFormat}"
        }

        // A null size shows a fixed placeholder text instead.
        vb.tvFileSize.text = data.fileSize ?: "未知"

        // Three known type codes map to fixed titles. Any other code, including null, shows
        // workName.
        vb.tvFileName.text = when (data.fileType) {
            "TUA" -> "目标用户分析"
            "PDA" -> "产品需求分析"
            "MR" -> "市场调研报告"
            else -> workName
        }

        // A non-empty URL means the file is ready, so the status label is hidden and the download
        // icon is shown.
        if (!data.fileUrl.isNullOrEmpty()){
            vb.tvGenerateStatus.gone()
            vb.ivDownload.visible()
        } else {
            // The label comes from the adapter-wide generateStatus rather than the item. For
            // values outside these four, the text is not set here.
            when (generateStatus) {
                "success" -> vb.tvGenerateStatus.text = "生成中..."
                "failed" -> vb.tvGenerateStatus.text = "生成失败"
                "generating" -> vb.tvGenerateStatus.text = "生成中..."
                "pending" -> vb.tvGenerateStatus.text = "生成中..."
            }
            vb.tvGenerateStatus.visible()
            vb.ivDownload.gone()
        }

        if (data.isLock) {

            showBlurView(vb.blurViewFile, vb.blurTargetFile, vb.clFileInfo)

        } else {
            // Unlocked rows hide the overlay explicitly, because a recycled row may still show one
            // from a locked item.
            vb.blurViewFile.gone()
        }

    }

}

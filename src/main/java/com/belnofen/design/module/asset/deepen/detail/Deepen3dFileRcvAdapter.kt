/*
 * Renders one row per 3D file of a product, showing its format, its size and the product name,
 * then choosing between a download icon, a status label and a generate button. Every bind first
 * hides all three controls so a recycled row starts from a known state, and the branches below
 * re-show only the one that applies. The productName is fixed at construction and shared by all
 * rows.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.common.model.ThreeFileShowInfo
import com.belnofen.design.databinding.ItemDeepen3dFileBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.invisible
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.common.utils.dp2px

class Deepen3dFileRcvAdapter(val productName:String) : TIBaseAdapter<ThreeFileShowInfo, TIVBViewHolder<ItemDeepen3dFileBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemDeepen3dFileBinding> {
        return TIVBViewHolder(ItemDeepen3dFileBinding.inflate(LayoutInflater.from(context),  group, false))
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemDeepen3dFileBinding>,
        position: Int,
        item: ThreeFileShowInfo?
    ) {
        // A null item returns before any view is reset.
        item?:return
        with(holder.binding){
            ivDownload.gone()
            tvGenerateStatus.gone()
            tvGenerate.invisible()
            // The 3D-printing note is prefixed only when the format equals "STL" exactly,
            // case-sensitive, so "STL" gives the note followed by ".STL" while "OBJ" gives just
            // ".OBJ".
            tvFileFormat.text = "${if("STL"==item.fileFormat) "（3D打印推荐文件）" else ""}.${item.fileFormat}"
            // A null size shows the unknown placeholder.
            tvFileSize.text = "${item.fileSize?:"未知"}"
            tvFileName.text = "${productName}"
            // A non-empty URL takes priority over generateStatus, so the download icon shows
            // whatever the status says.
            if(!item.fileUrl.isNullOrEmpty()){
                //生成成功
                ivDownload.visible()
            }else{
                tvGenerateStatus.visible()
                // "success" and "generating" show a status label; "failed" ends with the label
                // hidden and a retry button with 6dp side padding; any other value, null included,
                // shows a generate button with wider 16dp side padding.
                when(item.generateStatus){
                    "success"->{
                         tvGenerateStatus.text = "生成成功"
                    }
                    "generating"->tvGenerateStatus.text = "生成中..."
                    "failed"->{
                        tvGenerateStatus.text = "生成失败"
                        tvGenerateStatus.gone()
                        tvGenerate.text = "重新生成"
                        tvGenerate.setPadding(dp2px(6), dp2px(4), dp2px(6), dp2px(4))
                        tvGenerate.visible()
                    }else->{
                        tvGenerateStatus.gone()
                        tvGenerate.text = "生成"
                        tvGenerate.setPadding(dp2px(16), dp2px(4), dp2px(16), dp2px(4))
                        tvGenerate.visible()
                    }
                }
            }
        }
    }
}

/*
 * Feeds a paging RecyclerView with certificate pages arranged for looping. When a list holds two
 * or more items, submitList puts a copy of the last item in front and a copy of the first item at
 * the end, so the physical list is two items longer than the original. Callers start at
 * getStartPosition, map physical positions back with toRealPosition, and read by original index
 * with getRealItem. Lists of zero or one item stay unwrapped, and every position then maps to
 * itself.
 */
package com.belnofen.design.module.asset.deepen.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.design.R
import com.belnofen.design.databinding.ItemDeepenDesignCertPreivewBinding
import com.belnofen.design.deps.service.model.response.Certificate
import com.belnofen.design.infra.common.kts.clickNoRepeat
import com.belnofen.design.infra.common.kts.gone
import com.belnofen.design.infra.common.kts.visible
import com.belnofen.design.infra.glide.ImageLoadUtil
import com.belnofen.design.module.preview.file.PreviewFileActivity

class DeepenDesignCertViewPagerAdapter(private val fragment: DeepenDesignDetailFragment) : RecyclerView.Adapter<DeepenDesignCertViewPagerAdapter.CertViewHolder>(){

    /**
     * The physical list that the RecyclerView pages through.
     */
    private var wrappedList: List<Certificate> = emptyList()
    /**
     * The size before wrapping, which decides whether any index mapping applies.
     */
    private var originalSize = 0
    // 原始列表大小
    fun getOriginalSize(): Int = originalSize

    // 按原始索引获取真实数据
    fun getRealItem(position: Int): Certificate? {
        // Takes an original index and adds one to skip the leading copy, so index 0 reads physical
        // position 1.
        if (originalSize <= 1) return wrappedList.getOrNull(position)
        // 包装后结构：0 是尾部副本，中间 1~N 是原始数据，N+1 是头部副本
        return wrappedList.getOrNull(position+1)
    }

    fun getStartPosition(): Int {
        if (originalSize <= 1) return 0
        // 我们结构是 [末尾, 1, 2, ..., N, 开头]
        // 所以第一页物理索引是 1
        return 1
    }
    
    fun submitList(list: List<Certificate>) {
        this.originalSize = list.size
        // 只有1个或为空时不包装
        this.wrappedList = if (list.size > 1) {
            // 包装数据：末尾(新index0) + 原始 + 头部(新index N+1)
            listOf(list.last()) + list + listOf(list.first())
        } else {
            list
        }
        // A full refresh is needed because every position shifts when the list is wrapped.
        notifyDataSetChanged()
    }
    
    /**
     * 物理索引转原始索引 (0 ~ size-1)
     */
    fun toRealPosition(position: Int): Int {
        if (originalSize <= 1) return position
        // With [A,B,C] wrapped to five items, physical 0 maps to 2, physical 4 maps to 0 and
        // physical 2 maps to 1.
        if (position == 0) return originalSize - 1 // 尾巴对应最后一个
        if (position >= originalSize + 1) return 0  // 头巴对应第一个
        return position - 1
    }

    override fun onBindViewHolder(
        holder: CertViewHolder,
        position: Int
    ) {
        val item = wrappedList.getOrNull(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CertViewHolder {
        return CertViewHolder(ItemDeepenDesignCertPreivewBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return wrappedList.size
    }

    inner class CertViewHolder(val binding : ItemDeepenDesignCertPreivewBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(data: Certificate) {
            // Resetting the listener first keeps a holder recycled from a ready certificate from
            // keeping its preview tap when the status is 1 or 3.
            binding.rivCertPreview.setOnClickListener(null)
            if (data.status == 2) {
                //成功
                binding.tvCertStatus.gone()
                data.previewImage?.let { ImageLoadUtil.loadImage(it, binding.rivCertPreview) }
                binding.rivCertPreview.clickNoRepeat {
                    fragment.activity?.let { act ->
                        PreviewFileActivity.start(act, "Certificate", data.callbackFilePath, data.previewImage)
                    }
                }
            }else if(data.status == 1) {
                R.drawable.bg_cert_placeholder.let { ImageLoadUtil.loadImage(it, binding.rivCertPreview) }
                binding.tvCertStatus.text = "生成中"
                binding.tvCertStatus.visible()
                
            } else if(data.status == 3){
                R.drawable.bg_cert_placeholder.let { ImageLoadUtil.loadImage(it, binding.rivCertPreview) }
                binding.tvCertStatus.text = "生成失败"
                binding.tvCertStatus.visible()
            }
        }
    }
}

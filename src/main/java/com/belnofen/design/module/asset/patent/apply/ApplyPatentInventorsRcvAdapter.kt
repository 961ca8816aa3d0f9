package com.belnofen.design.module.asset.patent.apply

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.belnofen.design.databinding.ItemPatentApplyInventorBinding
import com.belnofen.design.deps.service.model.request.Inventor
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

/**
 * The inventor rows of the patent application form. Edits are written back into the row's
 * Inventor, so the form reads the typed names and ID numbers from [items] when it submits.
 */
class ApplyPatentInventorsRcvAdapter : TIBaseAdapter<Inventor, TIVBViewHolder<ItemPatentApplyInventorBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): TIVBViewHolder<ItemPatentApplyInventorBinding> =
        TIVBViewHolder(ItemPatentApplyInventorBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemPatentApplyInventorBinding>,
        position: Int,
        item: Inventor?
    ) {
        item ?: return
        holder.binding.apply {
            tvInventorTitle.text = "发明人${position + 1}"
            bindText(etInventorName, item.realName) { item.realName = it }
            bindText(etIdNumber, item.identityCardNo) { item.identityCardNo = it }
        }
    }

    /** A recycled row drops the watcher of the item it showed before. */
    private fun bindText(editText: EditText, value: String, onChanged: (String) -> Unit) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(value)
        editText.tag = editText.doAfterTextChanged { onChanged(it?.toString()?.trim().orEmpty()) }
    }
}

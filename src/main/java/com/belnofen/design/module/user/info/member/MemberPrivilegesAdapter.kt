/*
 * Shows the member privileges as rows, each with an icon, a name and a description taken from a
 * MemberPrivilege. Row views come from ItemMemberPrivilegeBinding inflated without attaching to
 * the parent, and binding only fills in these three views.
 */
package com.belnofen.design.module.user.info.member

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnofen.design.common.model.MemberPrivilege
import com.belnofen.design.databinding.ItemMemberPrivilegeBinding
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter
import com.belnofen.design.infra.base.ui.adapter.TIVBViewHolder

class MemberPrivilegesAdapter : TIBaseAdapter<MemberPrivilege, TIVBViewHolder<ItemMemberPrivilegeBinding>>() {

    override fun onCreateViewHolder(
        context: Context, group: ViewGroup, viewType: Int
    ): TIVBViewHolder<ItemMemberPrivilegeBinding> {
        val binding = ItemMemberPrivilegeBinding.inflate(LayoutInflater.from(context), group, false)
        return TIVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: TIVBViewHolder<ItemMemberPrivilegeBinding>, position: Int, data: MemberPrivilege?
    ) {
        // A null item leaves the recycled row showing whatever it was last bound with.
        data ?: return
        holder.binding.run {
            // resDrawable is used as a drawable resource id.
            ivPrivilege.setImageResource(data.resDrawable)
            tvPrivilege.text = data.privilegeName
            tvDesc.text = data.privilegeDesc
        }
    }
}

package com.belnofen.design.infra.base.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 用于adapter的ViewHolder，普通的ViewHolder
 */
open class TIViewHolder(val view: View) : RecyclerView.ViewHolder(view)

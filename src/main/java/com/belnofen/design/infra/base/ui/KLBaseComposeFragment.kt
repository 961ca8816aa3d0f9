/*
 * Base fragment whose view is a bare ComposeView with no content. Subclasses fill it in
 * onComposeViewCreated, which runs only after super.onViewCreated, once the view returned by
 * onCreateView exists.
 */
package com.belnofen.design.infra.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

/**
 * Compose fragment
 */
abstract class KLBaseComposeFragment : TIBaseFragment() {

  abstract fun onComposeViewCreated()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return ComposeView(inflater.context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    onComposeViewCreated()
  }
}

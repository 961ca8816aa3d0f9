package com.belnofen.design.module.user.msg.interaction

import com.belnofen.design.infra.base.ui.TIBaseViewModel

/**
 * 互动消息 Tab ViewModel
 */
class InteractionTabViewModel : TIBaseViewModel()

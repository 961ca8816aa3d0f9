/*
 * Declares a view model that adds no members to TIBaseViewModel.
 */
package com.belnofen.design.module.asset.works

import com.belnofen.design.infra.base.ui.TIBaseViewModel

class WorksTabViewModel : TIBaseViewModel()

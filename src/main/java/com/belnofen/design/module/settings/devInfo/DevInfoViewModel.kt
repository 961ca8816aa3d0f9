/*
 * Backs DevInfoFragment's viewModels() delegate and adds no members to TIBaseViewModel.
 */
package com.belnofen.design.module.settings.devInfo

import com.belnofen.design.infra.base.ui.TIBaseViewModel

class DevInfoViewModel : TIBaseViewModel(){

}

/*
 * Loads the honor level list once, when the view model is created, and exposes it through
 * levelsResult; an error shows a toast and leaves the list unchanged.
 */
package com.belnofen.design.module.user.info.honor.level

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.HonorLevel
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import kotlinx.coroutines.launch

class HonorLevelsViewModel : TIBaseViewModel() {

  val levelsResult: MutableLiveData<List<HonorLevel>> = MutableLiveData()

  init {
    getHonorLevels()
  }

  fun getHonorLevels() {
    viewModelScope.launch {
      showLoading()
      val result = RepositoryFactory.userRepository.honorLevelList()
      // Closed before the branch so both success and error hide the loading indicator.
      closeLoading()
      when (result) {
        is ApiResult.Success -> {
          // Only success writes the list, on the main thread that viewModelScope runs on.
          levelsResult.value = result.data
        }

        is ApiResult.Error -> result.toastError()
      }
    }
  }

}

/*
 * Fetches the tab configuration list once when the view model is built and publishes it through
 * indexTabsResult. A successful result posts its data. An error posts an empty list, so observers
 * get a value in both cases. Any other result is ignored.
 */
package com.belnofen.design.module.inspiration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.IndexTab
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.log.TILog
import kotlinx.coroutines.launch

class InspirationTabViewModel : TIBaseViewModel() {
    val indexTabsResult = MutableLiveData<List<IndexTab>>()

    /**
     * The request starts as soon as the view model is constructed, so an observer that attaches
     * later still gets the latest value from the LiveData.
     */
    init {
        getIndexTabConfigs()
    }

    fun getIndexTabConfigs(){
        TILog.d("indexTabs:-----------getIndexTabConfigs>>")
        // viewModelScope runs on the main dispatcher, so assigning value directly inside the
        // coroutine is allowed.
        viewModelScope.launch {
            val commonRepository = RepositoryFactory.commonRepository
            val result = commonRepository.getIndexTabConfigs()
            when(result){
                is ApiResult.Success -> {
                    indexTabsResult.value = result.data
                }
                is ApiResult.Error -> {
                    // On failure an empty list is published instead of leaving the LiveData unset.
                    indexTabsResult.value = emptyList()
                }
                else -> {}
            }
        }
    }
}

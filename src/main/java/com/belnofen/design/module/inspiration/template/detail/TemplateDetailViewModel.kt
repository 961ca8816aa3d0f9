/*
 * Loads one work template's detail as soon as the view model is created, using the template id
 * read from saved state. getTemplateDetail shows a loading indicator, awaits the products
 * repository, closes the indicator, and then publishes either the detail or an error message
 * through the two LiveData fields.
 */
package com.belnofen.design.module.inspiration.template.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import kotlinx.coroutines.launch

class TemplateDetailViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    
    companion object {
        const val KEY_TEMPLATE_ID = "templateId"
    }
    
    /**
     * A missing id becomes -1, and that value is still sent to the repository unchanged.
     */
    var templateId: Int = savedStateHandle.get<Int>(KEY_TEMPLATE_ID) ?: -1
    
    val templateDetailResult = MutableLiveData<WorkTemplateDetail>()
    val loadErrorTips = MutableLiveData<String>()
    
    /**
     * Declared after the fields, so templateId and both LiveData objects are already set when the
     * first request starts.
     */
    init {
        getTemplateDetail()
    }
    
    fun getTemplateDetail() {
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.getTemplateDetail(templateId)
            closeLoading()
            
            when (result) {
                is ApiResult.Success<WorkTemplateDetail> -> {
                    templateDetailResult.value = result.data
                }
                is ApiResult.Error -> {
                    // On failure a toast is shown, and observers receive the exception message
                    // instead of a detail.
                    result.toastError()
                    loadErrorTips.value = result.exception.message
                }
            }
        }
    }
}

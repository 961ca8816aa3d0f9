/*
 * Fetches the common settings, stores them globally in BusinessConstant.settings, then publishes
 * one consumption value chosen by scene.
 */
package com.belnofen.design.module.asset.works.detail

import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.repository.RepositoryFactory

suspend fun WorkDetailViewModel.loadCommonSettings(scene : Int) {
    val result = RepositoryFactory.commonRepository.getCommonSettings()
    when (result){
        is ApiResult.Success -> {
            BusinessConstant.settings = result.data
            // scene 1 updates idea3DConsume; any other value, such as 0 or 2, updates
            // patentImageConsume and leaves the other unchanged.
            if (1 == scene){
                idea3DConsume.value = BusinessConstant.getIdea3DConsume()
            } else {
                patentImageConsume.value =  BusinessConstant.getPatentImageConsume()
            }
        }
        is ApiResult.Error -> {
            // On failure the stored settings and both values stay as they were.
            showTIToast(result.exception.message)
        }
    }
}

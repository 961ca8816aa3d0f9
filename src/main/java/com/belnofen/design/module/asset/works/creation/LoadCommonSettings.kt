/*
 * Fetches the common settings, stores them globally in BusinessConstant.settings, then refreshes
 * one scene-specific view-model value; a failed fetch only shows a toast.
 */
package com.belnofen.design.module.asset.works.creation

import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.repository.RepositoryFactory

internal suspend fun WorkCreationViewModel.loadCommonSettings(scene: Int) {
    val commonRepository = RepositoryFactory.getCommonRepository()
    when (val settingsResult = commonRepository.getCommonSettings()) {
        is ApiResult.Success -> {
            val settings = settingsResult.data
            BusinessConstant.settings = settings

            // Scene 0 refreshes the free count and scene 1 the text consume value; any other scene
            // only stores the settings.
            if (scene == 0) {
                updateTempRemainingFreePrettyCount()
            } else if (scene == 1) {
                ideaPrettyTextConsume.value = BusinessConstant.getIdeaPrettyTextConsume()
            }

        }

        is ApiResult.Error -> {
            showTIToast(settingsResult.exception.message)
        }

        else -> {}
    }
}

/*
 * Builds the fixed eight-step patent application guide once, when the ViewModel is created, and
 * publishes it through steps. Only the first step varies, based on the current account: staff
 * users or members with memberLevelType 4 get a single materials list. Everyone else, including
 * when no user info is available, gets separate personal and enterprise lists. fromScene and
 * workInfoJson are read from the SavedStateHandle, and fromScene falls back to "Apply" when that
 * key is missing.
 */
package com.belnofen.design.module.asset.patent.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.model.response.ParentApplyGuidanceStep
import com.belnofen.design.infra.base.ui.TIBaseViewModel

/**
 * 专利申报指引 ViewModel
 * 负责业务逻辑处理
 */
class PatentApplyGuideViewModel(
    savedStateHandle: SavedStateHandle
) : TIBaseViewModel() {

    companion object {
        /**
         * The string stored under this key in the SavedStateHandle becomes workInfoJson.
         */
        const val KEY_WORK_INFO = "workInfo"
    }

    // 来源场景
    var fromScene: String = savedStateHandle.get<String>("fromScene") ?: "Apply"

    // 工作信息 JSON
    var workInfoJson: String? = savedStateHandle.get<String>(KEY_WORK_INFO)

    // 申报流程步骤
    val steps = MutableLiveData<List<ParentApplyGuidanceStep>>()

    init {
        // Filling steps during construction means it already holds a value before any observer
        // attaches. Calling initSteps again rebuilds the list and reads the user info again.
        initSteps()
    }

    /**
     * 初始化流程步骤
     */
    fun initSteps() {
        val stepList = mutableListOf<ParentApplyGuidanceStep>()

        // 步骤1: 资料准备（根据用户信息显示不同内容）
        val userInfo = UserAccountManager.getUserCenterInfo()
        // A null userInfo skips this branch and leads to the fallback below.
        if (userInfo != null && (userInfo.isStaff || userInfo.memberLevelType == 4)) {
            stepList.add(
                ParentApplyGuidanceStep(
                    step = 1,
                    stepName = "资料准备",
                    stepDesc = "营业执照/申请图片/工程文件/外观文档"
                )
            )
        }
        // The list is empty here only when the check above failed, so this acts as its else
        // branch.
        if (stepList.isEmpty()) {
            stepList.add(
                ParentApplyGuidanceStep(
                    step = 1,
                    stepName = "资料准备",
                    stepDesc = "个人：身份证/申请图片/工程文件/外观文档\n企业：营业执照/申请图片/工程文件/外观文档"
                )
            )
        }

        // 步骤2-8: 后续流程
        stepList.add(
            ParentApplyGuidanceStep(
                step = 2,
                stepName = "支付费用",
                stepDesc = "支付您本次的服务费用"
            )
        )
        stepList.add(
            ParentApplyGuidanceStep(
                step = 3,
                stepName = "资料平台初审",
                stepDesc = "1-3个工作日"
            )
        )
        stepList.add(
            ParentApplyGuidanceStep(
                step = 4,
                stepName = "机构资料复审",
                stepDesc = "3-7个工作日"
            )
        )
        stepList.add(
            ParentApplyGuidanceStep(
                step = 5,
                stepName = "签署委托代理协议",
                stepDesc = "在线签署协议"
            )
        )
        stepList.add(
            ParentApplyGuidanceStep(
                step = 6,
                stepName = "机构整理资料并提交",
                stepDesc = "7-10个工作日"
            )
        )
        stepList.add(
            ParentApplyGuidanceStep(
                step = 7,
                stepName = "产权局受理",
                stepDesc = "3-7个工作日"
            )
        )
        stepList.add(
            ParentApplyGuidanceStep(
                step = 8,
                stepName = "成功出证",
                stepDesc = "60-90个工作日"
            )
        )

        // setValue must run on the main thread, so initSteps must only be called there. Each call
        // replaces the whole list.
        steps.value = stepList
    }
}

/*
 * Backs the member center screen. Construction reads the optional package id, starts the user info
 * request and fills two fixed privilege lists. A successful user info response updates
 * UserAccountManager and then requests the enterprise packages and, unless memberLevelType is 4,
 * the regular packages, so package data always follows fresh user data. Pay-result and
 * WeChat-terminate events re-run that chain. Failed requests are toasted, and the LiveData keeps
 * its previous value.
 */
package com.belnofen.design.module.user.info.member

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.EventOrderPayResult
import com.belnofen.design.common.model.MemberPrivilege
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.event.bus.EventObtain
import kotlinx.coroutines.launch

class MemberCenterViewModel(savedStateHandle:SavedStateHandle):TIBaseViewModel() {

    /**
     * Null when the launcher passed no package id.
     */
    var defaultPackageId:Int? = null
    val userCenterInfo = MutableLiveData<UserCenterInfo?>()
    val memberPackageList = MutableLiveData<List<MemberPackage>>()
    val enterpriseMemberPackageList = MutableLiveData<List<MemberPackage>>()
    val memberPrivilegeList = MutableLiveData<List<MemberPrivilege>>()
    val enterprisePrivilegeList= MutableLiveData<List<MemberPrivilege>>()

    init {
        defaultPackageId = savedStateHandle[KEY_PACKAGE_ID]

        // Asynchronous, so the privilege lists below are filled before any network result arrives.
        userCenterInfo()
        initMemberPrivilegeData()
    }

    private fun initMemberPrivilegeData() {
        // The local list shadows the field of the same name, which is why the assignment below
        // uses this.
        val memberPrivilegeList = mutableListOf<MemberPrivilege>()
        memberPrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_2d,"2D效果生成","普通高清分辨率"))
        memberPrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_3d,"3D效果生成","50W面数-30万顶点数"))
        memberPrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_solution,"全方案","普通参数"))
        memberPrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_design,"基础设计风格","多种模版可选择"))
        memberPrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_material_craft,"材质/工艺","基础推荐"))
        memberPrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_cs,"专属客服","客服普通响应"))
        this.memberPrivilegeList.value = memberPrivilegeList

        val enterprisePrivilegeList = mutableListOf<MemberPrivilege>()
        enterprisePrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_exclusive_mark,"企业专属标识","账号身份清晰可见"))
        enterprisePrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_more_points,"高额积分赠送","满足更高频创作"))
        enterprisePrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_team,"支持团队协作","成员协同更高效"))
        enterprisePrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_corporate,"支持对公付款","企业采购更便捷"))
        enterprisePrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_priority_experience,"新功能先体验","优先使用新版能力"))
        enterprisePrivilegeList.add(MemberPrivilege(R.drawable.ic_member_privilege_cs,"企业专属客服","问题响应更及时"))
        this.enterprisePrivilegeList.value = enterprisePrivilegeList
    }

    fun enterpriseMemberPackageList() {
        viewModelScope.launch {
            // Loading is closed before the result is checked, so it closes on both success and
            // error. After user info arrives this can run at the same time as memberPackageList,
            // with each request pairing its own show and close.
            showLoading()
            val response = RepositoryFactory.payRepository.enterpriseMemberPackageList()
            closeLoading()
            when (response) {
                is ApiResult.Success -> {
                    enterpriseMemberPackageList.value = response.data
                }
                is ApiResult.Error -> {
                    response.toastError()
                }
            }
        }
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        // The name and the payload type are both checked, so other payloads under this name are
        // ignored. The explicit cast follows the is check.
        if (event.name  == "ORDER_PAY_RESULT" && event.value is EventOrderPayResult) {
            val eventResult = event.value as EventOrderPayResult
            // Only these two pay scenes trigger a refresh. Other scenes are ignored.
            if (eventResult.payScene == "SceneMember" || eventResult.payScene == "SceneMemberById") {
                // 刷新一下用户
                userCenterInfo()
            }
        } else if (event.name  == "WECHAT_TERMINATE_RESULT") {
            // Any WECHAT_TERMINATE_RESULT refreshes, whatever its value.
            userCenterInfo()
        }
    }

    /**
     * These names must match the ones checked in onEvent, and the base topics are kept.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("ORDER_PAY_RESULT")
        topics.add("WECHAT_TERMINATE_RESULT")
        return topics.toTypedArray()
    }

    fun userCenterInfo() {
        viewModelScope.launch {
            when (val response = RepositoryFactory.userRepository.userCenterInfo()) {
                is ApiResult.Success -> {
                    // The manager is updated before the package requests start, so they run
                    // against the stored new user info.
                    userCenterInfo.value = response.data
                    // 更新数据
                    UserAccountManager.updateUserInfo(response.data)
                    // 更新完成之后 再调会员信息
                    enterpriseMemberPackageList()
                    // For example, memberLevelType 4 skips the request, and memberPackageList
                    // keeps whatever value it already had.
                    if (response.data.memberLevelType != 4) {
                        memberPackageList()
                    }
                }
                is ApiResult.Error -> {
                    // On error neither package list is requested.
                    response.toastError()
                }
            }
        }
    }

    /**
     * Public, so it can also be called directly, outside the user info chain.
     */
    fun memberPackageList() {
        viewModelScope.launch {
            showLoading()
            val response = RepositoryFactory.payRepository.memberPackageList()
            closeLoading()
            when (response) {
                is ApiResult.Success -> {
                    memberPackageList.value = response.data
                }
                is ApiResult.Error -> {
                    response.toastError()
                }
            }
        }
    }

    companion object {
        const val KEY_PACKAGE_ID = "packageId"
    }
}

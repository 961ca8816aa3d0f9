/*
 * Backs a profile-editing screen: it loads the user's info when created, seeds an editable request
 * from it, optionally uploads a new avatar, and submits the edit. On construction userInfo()
 * fetches the profile, and on success getEditInfo() fills editUserInfo; checkAndUploadLocalImg and
 * editUserInfo() only show a toast while that field is null. Saving runs in this order: upload the
 * selected local image if it has a real path, put the returned URL into editUserInfo.avatar, call
 * editUserInfo(), then sync UserAccountManager and finish. Region data for the
 * province/city/county picker comes from provinceList in memory, else the JSON cache in AppSp,
 * else the network, and transToProvinceList converts it.
 */
package com.belnofen.design.module.user.account.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestEditUserInfo
import com.belnofen.design.deps.service.model.response.RegionTree
import com.belnofen.design.deps.service.model.response.UserInfo
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.City
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.County
import com.belnofen.design.infra.base.ui.components.wheelpicker.entity.Province
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.getFirstCharPinyinOrUpperCase
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class PersonalProfileViewModel: TIBaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * In-memory picker data; an empty list is what makes cityTreeList fall back to the cache or
     * the network.
     */
    var provinceList = ArrayList<Province>()
    var selectedLocalMedia: LocalMedia? = null// 选择头像

    /**
     * Starts the profile fetch at once, so editUserInfo stays null until that request succeeds.
     */
    init {
        userInfo()
    }

    /**
     * 城市树列表按拼音首字母排序（A-Z 优先，然后非字母）
     */
    private val regionComparator = Comparator<RegionTree> { region1, region2 ->
        // 使用预计算的 firstLetter
        val letter1 = region1.firstLetter
        val letter2 = region2.firstLetter

        // 优先按字母排序 (A-Z)
        if (letter1[0].isLetter() && !letter2[0].isLetter()) {
            -1
        } else if (!letter1[0].isLetter() && letter2[0].isLetter()) {
            1
        } else if (letter1[0].isLetter() && letter2[0].isLetter()) {
            // 同为字母或同为非字母，按字母顺序比较
            letter1.compareTo(letter2)
        } else {
            letter1.compareTo(letter2)
        }
    }

    /**
     * Returns new sorted copies, recursing into each non-empty child list, so every level of the
     * tree ends up ordered by regionComparator.
     */
    private fun sortRegionsByFirstLetter(list: List<RegionTree>): List<RegionTree> {
        // 为每个区域预计算首字母并递归排序其子区域
        return list.map { region ->
            val firstLetter = region.regionName.getFirstCharPinyinOrUpperCase() // 预计算首字母
            // The letter is also written onto the source region, so response.data carries
            // firstLetter after this call.
            region.firstLetter = firstLetter
            region.copy(
                child = if (region.child.isNullOrEmpty()) {
                    region.child
                } else {
                    sortRegionsByFirstLetter(region.child!!)
                },
                firstLetter = firstLetter
            )
        }.sortedWith(regionComparator)
    }

    /**
     * The pending edit request; null until getEditInfo has run against loaded user info.
     */
    var editUserInfo: RequestEditUserInfo? = null

    /**
     * 检查并上传本地头像图片
     * 如果有选中的本地头像，先上传图片，获取图片地址，然后编辑用户信息
     */
    fun checkAndUploadLocalImg() {
        if (editUserInfo == null) {
            showToast("未获取到编辑信息，请编辑后重试")
            return
        }
        if (selectedLocalMedia == null) {
            editUserInfo()
            return
        }
        // Reaching this point means editUserInfo is non-null and an image is selected, which is
        // why the later non-null assertions hold.
        viewModelScope.launch {
            val realPath = selectedLocalMedia!!.realPath
            // With no real path there is nothing to upload, so the current avatar value is saved
            // unchanged.
            if (realPath == null) {
                editUserInfo()
                return@launch
            }
            val localFile = File(realPath)
            val requestFile = localFile.asRequestBody("image/*".toMediaTypeOrNull())
            val uploadFilePart = MultipartBody.Part.createFormData(
                "multipart",
                localFile.name,
                requestFile
            )

            // These two text parts go to uploadImage alongside the file part, with the values
            // shown.
            val alipay = "user".toRequestBody("text/plain".toMediaTypeOrNull())
            val userId = "7".toRequestBody("text/plain".toMediaTypeOrNull())
            showLoading()
            val response = RepositoryFactory.commonRepository
                .uploadImage(uploadFilePart, alipay, userId)
            // Loading is closed before editUserInfo(), which opens its own "保存中..." loading.
            closeLoading()
            when (response) {
                is ApiResult.Success -> {// 头像服务器地址，提交至服务器编辑更新
                    // The uploaded image's server URL replaces the avatar before the profile is
                    // submitted, so the saved profile points at the new image.
                    editUserInfo!!.avatar = response.data.url
                    editUserInfo()
                }

                is ApiResult.Error -> {
                    response.toastError()
                }
            }
        }
    }


    // Cache sorted list
    fun cityTreeList(isShowLoading: Boolean = false, success: ((ArrayList<Province>) -> Unit)? = null) {
        // When data is already in memory, the callback runs only if isShowLoading is true.
        if (provinceList.isNotEmpty()) { // 不为null和空
            if (isShowLoading) {
                success?.invoke(provinceList)
            }
        } else {
            val cache = AppSp.cacheRegionTree
            // When data comes from the cache, provinceList is filled but success is never invoked.
            if (cache.isNotEmpty()) {
                val type = object : TypeToken<List<RegionTree>>() {}.type
                val regionTreeList: List<RegionTree>? = Json.fromJson(cache, type)
                provinceList = transToProvinceList(regionTreeList ?: emptyList())
            } else {
                viewModelScope.launch {
                    try {
                        if (isShowLoading) {
                            this@PersonalProfileViewModel.showLoading()
                        }
                        val response = RepositoryFactory.commonRepository
                            .cityTreeList()
                        // Loading is closed before the result is checked, so the empty-data return
                        // below does not leave it showing.
                        if (isShowLoading) {
                            this@PersonalProfileViewModel.closeLoading()
                        }

                        when (response) {
                            is ApiResult.Success -> {
                                if (response.data.isEmpty()) {
                                    showToast("获取城市数据为空，请稍后重试")
                                    return@launch
                                }

                                // The picker list is built from the unsorted response; only the
                                // cached JSON is sorted, so a later load from the cache gives
                                // alphabetical order.
                                provinceList = transToProvinceList(response.data)

                                if (isShowLoading) {
                                    success?.invoke(provinceList)
                                }

                                // Sorting runs on the IO dispatcher after the callback has already
                                // received provinceList, so the caller is not kept waiting.
                                val sortedList = withContext(Dispatchers.IO) {
                                    sortRegionsByFirstLetter(response.data)
                                }
                                val listJson = sortedList.toJson()
                                TILog.d("cityTreeList>>     listJson:-----\n$listJson")
                                AppSp.cacheRegionTree = listJson
                            }

                            is ApiResult.Error -> {
                                showToast(response.exception.message)
                            }
                        }
                    } catch (e: CancellationException) {
                    } catch (e: Exception) {
                        // Other exceptions go to handleError unless isNetworkCancellationException
                        // accepts them.
                        if (!isNetworkCancellationException(e)) {
                            this@PersonalProfileViewModel.handleError(e)
                        }
                    }
                }
            }
        }

    }


    fun userInfo() {
        viewModelScope.launch {
            // Get user info
            val userInfoResponse = RepositoryFactory.userRepository.userInfo()
            when (userInfoResponse) {
                is ApiResult.Success -> {
                    userInfo.value = userInfoResponse.data
                    // Called here so that the edit request is built from the freshly loaded data.
                    getEditInfo()
                }

                is ApiResult.Error -> {
                    userInfoResponse.toastError()
                }
            }
        }
    }

    fun editUserInfo() {
        if (editUserInfo == null) {
            showToast("未获取到编辑信息，请编辑后重试")
            return
        }

        viewModelScope.launch {
            showLoading("保存中...")
            val response = RepositoryFactory.userRepository
                .editUserInfo(
                    editUserInfo!!
                )
            closeLoading()
            when (response) {
                is ApiResult.Success -> {
                    // Pushes the saved avatar and nickname into the account manager before the
                    // screen closes.
                    UserAccountManager.syncUpdateInfo(
                        editUserInfo!!.avatar,
                        editUserInfo!!.nickname
                    )
                    finish()
                }

                is ApiResult.Error -> {
                    response.toastError()
                }
            }
        }
    }

    /**
     * Built only once, after userInfo has loaded, with "" or 0 where a field is missing. Later
     * changes to userInfo do not rebuild it.
     */
    fun getEditInfo(): RequestEditUserInfo {
        if (editUserInfo == null) {
            val info = RequestEditUserInfo(
                avatar = userInfo.value?.avatar ?: "",
                nickname = userInfo.value?.nickname ?: "",
                sex = userInfo.value?.sex ?: 0,
                birthday = userInfo.value?.birthday ?: "",
                province = userInfo.value?.province,
                city = userInfo.value?.city,
            )
            // Without loaded user info the defaults are returned but not stored, so a later call
            // can still build from real data.
            if (userInfo.value == null) return info
            editUserInfo = info
        }
        return editUserInfo!!
    }

    /**
     * 0未知；1男；2女；3保密
     */
    fun getSex(sexStr: String): Int {
        // Any string outside the four labels maps to 0. Example: "其他" returns 0.
        return when (sexStr) {
            "男" -> 1
            "女" -> 2
            "保密" -> 3
            "未知" -> 0
            else -> 0
        }
    }

    fun getSexStr(sex: Int): String {
        // Any value outside 1–3 gives "未知". Example: 5 returns "未知".
        return when (sex) {
            1 -> "男"
            2 -> "女"
            3 -> "保密"
            0 -> "未知"
            else -> "未知"
        }
    }

    // 区域类型：1 省，2 市
    fun transToProvinceList(regionTrees: List<RegionTree>): ArrayList<Province> {
        val provinceList = ArrayList<Province>()
        regionTrees.forEach { regionTree ->
            if (1 == regionTree.regionType) {
                val province =
                    Province(regionTree.regionId.toString(), regionTree.regionName)
                val cities = ArrayList<City>()
                regionTree.child?.forEach { cityTree ->
                    if (2 == cityTree.regionType) {
                        val city = City(cityTree.regionId.toString(), cityTree.regionName)
                        city.provinceId = regionTree.regionId.toString()

                        val counties = ArrayList<County>()

                        // Every grandchild becomes a county whatever its regionType, and a null
                        // child list gives an empty county list.
                        cityTree.child?.forEach { countyTree ->
                            val county =
                                County(countyTree.regionId.toString(), countyTree.regionName)
                            // Ids are stored as strings, and each county and city keeps its
                            // parent's id so the picker can link the levels back together.
                            county.cityId = cityTree.regionId.toString()
                            counties.add(county)
                        }

                        city.counties = counties
                        cities.add(city)
                    }
                }

                province.cities = cities
                provinceList.add(province)
            }
        }
        return provinceList
    }
}

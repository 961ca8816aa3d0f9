/*
 * Backs a work-creation form. It loads catalogue data (styles, materials with processes, features,
 * examples, settings and a new-user package) from the repositories into LiveData, and it prefills
 * the form when a bus event carries a template, an existing work or an idea work. Each prefill
 * event sets one of templateDetail, tempWorkDetail or otherWorkDetail, then calls
 * resetSelectedAttr, which refetches materials and features. checkSelectedMaterials and
 * checkSelectedFeatures read whichever detail is set to mark selections, and all three details are
 * cleared 300 ms later. Generation runs checkSelectedLocalMedia, then optional image uploads, then
 * generate2d. Streaming description generation lives in streamJob, which account, member and scene
 * changes cancel.
 */
package com.belnofen.design.module.asset.works.creation

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.appconvert.AppConvertManager
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.request.RequestCategoryAttr
import com.belnofen.design.deps.service.model.request.RequestDescPretty
import com.belnofen.design.deps.service.model.request.RequestGenerateWork
import com.belnofen.design.deps.service.model.response.MemberPackage
import com.belnofen.design.deps.service.model.response.ProductMaterial
import com.belnofen.design.deps.service.model.response.ProductParam
import com.belnofen.design.deps.service.model.response.ProductProcess
import com.belnofen.design.deps.service.model.response.ProductStyle
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.model.response.WorkExample
import com.belnofen.design.deps.service.model.response.WorkFeature
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.model.response.WorkTemplateDetail
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.utils.TimeUtils
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// 作品创建视图模型，处理业务逻辑和UI状态
class WorkCreationViewModel : TIBaseViewModel() {

    /**
     * Holds the starting value of editScene; the event handlers later overwrite editScene with
     * their own topic names, such as "USE_TEMPLATES_DATA".
     */
    companion object {
        //默认编辑场景
        val SCENE_DEFAULT = "SCENE_DEFAULT"

    }

    // 记录当前编辑场景，默认编辑场景
    var editScene: String = SCENE_DEFAULT


    // 最后选中的本地图片媒体信息，通过 updateSelectedLocalMedia 设置时会同步清空其他变量，如：tempReferenceUrl，editCollageBitmap
    var lastSelectedLocalMedia: LocalMedia? = null

    // 来源于：使用模版，使用二创作品有默认 url
    var tempReferenceUrl: String? = null

    // 来源于编辑拼图后的 bitmap，需要先上传获取链接再调用生成接口
    var editCollageBitmap: Bitmap? = null

    //产品名称是否来源于意图
    var lastProductNameByIntent = false

    // 最后一次意图搜索文本
    var lastIntentSearchStr = ""

    // 产品名称
    var productName = MutableLiveData<String>()

    // 产品描述意图
    var productNameIntent = MutableLiveData<String>()

    // 智能润色接口响应数据
    var intentDescOrPrettyResult = MutableLiveData<String>()

    //一级分类ID
    var parentCategoryId = -1

    //最终分类ID
    var categoryId = -1

    //剩余免费智能润色次数
    var tempRemainingFreePrettyCount = 0


    // 流式请求任务
    internal var streamJob: Job? = null

    // 已使用灵感主题的主题id（随机意图的数据是null）
    var useIdeaId: Int? = null

    // 生成作品使用的模版id
    var useTemplateId: Int? = null


    // region 分类选中属性数据
    // 产品风格标签列表，UI可读，getAllStyles() 方法更新
    val styleList = MutableLiveData<List<ProductStyle>>()
    /**
     * Name/value parameter pairs for the form, filled from a template's paramValues or from a
     * work's paramValueList followed by its colon-split customParamList.
     */
    val mathParameterList = MutableLiveData<List<ProductParam>>()

    //材料标签列表（包含工艺）
    val correlationMaterials = MutableLiveData<List<ProductMaterial>>()

    /**
     * Feature tags whose isSelected flags come from checkSelectedFeatures; entries added by the
     * user carry only a featureName and are edited through addCustomFeature and
     * removeCustomFeature.
     */
    val correlationFeatureList = MutableLiveData<List<WorkFeature>>()
    // endregion


    //UI可读，智能润色消耗积分
    val ideaPrettyTextConsume = MutableLiveData<Int>()

    //UI可读，是否需要显示智能润色提示框
    var needShowPolishConsumeTipsDialog = true

    //UI可读，新用户专属套餐数据
    val exMemberPackage = MutableLiveData<MemberPackage>()


    //region 智能润色产品描述错误码处理，错误码： 6666
    val prettyErrorCode = MutableLiveData<Int>()
    //endregion

    //region 生成作品错误码处理，错误码： 6666
    val generateErrorCode = MutableLiveData<Int>()
    //endregion

    //region 模版使用入口传入的模版详情数据
    val templateDetail = MutableLiveData<WorkTemplateDetail>()
    //endregion

    //region tempWorkDetail 以此为主题再创作、优化入口使用的作品详情数据
    val tempWorkDetail = MutableLiveData<WorkInfoDetail>()
    //endregion

    //region otherWorkDetail 使用灵感作品入口的作品详情数据
    val otherWorkDetail = MutableLiveData<WorkInfoDetail>()
    //endregion

    //示例列表
    val examples = MutableLiveData<List<WorkExample>>()

    /**
     * Runs before any prefill event, so parentCategoryId is still -1 and none of the source
     * details are set.
     */
    init {
        getAllStyles()
        // With no source detail and changeCategory true, checkSelectedFeatures randomly preselects
        // up to three of the fetched features.
        getMaterialFeatures(true)

        // tempRemainingFreePrettyCount is only derived once these settings are stored, so it stays
        // 0 until this call succeeds.
        getCommonSettings(0)

        // 新用户获取专属套餐数据
        if (UserAccountManager.getUserCenterInfo() != null && UserAccountManager.isNewUser()) {
            // If the user info isn't ready yet, the UPDATE_USER_INFO branch retries later while
            // exMemberPackage is still null.
            fetchExMemberPackage()
        }
    }

    //region 流式生成的思考内容
    val thoughtSpanContent = StringBuilder()
    //endregion


    // region 应用内事件监听实现类
    override fun onEvent(event: EventObtain) {
        // The base handling runs first; this switch then reacts only to the topic names that
        // topics() adds.
        super.onEvent(event)
        when (event.name) {
            /**
             * 网络切换
             */
            "TOPIC_NETWORK_CHANGE" -> {
                //列表为空 需要重新获取
                if (event.value == true) {
                    // Only a regained connection (value true) triggers a reload, and only lists
                    // that are still empty are reloaded, so data already on screen is not
                    // requested again.
                    if (examples.value.isNullOrEmpty()) {
                        getExampleList()
                    }
                    if (styleList.value.isNullOrEmpty()) {
                        getAllStyles()
                    }
                }

            }

            /**
             * 会员状态变换
             */
            "MEMBER_LEVEL_CHANGE",
                /**
                 * 切换账号
                 */
            "SWITCH_ACCOUNT" -> {
                // Stops any running stream so its callbacks can't write into state for the new
                // account, then reloads. Passing false keeps the features already on screen,
                // because checkSelectedFeatures returns the current list when no source detail is
                // set.
                cancelStreamRequest()
                getAllStyles()
                getMaterialFeatures(false)
            }


            "UPDATE_USER_INFO" -> {
                // 新用户获取专属套餐数据
                if (UserAccountManager.getUserCenterInfo() != null && UserAccountManager.isNewUser() && exMemberPackage.value == null) {
                    // The null check on exMemberPackage stops repeated user-info updates from
                    // refetching a package that has already loaded.
                    fetchExMemberPackage()
                }
            }

            /**
             * 退出登录，5秒内只处理一次
             */
            "LOGIN_OUT" -> {
                // lastLogOutTime starts at 0, so the first logout always passes. It is stamped
                // before the reload, so a second logout inside the window is dropped without
                // cancelling or reloading anything.
                if (TimeUtils.getTimeSpanByNow(lastLogOutTime, 1000) > 5) {
                    lastLogOutTime = System.currentTimeMillis()
                    cancelStreamRequest()
                    getAllStyles()
                    getMaterialFeatures(false)
                }
            }

            /**
             * 使用模版
             */
            "USE_TEMPLATES_DATA" -> {
                // The payload is type-checked, so an event whose value is not a template detail is
                // ignored entirely.
                if (event.value is WorkTemplateDetail) {
                    val detail = event.value as WorkTemplateDetail
                    // updateEditScene also drops any edited collage bitmap, so a collage made for
                    // the previous source is not uploaded with this template.
                    updateEditScene("USE_TEMPLATES_DATA")
                    cancelStreamRequest()
                    // Becomes the reference image when no local media is selected;
                    // checkSelectedLocalMedia copies it into the request.
                    tempReferenceUrl = detail.referenceImage
                    lastProductNameByIntent = false

                    // The name, the intent text and lastIntentSearchStr all start from the
                    // template's productName.
                    productName.value = detail.productName
                    productNameIntent.value = detail.productName
                    lastIntentSearchStr = detail.productName

                    // Must be set before resetSelectedAttr, because the material and feature fetch
                    // it starts reads templateDetail to decide which items to mark as selected.
                    templateDetail.value = detail
                    useTemplateId = detail.id
                    // A missing paramName becomes an empty string, so every template parameter
                    // still yields one pair.
                    mathParameterList.value = detail.paramValues.map { ProductParam(it.paramName ?: "", it.paramValue) }

                    // templateId is forwarded into the attribute request together with the
                    // template's first-level category.
                    resetSelectedAttr(detail.firstCategoryId, detail.categoryId, templateId = detail.id)
                }
            }

            /**
             * 以此为主题再创作/使用2D描述
             */
            "REGENERATE_USE_2D_RESULT" -> {
                if (event.value is WorkInfoDetail) {
                    val detail = event.value as WorkInfoDetail
                    updateEditScene("REGENERATE_USE_2D_RESULT")
                    cancelStreamRequest()

                    // For re-creation the work's referenceImage is reused; the optimize branch
                    // uses the 2D image URL instead.
                    tempReferenceUrl = detail.referenceImage
                    lastProductNameByIntent = false
                    productName.value = detail.productName
                    productNameIntent.value = detail.productName
                    // Falls back to productName when the work has no stored intent text.
                    lastIntentSearchStr = detail.productIntent ?: detail.productName

                    // Read by both checkSelected methods during the refetch below, and cleared 300
                    // ms after that fetch succeeds.
                    tempWorkDetail.value = detail
                    // A null paramValueList yields no standard pairs instead of failing.
                    val paramValues = detail.paramValueList?.map { paramInfo ->
                        ProductParam(paramInfo.paramName, paramInfo.paramValue)
                    } ?: emptyList()

                    // Each custom entry is split on ":", taking the first piece as the name and
                    // the last as the value, so "color:red" gives ("color", "red"); an entry
                    // without a colon is dropped.
                    val customParamValues = detail.customParamList
                        .orEmpty()
                        .mapNotNull { item ->
                            item.takeIf { it.contains(":") }?.split(":")?.let { split ->
                                ProductParam(split.first(), split.last())
                            }
                        }
                    // Standard parameters come first and custom ones follow, in their original
                    // order.
                    mathParameterList.value = paramValues + customParamValues

                    // Neither id is kept for this source; the work id is passed only to the
                    // attribute request as ideaId.
                    useTemplateId = null
                    useIdeaId = null
                    resetSelectedAttr(
                        firstCategoryId = detail.firstCategoryId,
                        categoryId = detail.categoryId,
                        ideaId = detail.id
                    )
                }
            }

            /**
             * 优化操作的以此为主题再创作
             */
            "OPTIMIZE_USE_2D_RESULT" -> {
                if (event.value is WorkInfoDetail) {
                    val detail = event.value as WorkInfoDetail
                    updateEditScene("OPTIMIZE_USE_2D_RESULT")
                    cancelStreamRequest()
                    // Null when the work has no 2D image, which leaves no prefilled reference URL.
                    tempReferenceUrl = detail.twoDImage?.fileUrl
                    lastProductNameByIntent = false
                    productName.value = detail.productName
                    productNameIntent.value = detail.productName
                    lastIntentSearchStr = detail.productIntent ?: detail.productName

                    tempWorkDetail.value = detail
                    val paramValues = detail.paramValueList?.map { paramInfo ->
                        ProductParam(paramInfo.paramName, paramInfo.paramValue)
                    } ?: emptyList()

                    val customParamValues = detail.customParamList
                        .orEmpty()
                        .mapNotNull { item ->
                            item.takeIf { it.contains(":") }?.split(":")?.let { split ->
                                ProductParam(split.first(), split.last())
                            }
                        }
                    // Same ordering as the other branches: standard pairs first, then the
                    // colon-split custom pairs.
                    mathParameterList.value = paramValues + customParamValues

                    // Both ids are cleared here too, while the work id still reaches the attribute
                    // request through resetSelectedAttr.
                    useTemplateId = null
                    useIdeaId = null
                    resetSelectedAttr(
                        firstCategoryId = detail.firstCategoryId,
                        categoryId = detail.categoryId,
                        ideaId = detail.id
                    )
                }
            }


            "USE_IDEA_WORK_DATA" -> {
                if (event.value is WorkInfoDetail) {
                    val detail = event.value as WorkInfoDetail
                    updateEditScene("USE_IDEA_WORK_DATA")
                    cancelStreamRequest()

                    // The idea work's 2D image URL serves as the reference when no local image is
                    // chosen.
                    tempReferenceUrl = detail.twoDImage?.fileUrl
                    lastProductNameByIntent = false
                    productName.value = detail.productName
                    productNameIntent.value = detail.productName
                    lastIntentSearchStr = detail.productIntent ?: detail.productName

                    // Sets the source marker that checkSelectedMaterials and checkSelectedFeatures
                    // read during the refetch.
                    otherWorkDetail.value = detail


                    // Marks the work's material and process in the list already loaded, comparing
                    // ids after toInt(). Reassigning the same list notifies observers right away,
                    // before the refetch applies the selection again. Nothing happens if no
                    // materials have loaded yet.
                    correlationMaterials.value?.let { materials ->
                        materials.forEach { item ->
                            item.isSelected = item.id == detail.materialId?.toInt()
                            item.processes?.forEach { process ->
                                process.isSelected = process.id == detail.processId?.toInt()
                            }
                        }
                        correlationMaterials.value = materials
                    }


                    val paramValues = detail.paramValueList?.map { paramInfo ->
                        ProductParam(paramInfo.paramName, paramInfo.paramValue)
                    } ?: emptyList()

                    val customParamValues = detail.customParamList
                        .orEmpty()
                        .mapNotNull { item ->
                            item.takeIf { it.contains(":") }?.split(":")?.let { split ->
                                ProductParam(split.first(), split.last())
                            }
                        }
                    mathParameterList.value = paramValues + customParamValues

                    // Unlike the other prefill branches, this one stores the idea id;
                    // useTemplateId is left as it was.
                    useIdeaId = detail.id
                    resetSelectedAttr(
                        firstCategoryId = detail.firstCategoryId,
                        categoryId = detail.categoryId,
                        ideaId = detail.id
                    )
                }
            }
        }

    }

    /**
     * 监听主题列表
     */
    override fun topics(): Array<String> {
        // Extends the base topic list with the nine names matched in onEvent: five for network and
        // account state, four for prefill sources.
        return super.topics().toMutableList().apply {
            addAll(
                arrayOf(
                    "TOPIC_NETWORK_CHANGE",  //网络切换
                    "MEMBER_LEVEL_CHANGE", //会员状态变换
                    "SWITCH_ACCOUNT",  // 切换账号
                    "UPDATE_USER_INFO", // 用户信息更新
                    "LOGIN_OUT"        //退出登录
                )
            )

            addAll(
                arrayOf(
                    "USE_TEMPLATES_DATA",  //模版
                    "REGENERATE_USE_2D_RESULT", // 以此为主题再创作
                    "OPTIMIZE_USE_2D_RESULT", // 优化产品
                    "USE_IDEA_WORK_DATA" // 使用灵感作品
                )
            )
        }.toTypedArray()
    }
    // endregion


    // region 取消流式请求
    fun cancelStreamRequest() {
        // The safe call makes cancelling a no-op when no stream is running; nulling afterwards
        // lets a later call start fresh.
        streamJob?.cancel()
        streamJob = null
    }
    // endregion


    // 上次退出登录的时间
    var lastLogOutTime = 0L


    //region 获取示例列表
    fun getExampleList() {
        // Only the network-change branch of onEvent calls this; init does not load examples.
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.getRandomWorkExamples()
            if (result is ApiResult.Success) {
                examples.value = result.data
            } else if (result is ApiResult.Error) {
                // A null exception message produces an empty toast text rather than an exception.
                showToast(result.exception.message.orEmpty())
            }
        }
    }

    //endregion


    //region 获取风格列表

    /**
     * 获取风格标签列表数据
     */
    fun getAllStyles() {
        viewModelScope.launch {
            RepositoryFactory.productsRepository.getAllStyles().also {
                if (it is ApiResult.Success) {
                    // Only the styles field of the response is kept.
                    styleList.value = it.data.styles
                } else if (it is ApiResult.Error) {
                    showToast(it.exception.message.orEmpty())
                }
            }
        }
    }

    //endregion

    //region 获取随机产品意图
    fun getProductIntentRandom() {
        viewModelScope.launch {
            RepositoryFactory.productsRepository.getProductIntentRandom().also {
                if (it is ApiResult.Success) {
                    // The new intent text no longer comes from an idea or a template, so both
                    // tracking ids are cleared.
                    productNameIntent.value = it.data
                    useIdeaId = null
                    useTemplateId = null
                } else if (it is ApiResult.Error) {
                    showToast(it.exception.message.orEmpty())
                    // On failure the intent is set to an empty string, so observers still receive
                    // a value and can clear their input.
                    productNameIntent.value = ""
                }
            }
        }
    }
    //endregion

    //region 获取通用配置

    /**
     * 获取通用配置
     */
    fun getCommonSettings(type: Int) {
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.getCommonSettings(type)
            if (result is ApiResult.Success) {
                // Stored globally in BusinessConstant, where updateTempRemainingFreePrettyCount
                // reads it; an error is ignored and leaves both the settings and the counter
                // unchanged.
                BusinessConstant.settings = result.data
                updateTempRemainingFreePrettyCount()
            }
        }
    }
    //endregion

    //region 获取材料特征列表
    /**
     * 获取材料特征列表
     */
    fun getMaterialFeatures(changeCategory: Boolean, tempId: Int? = null, ideaId: Int? = null) {
        viewModelScope.launch {
            // The request carries the current parentCategoryId (-1 before any category is set)
            // plus the optional template or idea id.
            RepositoryFactory.productsRepository.getMaterialFeatures(
                RequestCategoryAttr(parentCategoryId, tempId, ideaId)
            ).also {
                if (it is ApiResult.Success) {
                    val data = it.data
                    //材料工艺技法显示
                    val materialData = ArrayList<ProductMaterial>()
                    //默认添加不选择材料 Item
                    materialData.add(ProductMaterial(-1, "请选择", true))
                    // Each material with a non-null process list gets a placeholder process with
                    // id -1 at its front; for example [A, B] becomes [placeholder, A, B]. A null
                    // list stays null.
                    data.materials.forEach { item ->
                        val processData = ArrayList<ProductProcess>()
                        item.processes?.let { processes ->
                            //默认添加不选择工艺 Item
                            processData.add(ProductProcess(-1, "请选择", true))
                            processData.addAll(processes)
                        }
                        if (processData.isNotEmpty()) {
                            item.processes = processData
                        }
                    }
                    // The final list is the placeholder material with id -1 followed by every
                    // fetched material.
                    materialData.addAll(data.materials)
                    // 材料
                    correlationMaterials.value = checkSelectedMaterials(materialData, changeCategory)
                    // 特征
                    correlationFeatureList.value = checkSelectedFeatures(data.features, changeCategory)
                    // Both checkSelected calls above have already read the source details.
                    // Observers of the three detail LiveData receive the detail first and null 300
                    // ms later, and later fetches no longer see any source.
                    delay(300)
                    //还原创建来源
                    templateDetail.value = null
                    tempWorkDetail.value = null
                    otherWorkDetail.value = null
                } else if (it is ApiResult.Error) {
                    showToast(it.exception.message.orEmpty())
                }
            }
        }
    }

    //endregion

    //region 检测选中的材料 isSelected
    fun checkSelectedMaterials(data: List<ProductMaterial>, isDefaultSelected: Boolean): List<ProductMaterial> {
        // Copies only references, so setting isSelected here changes the same objects held in
        // data. The source checked first wins: template, then tempWorkDetail, then
        // otherWorkDetail.
        val beanList = ArrayList<ProductMaterial>()
        beanList.addAll(data)
        // In the template branch every material is decided. The matching id is selected and every
        // other item, including the placeholder, is deselected; processes are marked by comparing
        // ids with the template's process.
        if (templateDetail.value != null) {
            templateDetail.value?.let {
                beanList.forEach { itemParams ->
                    val selectedData = it.material
                    if (selectedData != null && selectedData.id == itemParams.id) {
                        itemParams.isSelected = true
                        itemParams.processes?.let { processList ->
                            processList.forEach { itemProcess ->
                                itemProcess.isSelected = it.process?.id == itemProcess.id
                            }
                        }
                    } else {
                        itemParams.isSelected = false
                    }
                }
            }
        } else if (tempWorkDetail.value != null) {
            // If the work has no materialId, the fetched flags are left exactly as received.
            tempWorkDetail.value?.let {
                it.materialId?.let { selectMaterialId ->
                    beanList.forEach { itemParams ->
                        if (selectMaterialId.toInt() == itemParams.id) {
                            itemParams.isSelected = true
                            // Process flags change only when the work has a processId; otherwise
                            // the selected material keeps its fetched process flags.
                            tempWorkDetail.value?.processId?.let { selectProcessId ->
                                itemParams.processes?.let { processList ->
                                    processList.forEach { itemProcess ->
                                        itemProcess.isSelected = selectProcessId.toInt() == itemProcess.id
                                    }
                                }
                            }
                        } else {
                            itemParams.isSelected = false
                        }
                    }
                }
            }
        } else if (otherWorkDetail.value != null) {
            // Same rules as the tempWorkDetail branch, applied to the idea work's material and
            // process ids.
            otherWorkDetail.value?.let {
                it.materialId?.let { selectMaterialId ->
                    beanList.forEach { itemParams ->
                        if (selectMaterialId.toInt() == itemParams.id) {
                            itemParams.isSelected = true
                            otherWorkDetail.value?.processId?.let { selectProcessId ->
                                itemParams.processes?.let { processList ->
                                    processList.forEach { itemProcess ->
                                        itemProcess.isSelected = selectProcessId.toInt() == itemProcess.id
                                    }
                                }
                            }
                        } else {
                            itemParams.isSelected = false
                        }
                    }
                }
            }
        } else if (!isDefaultSelected && data.isNotEmpty()) {
            return data
        }
        return beanList
    }
    //endregion


    //region 检测选中的产品特点 isSelected
    /**
     * 检测选中的产品特点
     */
    fun checkSelectedFeatures(data: List<WorkFeature>, isDefaultSelected: Boolean): List<WorkFeature> {
        // Source priority matches checkSelectedMaterials. In the source branches matching ids are
        // set to selected, but no flag is ever cleared.
        val beanList = ArrayList<WorkFeature>()
        beanList.addAll(data)
        if (templateDetail.value != null) {
            templateDetail.value?.let {
                beanList.forEach { itemParams ->
                    it.features.forEach { selectedData ->
                        if (selectedData.id == itemParams.id) {
                            itemParams.isSelected = true
                        }
                    }
                }

                // Custom features are appended (with no id) without any duplicate check.
                it.customFeatures?.forEach { customFeature ->
                    beanList.add(WorkFeature(featureName = customFeature))
                }
            }
        } else if (tempWorkDetail.value != null) {
            tempWorkDetail.value?.let {
                beanList.forEach { itemParams ->
                    it.productFeatureList?.forEach { selectedData ->
                        if (selectedData.id == itemParams.id) {
                            itemParams.isSelected = true
                        }
                    }
                }

                // The work's custom feature names are appended as name-only entries after the
                // fetched features.
                it.customFeatureList?.forEach { customFeature ->
                    beanList.add(WorkFeature(featureName = customFeature))
                }
            }
        } else if (otherWorkDetail.value != null) {
            otherWorkDetail.value?.let {
                beanList.forEach { itemParams ->
                    it.productFeatureList?.forEach { selectedData ->
                        if (selectedData.id == itemParams.id) {
                            itemParams.isSelected = true
                        }
                    }
                }

                it.customFeatureList?.forEach { customFeature ->
                    beanList.add(WorkFeature(featureName = customFeature))
                }
            }
        } else if (!isDefaultSelected && correlationFeatureList.value != null) {
            return correlationFeatureList.value!!
        } else {
            if (isDefaultSelected) {
                // Selects min(size, 3) random features; five features give three selected, two
                // features give both. shuffled returns a new list of the same objects, so the
                // flags land on beanList's items.
                val realSize = if (beanList.size > 3) {
                    3
                } else {
                    beanList.size
                }
                //默认随机选中三个
                beanList.shuffled().take(realSize).forEach { beanData ->
                    beanData.isSelected = true
                }
            }
        }
        return beanList
    }
    //endregion


    //region 智能润色

    /**
     * 智能润色产品描述
     */
    fun descPretty(productName: String, productDesc: String) {
        // Shows loading until the response arrives, then closes it before the result is handled.
        viewModelScope.launch {
            showLoading()
            val requestParam = RequestDescPretty(
                productName,
                productDesc,
                tempRemainingFreePrettyCount > 0
            )

            RepositoryFactory.productsRepository.descPretty(requestParam)
                .also {
                    closeLoading()
                    if (it is ApiResult.Success) {
                        "DEDUCT_POINTS".postEvent()
                        intentDescOrPrettyResult.value = it.data
                        // Counts down locally until updateTempRemainingFreePrettyCount resets it;
                        // going below zero still reads as not free.
                        tempRemainingFreePrettyCount--
                        needShowPolishConsumeTipsDialog = false
                    } else if (it is ApiResult.Error) {
                        // Error code 6666 is passed to observers through prettyErrorCode instead
                        // of a toast; any other error shows its message.
                        if (6666 == it.exception.code) {
                            prettyErrorCode.value = it.exception.code
                        } else {
                            showToast(it.exception.message.orEmpty())
                        }
                    }
                }
        }

    }

    //endregion


    /**
     * ================================ 2d作品生成 =====================================
     */

    //region 选中图片的逻辑处理设置标志
    fun updateSelectedLocalMedia(localMedia: LocalMedia?) {
        // A newly chosen local image (or null) drops the prefilled URL and the collage, so an old
        // reference can't be sent with the new choice.
        lastSelectedLocalMedia = localMedia
        tempReferenceUrl = null
        // 参考图片变了，编辑后的拼图也清空
        editCollageBitmap = null
    }

    /**
     * Changing scene always discards the edited collage bitmap.
     */
    fun updateEditScene(scene: String) {
        this.editScene = scene
        editCollageBitmap = null
    }
    //endregion


    //region 处理参考图片（必要时先上传），再生成作品
    fun checkSelectedLocalMedia(generateWork: RequestGenerateWork) {
        // Three paths lead to generate2d: no local image and no collage generates directly; a
        // collage alone is uploaded first; a local image is uploaded first and then the collage if
        // there is one. loading is closed by generate2d or by an upload error.
        showLoading()
        // 参考图片处理：
        when (lastSelectedLocalMedia) {
            null -> {
                // 使用已有的参考图片链接
                tempReferenceUrl?.let { url -> generateWork.referenceImage = url }
                // 是否包含编辑后的拼图
                if (editCollageBitmap == null) {
                    //不包含：直接生成
                    generate2d(generateWork)
                } else {
                    // 包含：需要上传
                    checkUploadEditCollageBitmap(generateWork, editCollageBitmap!!)
                }
            }

            else -> {
                //有选中的本地图片时，先上传参考图片，再检查拼图结果
                viewModelScope.launch {
                    showLoading()
                    try {
                        // The local image goes into referenceImage. With a collage as well, two
                        // uploads run in sequence before generating.
                        when (val result = uploadSingleImage(lastSelectedLocalMedia!!)) {
                            is ApiResult.Success -> {
                                generateWork.referenceImage = result.data.url
                                if (editCollageBitmap == null) {
                                    generate2d(generateWork)
                                } else {
                                    checkUploadEditCollageBitmap(generateWork, editCollageBitmap!!)
                                }
                            }

                            is ApiResult.Error -> {
                                showToast("图片上传异常:${result.exception.message}")
                                closeLoading()
                            }
                        }
                    } catch (e: Exception) {
                        showToast("图片上传异常，请重试:" + e.message)
                        TILog.e("ImageUpload", "Upload failed", e)
                        closeLoading()
                    }
                }
            }
        }
    }
    //endregion


    //region 上传编辑后的拼图作为参考图，再生成作品
    fun checkUploadEditCollageBitmap(generateWork: RequestGenerateWork, bitmap: Bitmap) {
        viewModelScope.launch {
            showLoading()
            try {
                val result = uploadBitmap(bitmap)
                when (result) {
                    is ApiResult.Success -> {
                        // The collage URL goes into editReferenceImage, not referenceImage, so an
                        // uploaded local image and the collage are both sent.
                        generateWork.editReferenceImage = result.data.url
                        generate2d(generateWork)
                    }

                    is ApiResult.Error -> {
                        showToast("图片上传异常:${result.exception.message}")
                        closeLoading()
                    }
                }
            } catch (e: Exception) {
                showToast("图片上传异常，请重试:" + e.message)
                TILog.e("ImageUpload", "Upload failed", e)
                closeLoading()
            }
        }
    }

    /**
     * Switches to the IO dispatcher for the upload and returns the repository's result unchanged.
     */
    private suspend fun uploadBitmap(bitmap: Bitmap): ApiResult<UploadFile> = withContext(Dispatchers.IO) {
        RepositoryFactory.fileRepository.uploadBitmap(bitmap)
    }

    /**
     * Same as uploadBitmap, but for a picked media item.
     */
    private suspend fun uploadSingleImage(image: LocalMedia): ApiResult<UploadFile> = withContext(Dispatchers.IO) {
        RepositoryFactory.fileRepository.uploadSingleImage(image)
    }
    //endregion


    //region 生成作品
    fun generate2d(generateWork: RequestGenerateWork) {
        // Reached from the upload chain or directly; it shows loading again for its own request.
        viewModelScope.launch {
            showLoading()
            RepositoryFactory.productsRepository.generateWork2D(generateWork).also {
                if (it is ApiResult.Success) {
                    // A successful generation recomputes the free polish counter from settings,
                    // which also sets the polish tips flag back to true.
                    updateTempRemainingFreePrettyCount()
                    "WORK_CREATE_SUCCESS_RESULT".postEvent()
                    // Navigation happens only while an activity is available; otherwise the
                    // success event is the only signal.
                    getActivity()?.let { currentActivity ->
                        HomeActivity.start(currentActivity, 2, 0)
                    }
                } else if (it is ApiResult.Error) {
                    // Error code 6666 goes to generateErrorCode for observers; other errors become
                    // a toast.
                    if (6666 == it.exception.code) {
                        generateErrorCode.value = it.exception.code
                    } else {
                        showToast(it.exception.message.orEmpty())
                    }
                }
            }

            // Runs after either outcome, since the result branches above don't close loading.
            closeLoading()

            // The "product_generate" event is sent after every attempt, successful or not, with
            // fixed parameters.
            val audioEventParams = JSONObject()
            audioEventParams.put("appVersion", "2.3.0703")
            audioEventParams.put("mediaType", 1)
            AppConvertManager.onEventV3("product_generate", audioEventParams)
        }
    }
    //endregion

    //region 剩余智能润色次数逻辑处理
    fun updateTempRemainingFreePrettyCount() {
        // Every recomputation first allows the polish tips dialog to show again.
        needShowPolishConsumeTipsDialog = true
        if (UserAccountManager.getUserCenterInfo() == null) {
            tempRemainingFreePrettyCount = 0
            return
        }

        // Without stored settings the counter keeps its previous value.
        BusinessConstant.settings?.let { settings ->
            UserAccountManager.getUserCenterInfo()?.let { userInfo ->
                if (userInfo.memberStatus == "effective") {
                    // An effective membership picks its count by level: for example, level 3 with
                    // vipTextCount 5 gives 5. A level other than 1, 2 or 3 leaves the counter
                    // unchanged.
                    when (userInfo.memberLevelType) {
                        1 -> {
                            //试用会员
                            tempRemainingFreePrettyCount = settings.trialTextCount
                        }

                        2, 3 -> {
                            //会员等级 2、3
                            tempRemainingFreePrettyCount = settings.vipTextCount
                        }
                    }
                } else {
                    //否则使用普通用户配置
                    tempRemainingFreePrettyCount = settings.normalTextCount
                }
            }
        }
    }
    //endregion

    //region 获取新用户专属套餐：套餐列表中最后一个 levelType 为 1 的套餐
    fun fetchExMemberPackage() {
        // findLast returns the last matching package, so [A(1), B(2), C(1)] gives C. No match
        // stores null, which lets a later UPDATE_USER_INFO event try again.
        viewModelScope.launch {
            showLoading()
            RepositoryFactory.payRepository.memberPackageList().also {
                closeLoading()
                if (it is ApiResult.Success) {
                    exMemberPackage.value = it.data.findLast { memberPackage ->
                        memberPackage.levelType == 1
                    }
                } else if (it is ApiResult.Error) {
                    showToast(it.exception.message.orEmpty())
                }
            }
        }
    }
    //endregion


    //region 删除自定义产品特点
    fun removeCustomFeature(workFeature: WorkFeature) {
        // Builds a new list without entries whose name is empty, then removes the first element
        // equal to the given feature; assigning a new list notifies observers.
        val beanList = ArrayList<WorkFeature>()
        correlationFeatureList.value?.let {
            beanList.addAll(it.filter { filterItem ->
                filterItem.featureName.isNotEmpty()
            })
        }

        beanList.remove(workFeature)
        correlationFeatureList.value = beanList
    }
    //endregion


    //region 添加自定义产品特点
    fun addCustomFeature(featureName: String) {
        // The duplicate check compares exact names against every feature, fetched or custom; a
        // match only shows a toast and leaves the list unchanged.
        if (correlationFeatureList.value?.findLast { it.featureName == featureName } == null) {
            val beanList = ArrayList<WorkFeature>()
            correlationFeatureList.value?.let {
                beanList.addAll(it.filter { filterItem ->
                    filterItem.featureName.isNotEmpty()
                })
            }
            // The new name-only feature is appended at the end of the list.
            beanList.add(WorkFeature(featureName = featureName))
            correlationFeatureList.value = beanList
        } else {
            showToast("已存在相同产品特点!")
        }
    }
    //endregion

    //region 重置分类
    /**
     * 重置分类并重新获取材料特征
     */
    fun resetSelectedAttr(firstCategoryId: Int, categoryId: Int, templateId: Int? = null, ideaId: Int? = null) {
        // Only parentCategoryId goes into the attribute request; categoryId is stored for other
        // callers. Passing true applies source or default selections instead of keeping the
        // current ones.
        parentCategoryId = firstCategoryId
        this.categoryId = categoryId
        getMaterialFeatures(true, templateId, ideaId)
    }

    /**
     * 流式生成产品描述和参数，开始前清空上次的记录
     */
    fun streamGenerateProductDescAndParams(productNameIntent: String, callback: (Boolean, String) -> Unit) {
        // Cancels the previous stream and clears both the last search text and the collected
        // thinking text before the new job starts, so output from two streams is never mixed.
        cancelStreamRequest()
        lastIntentSearchStr = ""
        thoughtSpanContent.setLength(0)

        // The stream is read on IO, and each event is delivered on Main. A cancelled stream never
        // calls back.
        streamJob = viewModelScope.launch(Dispatchers.IO) {
            // The task is given the intent text, this ViewModel and the callback, and runs in the
            // launching scope; keeping the job in streamJob lets cancelStreamRequest stop it.
            WorkCreationStreamTask(productNameIntent, this@WorkCreationViewModel, callback)(this)
        }
    }

    //endregion

}

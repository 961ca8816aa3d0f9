/*
 * Backs the patent application form for an individual or enterprise applicant, either starting a
 * new application or editing an existing order whose JSON arrives through SavedStateHandle. The
 * init block builds the RequestSubmitParentApply draft in applySubmit, prefills inventors and
 * ID-card URLs, and then loads the fee configurations and their initial selection. The screen
 * changes this shared state through the update and inventor methods. uploadLocalMediaAndFile then
 * uploads any newly picked images one after another and writes their URLs into applySubmit. It
 * ends by opening ApplyEnterpriseInfoActivity for a new enterprise application, or by submitting
 * the request, which updates LiveData and posts an event on success.
 */
package com.belnofen.design.module.asset.patent.apply

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.filament.utils.toastError
import com.luck.picture.lib.entity.LocalMedia
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.model.PatentFlowNodeInfo
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.base.StatusCodeException
import com.belnofen.design.deps.service.model.request.CreateParentOrderInvoice
import com.belnofen.design.deps.service.model.request.Inventor
import com.belnofen.design.deps.service.model.request.RequestSubmitParentApply
import com.belnofen.design.deps.service.model.response.DeepenProductDetail
import com.belnofen.design.deps.service.model.response.ParentOrderDetail
import com.belnofen.design.deps.service.model.response.PatentFreeConfig
import com.belnofen.design.deps.service.model.response.SubmitParentApplyResult
import com.belnofen.design.deps.service.model.response.UploadFile
import com.belnofen.design.deps.service.model.response.WorkInfoDetail
import com.belnofen.design.deps.service.model.response.toCreateParentOrderInvoice
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.event.bus.postEvent
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.patent.enterprise.ApplyEnterpriseInfoActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

/**
 * All inputs come from SavedStateHandle, and the property initializers below run before the init
 * block because Kotlin initializes in declaration order.
 */
class ApplyPatentViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    /**
     * For a new application, selects whether workInfoJson is parsed as WorkInfoDetail or
     * DeepenProductDetail; any other value leaves the product fields empty.
     */
    var fromScene = savedStateHandle[KEY_FROM_SCENE] as String?
    var entityType = savedStateHandle.get<Int>(KEY_TYPE) ?: TYPE_INDIVIDUAL
    val workInfoJson = savedStateHandle[KEY_WORK_INFO] as String?
    val orderDetailJson = savedStateHandle[KEY_ORDER_DETAIL_JSON] as String?
    val patentFlowNodeInfo = MutableLiveData<PatentFlowNodeInfo>()
    /**
     * Invoice chosen on the screen; uploadLocalMediaAndFile copies it into applySubmit only when
     * the caller asks for an invoice, otherwise needInvoice becomes 0.
     */
    var invoiceInfo: CreateParentOrderInvoice? = null
    /**
     * Becomes false for an order that has already been paid; stays true for new applications.
     */
    var canChoosePackage = true
    /**
     * Posted true once applySubmit has been built; never posted when the order JSON fails to parse
     * or the entity type is unknown.
     */
    val applyOrderInitialized = MutableLiveData<Boolean>()


    /**
     * updateSelectedFreeConfig mutates each config's isSelected flag in place, and the flag is
     * read when building feeIds.
     */
    val patentFreeConfigs = MutableLiveData<List<PatentFreeConfig>>()
    /**
     * Holds the enterprise inventor rows, at most six, usually ending with a blank row for the
     * user to fill.
     */
    val inventors = MutableLiveData<ArrayList<Inventor>>()
    var submitApplyResult = MutableLiveData<SubmitParentApplyResult>()

    /**
     * Locally picked images waiting for upload; a non-null value means the matching URL in
     * applySubmit is replaced on the next submit.
     */
    var lastAppearanceLocalMedia: LocalMedia? = null
    var lastQualificationLocalMedia: LocalMedia? = null
    var idCardFrontLocalMedia: LocalMedia? = null
    var idCardBackLocalMedia: LocalMedia? = null
    /**
     * Draft request shared by every method; stays null when the order JSON does not parse or the
     * type is unknown, in which case uploadLocalMediaAndFile creates a fresh one.
     */
    var applySubmit: RequestSubmitParentApply? = null


    /**
     * Both entity types follow the same split: with order JSON the draft is rebuilt from the saved
     * order; without it, a blank draft is filled from the work or deepen-design JSON chosen by
     * fromScene.
     */
    init {
        when (entityType) {
            TYPE_INDIVIDUAL -> {
                if (orderDetailJson != null) {
                    val orderDetail = Json.fromJson(orderDetailJson, ParentOrderDetail::class.java)
                    if (orderDetail != null) {
                        // Flow info is exposed only for applyStatus 3; other statuses leave
                        // patentFlowNodeInfo without a value.
                        if (3 == orderDetail.applyStatus) {
                            patentFlowNodeInfo.value = PatentFlowNodeInfo(
                                flowType = orderDetail.flowType,
                                applyStatusDesc = orderDetail.applyStatusDesc,
                                nodeRecord = orderDetail.nodeRecord,
                                applyStatus = orderDetail.applyStatus,
                                failType = orderDetail.failType,
                                failDesc = orderDetail.failDesc
                            )
                        }

                        var idCardFrontUrl = orderDetail.idCardFrontUrl
                        var idCardBackUrl = orderDetail.idCardBackUrl

                        // If either saved URL is empty, both are replaced from the account's
                        // real-name data, so a front taken from the order is never paired with a
                        // back taken from the account.
                        if (idCardFrontUrl.isNullOrEmpty() || idCardBackUrl.isNullOrEmpty()) {
                            idCardFrontUrl = UserAccountManager.getUserCenterInfo()?.realNameAuth?.idCardFront
                            idCardBackUrl = UserAccountManager.getUserCenterInfo()?.realNameAuth?.idCardBack
                        }

                        applySubmit = RequestSubmitParentApply(
                            entityType,
                            orderDetail.id
                        ).apply {
                            ideaId = orderDetail.ideaId
                            this.idCardFrontUrl = idCardFrontUrl
                            this.idCardBackUrl = idCardBackUrl
                            productImageUrls = orderDetail.productImageUrls
                            patentName = orderDetail.patentName
                            feeReductionUrl = orderDetail.feeReductionUrl
                            needInvoice = orderDetail.needInvoice
                            invoiceInfo = orderDetail.invoiceInfo?.toCreateParentOrderInvoice()
                        }

                        canChoosePackage = !orderDetail.hasPaid

                        applyOrderInitialized.value = true
                    }
                } else {
                    // A new individual draft has no order id and takes both ID-card URLs straight
                    // from the account, which may leave them null.
                    applySubmit = RequestSubmitParentApply(applicationType = entityType)
                    applySubmit?.idCardFrontUrl =
                        UserAccountManager.getUserCenterInfo()?.realNameAuth?.idCardFront
                    applySubmit?.idCardBackUrl =
                        UserAccountManager.getUserCenterInfo()?.realNameAuth?.idCardBack

                    // With no work JSON, or a fromScene matching neither constant, the draft keeps
                    // no ideaId, image or name.
                    if (workInfoJson != null) {
                        when (fromScene) {
                            SCENE_WORK_DETAIL -> {
                                val workInfo =
                                    Json.fromJson(workInfoJson, WorkInfoDetail::class.java)
                                workInfo?.let {
                                    applySubmit?.run {
                                        ideaId = it.id
                                        // Only a non-null product image replaces productImageUrls,
                                        // as a one-element list.
                                        it.patentProductImage?.let { image ->
                                            productImageUrls = arrayListOf(image)
                                        }
                                        patentName = it.productName
                                    }
                                }
                            }

                            SCENE_DEEPEN_DESIGN -> {
                                val deepenProductDetail =
                                    Json.fromJson(workInfoJson, DeepenProductDetail::class.java)
                                deepenProductDetail?.let {
                                    applySubmit?.run {
                                        ideaId = it.baseInfo.ideaId
                                        it.designDeepening.patentProductImage?.let { image ->
                                            productImageUrls = arrayListOf(image)
                                        }
                                        patentName = it.baseInfo.productName
                                    }
                                }
                            }
                        }
                    }
                    applyOrderInitialized.value = true
                }
            }

            // Enterprise drafts carry the business license, corporate id and inventor list instead
            // of ID-card URLs.
            TYPE_ENTERPRISE -> {
                if (orderDetailJson != null) {
                    val orderDetail = Json.fromJson(orderDetailJson, ParentOrderDetail::class.java)
                    if (orderDetail != null) {
                        if (3 == orderDetail.applyStatus) {
                            patentFlowNodeInfo.value = PatentFlowNodeInfo(
                                flowType = orderDetail.flowType,
                                applyStatusDesc = orderDetail.applyStatusDesc,
                                nodeRecord = orderDetail.nodeRecord,
                                applyStatus = orderDetail.applyStatus,
                                failType = orderDetail.failType,
                                failDesc = orderDetail.failDesc
                            )
                        }
                        applySubmit = RequestSubmitParentApply(
                            entityType,
                            orderDetail.id
                        ).apply {
                            businessLicenseUrl = orderDetail.businessLicenseUrl
                            corporateId = orderDetail.corporateId
                            ideaId = orderDetail.ideaId
                            productImageUrls = orderDetail.productImageUrls
                            patentName = orderDetail.patentName
                            feeReductionUrl = orderDetail.feeReductionUrl
                            needInvoice = orderDetail.needInvoice
                            invoiceInfo =
                                orderDetail.invoiceInfo?.toCreateParentOrderInvoice()

                            inventUserList = orderDetail.inventUserList
                        }
                        // Saved inventors are shown as they were stored, without a blank row; an
                        // empty or missing saved list gets one blank row instead.
                        if (!orderDetail.inventUserList.isNullOrEmpty()) {
                            inventors.value = orderDetail.inventUserList as ArrayList
                        } else {
                            checkAddEmptyContentInventor()
                        }

                        canChoosePackage = !orderDetail.hasPaid
                        applyOrderInitialized.value = true
                    }
                } else {
                    // A new enterprise draft starts with a single blank inventor row.
                    checkAddEmptyContentInventor()
                    applySubmit = RequestSubmitParentApply(applicationType = entityType)

                    if (workInfoJson != null) {
                        when (fromScene) {
                            SCENE_WORK_DETAIL -> {
                                val workInfo =
                                    Json.fromJson(workInfoJson, WorkInfoDetail::class.java)
                                workInfo?.let {
                                    applySubmit?.run {
                                        ideaId = it.id
                                        it.patentProductImage?.let { image ->
                                            productImageUrls = arrayListOf(image)
                                        }
                                        patentName = it.productName
                                    }
                                }
                            }

                            SCENE_DEEPEN_DESIGN -> {
                                val deepenProductDetail =
                                    Json.fromJson(workInfoJson, DeepenProductDetail::class.java)
                                deepenProductDetail?.let {
                                    applySubmit?.run {
                                        ideaId = it.baseInfo.ideaId
                                        it.designDeepening.patentProductImage?.let { image ->
                                            productImageUrls = arrayListOf(image)
                                        }
                                        patentName = it.baseInfo.productName
                                    }
                                }
                            }
                        }
                    }
                    applyOrderInitialized.value = true
                }
            }

            else -> {
                // An unknown type closes the screen, yet the fee load below still runs with this
                // entityType.
                showToast("未知申请场景，请更新APP到最新版本！")
                getActivity()?.finish()
            }
        }
        // Runs after the draft branch, because whether orderDetailJson exists decides between
        // default selection and restoring the saved fee ids.
        patentFreeConfigs()
    }

    fun patentFreeConfigs() {
        //如果是编辑专利申请单的场景有填充数据处理，如果是新的申请单，需要处理默认选中费用配置
        viewModelScope.launch {
            showLoading()
            // The loading indicator is closed before the result is inspected, so it also closes on
            // errors.
            val result = RepositoryFactory.productsRepository.patentFreeConfigs(entityType)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    if (orderDetailJson == null) {
                        result.data.forEach {
                            // New applications preselect every mandatory item (isOptional 0) plus
                            // the "base_proxyA" category; for example, configs [mandatory A,
                            // optional base_proxyA, optional B] end with A and base_proxyA
                            // selected.
                            if (it.isOptional == 0 || it.feeCategory == "base_proxyA") {
                                it.isSelected = true
                            }
                        }
                        patentFreeConfigs.value = result.data
                    } else {
                        checkOrderDetailJson(result.data)
                    }
                }

                is ApiResult.Error -> {
                    // On error, patentFreeConfigs keeps no new value, and uploadLocalMediaAndFile
                    // then leaves feeIds untouched unless an earlier load succeeded.
                    result.toastError()
                }
            }
        }
    }

    //@params checkedInventos 已存在用户填写的发明人信息
    fun checkAddEmptyContentInventor(checkedInventos: List<Inventor>? = null) {
        // The limit looks at the current list, not at checkedInventos: with six rows nothing
        // changes, while passing five filled rows yields those five plus one blank, six in total.
        if (inventors.value != null && inventors.value?.size == 6) {
            showToast("最多只能添加6位发明人！")
            return
        }
        // The list is rebuilt rather than appended to, so a call without arguments replaces any
        // existing rows with a single blank one.
        val newInventors = ArrayList<Inventor>()
        if (checkedInventos != null && checkedInventos.isNotEmpty()) {
            TILog.d("adapterInventors:------------>>${checkedInventos.toJson()}")
            newInventors.addAll(checkedInventos)
            newInventors.add(Inventor("", ""))
        } else {
            newInventors.add(Inventor("", ""))
        }
        // Assigning a new ArrayList notifies the observers of inventors.
        inventors.value = newInventors
    }

    fun uploadLocalMediaAndFile(patentName: String,feeReduction:Boolean,issueInvoice:Boolean) {
        viewModelScope.launch {
            showLoading()
            try {
                // Covers the case where init built no draft, such as an order JSON that failed to
                // parse.
                if (applySubmit == null) {
                    applySubmit = RequestSubmitParentApply(applicationType = entityType)
                }
                applySubmit?.patentName = patentName
                if (entityType == TYPE_ENTERPRISE) {
                    // Enterprise drafts send the inventor rows exactly as held, including any
                    // blank row still in the list.
                    applySubmit?.inventUserList =  inventors.value
                }
                if (patentFreeConfigs.value != null) {
                    // Mandatory configs are always included; for example, mandatory A, selected
                    // optional B and unselected C give feeIds [A.id, B.id].
                    applySubmit?.feeIds = patentFreeConfigs.value!!.filter {
                        // 非可选的总是包含
                        it.isOptional == 0 || it.isSelected
                    }.map { it.id }
                }
                // The view model's invoiceInfo is used here, not the one copied from the order, so
                // an invoice is requested only after the screen has set it.
                if (issueInvoice && invoiceInfo != null) {
                    applySubmit?.needInvoice = 1
                    applySubmit?.invoiceInfo = invoiceInfo
                }else {
                    applySubmit?.needInvoice =  0
                }
                // ID-card images are uploaded only for individual applicants and only when new
                // media was picked; otherwise the prefilled URLs are sent unchanged.
                if (entityType == TYPE_INDIVIDUAL) {
                    if (idCardFrontLocalMedia != null) {
                        // Because each async is awaited at once, uploads run one at a time in this
                        // order: front, back, appearance, qualification.
                        val idCardFrontDeferred = async { uploadSingleImage(idCardFrontLocalMedia!!) }
                        when (val result = idCardFrontDeferred.await()) {
                            is ApiResult.Success -> {
                                applySubmit?.idCardFrontUrl = result.data.url
                            }

                            is ApiResult.Error -> {
                                showToast("身份证正面照上传失败:" + result.exception.message)
                                // Returning skips the remaining uploads and the submission; the
                                // URLs already uploaded stay in applySubmit, and a retry uploads
                                // every picked image again because the local media fields are not
                                // cleared.
                                return@launch
                            }
                        }
                    }

                    if (idCardBackLocalMedia != null) {
                        val idCardBackDeferred = async { uploadSingleImage(idCardBackLocalMedia!!) }
                        when (val result = idCardBackDeferred.await()) {
                            is ApiResult.Success -> {
                                applySubmit?.idCardBackUrl = result.data.url
                            }

                            is ApiResult.Error -> {
                                showToast("身份证反面照上传失败:" + result.exception.message)
                                return@launch
                            }
                        }
                    }
                }

                if (lastAppearanceLocalMedia != null) {
                    val appearanceDeferred = async { uploadSingleImage(lastAppearanceLocalMedia!!) }
                    when (val result = appearanceDeferred.await()) {
                        is ApiResult.Success -> {
                            // A new appearance image replaces the whole product image list with
                            // its single URL.
                            applySubmit?.productImageUrls = arrayListOf(result.data.url)
                        }

                        is ApiResult.Error -> {
                            showToast("申请内容上传失败:" + result.exception.message)
                            return@launch
                        }
                    }
                }

                // The qualification proof is uploaded only when the caller confirms fee reduction;
                // otherwise the draft keeps any feeReductionUrl from the saved order.
                if (feeReduction && lastQualificationLocalMedia != null) {
                    val qualificationDeferred = async { uploadSingleImage(lastQualificationLocalMedia!!) }
                    when (val result = qualificationDeferred.await()) {
                        is ApiResult.Success -> {
                            applySubmit?.feeReductionUrl = result.data.url
                        }

                        is ApiResult.Error -> {
                            showToast("减免资质证明上传失败:" + result.exception.message)
                            return@launch
                        }
                    }
                }

                applySubmit?.let {
                    // A new enterprise application, identified by a null order id, is not
                    // submitted here; the draft is serialized to JSON and handed to
                    // ApplyEnterpriseInfoActivity.
                    if (entityType == TYPE_ENTERPRISE && it.id == null) {
                        // 当全部上传成功后，处理结果
                        getActivity()?.let { activity ->
                            ApplyEnterpriseInfoActivity.start(activity, applySubmit!!.toJson())
                        }
                    } else {
                        //个人申请或已有申请单的企业编辑场景直接提交
                        submitPatentApply(it)
                    }
                }
            } catch (e: Exception) {
                closeLoading()
                // 统一异常处理
                showToast("上传异常，请重试:${e.message}")
                TILog.e("ImageUpload", "Upload failed", e)
            } finally {
                // Runs on every path, including the early returns from failed uploads, so the
                // loading indicator never stays open.
                closeLoading()
            }
        }
    }

    /**
     * Picking or clearing an image drops the matching server URL; for example, passing null for
     * FILE_SCENE_ID_CARD_FRONT leaves idCardFrontUrl null at submit, because nothing is uploaded
     * to refill it. Scene values other than 1, 2, 3 and 5 are ignored.
     */
    fun updateSelectedLocalMedia(scene: Int, localMedia: LocalMedia?) {
        when (scene) {
            FILE_SCENE_2D_IMAGE -> {
                lastAppearanceLocalMedia = localMedia
                applySubmit?.productImageUrls = emptyList()
            }

            FILE_SCENE_ID_CARD_FRONT -> {
                idCardFrontLocalMedia = localMedia
                applySubmit?.idCardFrontUrl = null
            }

            FILE_SCENE_ID_CARD_BACK -> {
                idCardBackLocalMedia = localMedia
                applySubmit?.idCardBackUrl = null
            }

            FILE_SCENE_QUALIFICATION -> {
                // The qualification URL is not cleared, so a saved feeReductionUrl stays until a
                // new proof is uploaded.
                lastQualificationLocalMedia = localMedia
            }
        }
    }

    fun updateSelectedFreeConfig(feeCategory: String, checked: Boolean) {
        // If several configs share the category, only the last one changes; the flag is set in
        // place and no new LiveData value is posted, so observers are not notified.
        patentFreeConfigs.value
            ?.findLast { it.feeCategory == feeCategory }
            ?.isSelected = checked
    }

    fun removeInventor(position: Int) {
        // Positions at or beyond the list size are ignored, and the only remaining row cannot be
        // removed.
        if (inventors.value != null && inventors.value!!.size > position) {
            if (inventors.value!!.size == 1) {
                showToast("至少添加一位发明人！")
                return
            }
            inventors.value?.let {
                it.removeAt(position)
                // Reassigning the same mutated list re-posts it so observers refresh.
                inventors.value = it
            }
        }
    }


    // 提交专利申请
    fun submitPatentApply(applyOrder: RequestSubmitParentApply) {
        // Runs in its own coroutine with its own loading indicator, separate from the upload
        // coroutine that calls it.
        viewModelScope.launch {
            showLoading()
            val result = RepositoryFactory.productsRepository.submitPatentApply(applyOrder)
            closeLoading()
            when (result) {
                is ApiResult.Success -> {
                    submitApplyResult.value = result.data
                    // Besides the LiveData, the applyId of the created application is broadcast
                    // under this event name for other listeners.
                    postEvent("PATENT_APPLY_SUBMIT", result.data.applyId)
                }

                is ApiResult.Error -> {
                    result.toastError()
                }
            }
        }
    }

    /**
     * Copies the content URI into a temporary file, then sends it as a multipart part named
     * "multipart" together with two text/plain fields holding the literals "user" and "7".
     */
    private suspend fun uploadSingleFile(
        context: Context, uri: Uri, fileName: String
    ): ApiResult<UploadFile> {
        return withContext(Dispatchers.IO) {
            try {
                val tempFile = createTempFileFromUri(context, uri, fileName)
                // The content type follows the lowercased extension of the temp file, so the
                // fileName passed in decides it.
                val extension = tempFile.extension.lowercase()
                val contentType = getFileContentTypeByExtension(extension)
                val requestFile = tempFile.asRequestBody(contentType)

                val partFile = MultipartBody.Part.createFormData(
                    "multipart",
                    tempFile.name,  // 传递文件名
                    requestFile
                )
                val requestUserId = "user".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestFileScene =
                    "7".toRequestBody("text/plain".toMediaTypeOrNull())
                RepositoryFactory.commonRepository
                    .uploadFile(requestUserId, requestFileScene, partFile)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.Error(StatusCodeException.ParseError(cause = e))
            }
        }
    }

    /**
     * Sends the same request as the URI overload, but reads an existing file path directly without
     * copying it.
     */
    private suspend fun uploadSingleFile(filePath: String): ApiResult<UploadFile> =
        withContext(Dispatchers.IO) {
            try {
                val file = File(filePath)
                val contentType = getFileContentTypeByExtension(file.extension.lowercase())
                val partFile = MultipartBody.Part.createFormData(
                    "multipart",
                    file.name,
                    file.asRequestBody(contentType)
                )
                val requestUserId = "user".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestFileScene = "7".toRequestBody("text/plain".toMediaTypeOrNull())
                RepositoryFactory.commonRepository
                    .uploadFile(requestUserId, requestFileScene, partFile)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.Error(StatusCodeException.ParseError(cause = e))
            }
        }

    /**
     * Runs on the IO dispatcher and returns whatever uploadFileInBackground yields for the chosen
     * path; the upload steps above match that result as Success or Error.
     */
    internal suspend fun uploadSingleImage(localMedia: LocalMedia): ApiResult<UploadFile> =
        withContext(Dispatchers.IO) {
            // The cropped file is used when the image was cut, otherwise the original file.
            val availablePath =
                if (localMedia.isCut) localMedia.cutPath else localMedia.realPath

            uploadFileInBackground(availablePath)
        }


    /**
     * Parses the order JSON again and selects a config if the saved order lists its id or it is
     * mandatory; for example, saved feeIds [4] with optional 4, optional 5 and mandatory 6 selects
     * 4 and 6. If parsing fails, patentFreeConfigs gets no value.
     */
    private fun checkOrderDetailJson(freeConfig: List<PatentFreeConfig>) {
        if (orderDetailJson != null) {
            val applyOrderDetail = Json.fromJson(orderDetailJson, ParentOrderDetail::class.java)
            if (applyOrderDetail != null) {
                for (config in freeConfig) {
                    config.isSelected = applyOrderDetail.feeIds.contains(config.id) || config.isOptional == 0
                }
                patentFreeConfigs.value = freeConfig
            }
        }
    }

    internal fun getFileContentTypeByExtension(extension: String): MediaType? {
        // Matching is case-sensitive, so callers lowercase first: "Model.STL" gives "stl" and then
        // "model/stl". Unknown extensions fall back to application/octet-stream, and zip, 7z and
        // rar all share application/zip.
        val contentTypeString = when (extension) {
            "dwg" -> "application/acad"
            "step", "stp" -> "application/STEP"
            "stl" -> "model/stl"
            "obj" -> "model/obj"
            "gltf", "glb" -> "model/gltf-binary"
            "zip", "7z", "rar" -> "application/zip" // 压缩格式
            "pdf" -> "application/pdf"
            else -> "application/octet-stream"
        }
        return contentTypeString.toMediaTypeOrNull()
    }

    private suspend fun createTempFileFromUri(context: Context, uri: Uri, fileName: String): File =
        withContext(Dispatchers.IO) {
            // Runs writeUriToTempFile on the IO dispatcher and returns the file it produces.
            writeUriToTempFile(context, fileName, uri)
        }

    companion object {
        /**
         * Keys read from SavedStateHandle in the constructor.
         */
        const val KEY_ORDER_DETAIL_JSON = "orderDetailJson"
        const val KEY_FROM_SCENE = "fromScene"
        const val KEY_WORK_INFO = "workInfo"
        const val KEY_TYPE = "type"
        const val KEY_ENTERPRISE_BASIC_INFO = "EnterpriseBasicInfo"
        const val KEY_SELECTED_INVOICE_INFO = "invoiceInfo"
        /**
         * Values of fromScene; init matches only SCENE_WORK_DETAIL and SCENE_DEEPEN_DESIGN.
         */
        const val SCENE_WORK_DETAIL = "workDetail"
        const val SCENE_DEEPEN_DESIGN = "DeepenDesign"
        const val SCENE_ORDER = "order"
        const val SCENE_APPLY = "Apply"


        /**
         * Values of entityType, also sent as the request's applicationType; init treats any other
         * value as unknown.
         */
        const val TYPE_ENTERPRISE: Int = 2
        const val TYPE_INDIVIDUAL: Int = 1
        /**
         * Scene codes for updateSelectedLocalMedia, each choosing which media field and server URL
         * it updates.
         */
        const val FILE_SCENE_2D_IMAGE: Int = 1
        const val FILE_SCENE_ID_CARD_FRONT: Int = 2
        const val FILE_SCENE_ID_CARD_BACK: Int = 3
        const val FILE_SCENE_QUALIFICATION: Int = 5
    }
}

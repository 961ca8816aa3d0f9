/*
 * Wraps the WeChat open SDK in one helper that builds share, mini-program launch, auth, payment
 * and customer-service requests and sends each through the shared IWXAPI held in the companion.
 * The companion's get must run first: it creates the instance and registers the API, and until
 * then wxApi is null, so every send is skipped and every install check fails. Share methods wrap a
 * media object in a WXMediaMessage, attach JPEG thumbnail bytes, and send it inside a
 * SendMessageToWX.Req tagged by buildTransaction. Image sharing runs on the main coroutine scope,
 * writes the image to the external cache on the IO dispatcher, and grants WeChat read access to a
 * content URI when the installed WeChat reports a high enough API level.
 */
package com.belnofen.design.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.belnofen.design.R
import com.belnofen.design.common.constant.BusinessConstant
import com.belnofen.design.deps.service.model.response.JsConfig
import com.belnofen.design.deps.service.model.response.WechatPayAndSign
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.utils.BitmapUtils
import com.belnofen.design.infra.common.utils.FileUtils
import com.belnofen.design.infra.log.TILog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信 SDK 工具类：分享、支付、授权与客服
 *
 */
class WeChatHelper private constructor() {

    /**
     * Builds the request tag by appending the current time in milliseconds to the type prefix; for
     * example "img" at time 1234 gives "img1234", and a null type gives just "1234".
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * Takes a mutable ARGB_8888 copy of the given bitmap, or of the scaled launcher icon when the
     * given one is null or recycled, and turns it into bytes, so the caller's bitmap is never
     * recycled here. It returns null when no copy could be made or when conversion throws, and the
     * finally block recycles the copy if it is still live.
     */
    private fun createThumbDataSafely(context: Context, providedBitmap: Bitmap?): ByteArray? {
        var safeCopy: Bitmap? = null
        var needRecycle = false

        return try {
            // 首先尝试使用提供的 bitmap 的副本
            if (providedBitmap != null && !providedBitmap.isRecycled) {
                safeCopy = providedBitmap.copy(Bitmap.Config.ARGB_8888, true)
                // needRecycle marks safeCopy as owned by this method, so only bitmaps it created
                // itself are recycled in finally.
                needRecycle = true
            } else {
                // 如果没有提供或已回收，使用默认分享图的副本
                val shareBitmap = getShareBitMap(context)
                if (!shareBitmap.isRecycled) {
                    safeCopy = shareBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    needRecycle = true
                }
            }

            // 如果我们有有效的 bitmap，安全地处理它
            if (safeCopy != null && !safeCopy.isRecycled) {
                BitmapUtils.bmpToByteArray(safeCopy, true)
            } else {
                TILog.e("createThumbDataSafely: No valid bitmap available")
                null
            }
        } catch (e: IllegalStateException) {
            TILog.e("createThumbDataSafely: IllegalStateException - ${e.message}")
            null
        } catch (e: Exception) {
            TILog.e("createThumbDataSafely: Exception - ${e.message}")
            null
        } finally {
            // 确保复制出的 bitmap 被回收
            if (needRecycle && safeCopy != null && !safeCopy.isRecycled) {
                try {
                    safeCopy.recycle()
                } catch (e: Exception) {
                    TILog.e("createThumbDataSafely: Failed to recycle bitmap - ${e.message}")
                }
            }
        }
    }

    @Deprecated("")
    fun shareImageToWx(bitmap: Bitmap, scene: Int) {
        // Sends the bitmap itself in the image object. The 150 by 150 thumbnail is added only
        // while the source is not recycled. shareImage2Wx4Path also falls back to this method.
        val imgObj = WXImageObject(bitmap) //创建图片对象
        val msg = WXMediaMessage() //创建多媒体消息即WXMediaMessage对象，用于封装要发送的多媒体对象
        msg.mediaObject = imgObj //赋值多媒体对象
        if (!bitmap.isRecycled) {

            // 设置缩略图
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true) //将缩略图转为byte[]用于显示
        }
        // 构建微信分享请求对象
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img") //构建请求唯一标识
        req.message = msg ///将要发送的数据传给请求对象
        req.scene = scene
        // 发送请求
        wxApi?.sendReq(req)
    }


    /**
     * 分享图片
     * 微信版本支持时先把图片保存到缓存文件，再通过路径分享；否则直接使用 bitmap 分享。
     *
     * @param bitmap 分享的图片
     * @param targetScene 分享场景
     * @param callback 分享完成或失败后的回调
     */
    fun shareImage2Wx4Path(bitmap: Bitmap, targetScene: Int = SendMessageToWX.Req.WXSceneSession, callback: (() -> Unit)? = null) {
        // The work runs in a coroutine because save2SharePath suspends. Once wxApi is non-null,
        // the callback runs on every path, including the fallback and a caught exception; when
        // wxApi is null it is never called.
        MainScope().launch {
            if (wxApi == null) return@launch
            // WeChat builds that report an API level at or below this fixed value take the direct
            // bitmap path instead of sharing by file.
            if (wxApi!!.wxAppSupportAPI <= 654314752) {
                shareImageToWx(bitmap, targetScene)
                callback?.invoke()
                return@launch
            }
            try {
                val shareFile = save2SharePath(bitmap, App.context)
                if (shareFile != null) {
                    val contentUri: Uri = FileUtils.getUriForFile(App.context, shareFile)
                    // The image is handed over as a content URI string, so WeChat's package needs
                    // read permission on that URI before it can open the file.
                    App.context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val imgObj = WXImageObject()
                    imgObj.imagePath = contentUri.toString()
                    val msg = WXMediaMessage(imgObj)
                    // 构建微信分享请求对象
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("img") //构建请求唯一标识
                    req.message = msg ///将要发送的数据传给请求对象
                    req.scene = targetScene
                    wxApi?.sendReq(req)
                } else {
                    // 保存文件失败时使用旧的方法传递数据
                    shareImageToWx(bitmap, targetScene)
                }
                callback?.invoke()
            } catch (e: Exception) {
                TILog.e(e.message ?: "")
                callback?.invoke()
            }
        }
    }

    /**
     * 保存分享图片到外部缓存文件
     *
     * 此函数将一个位图保存到应用的外部缓存目录下的“share”文件夹中，文件名为“share.jpg”。
     * 它是一个挂起函数，意味着它可以在协程上下文中被调用，并安全地执行I/O操作。
     *
     * @param bitmap 要保存的位图对象。
     * @param context 相关的上下文对象，用于获取应用的外部缓存目录。
     * @return 返回保存位图的文件对象，如果发生错误或找不到外部缓存目录，则返回null。
     */
    private suspend fun save2SharePath(bitmap: Bitmap, context: Context): File? = withContext(Dispatchers.IO) {
        val shareCacheDir: File = context.externalCacheDir ?: return@withContext null
        try {
            // 定义分享图片存储的子目录
            val sharePath: File = File(shareCacheDir.absolutePath + File.separator + "share")
            // mkdir creates only this last directory level and its result is ignored. If creation
            // fails, opening the output stream throws, and the catch below returns null.
            if (!sharePath.exists()) {
                // 如果子目录不存在，则尝试创建
                sharePath.mkdir()
            }
            // 定义分享图片的文件名
            val file: File = File(sharePath, "share.jpg")
            FileOutputStream(file).use {
                // 将位图压缩并保存到文件中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            return@withContext file
        } catch (e: Exception) {
            // 记录保存位图时的错误
            TILog.e("BitmapSaver", "Error occurred while saving bitmap", e)
            return@withContext null
        }
    }


    /**
     * Decodes the launcher icon, scales it to 150 by 150 and recycles the full-size decode, so
     * only the scaled bitmap is returned and it belongs to the caller.
     */
    fun getShareBitMap(context: Context): Bitmap {
        val bmp: Bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher2)
        val w = 150
        val h = 150
        val saveBitmap = Bitmap.createScaledBitmap(bmp, w, h, true)
        // 释放原始 bitmap
        bmp.recycle()
        return saveBitmap
    }

    /**
     * 分享小程序
     *
     * **path需在微信小程序控制台配置路径，否则打不开**
     *
     * @param webpageUrl H5页面地址
     * @param userName 小程序的原始ID(需要大写开头)
     * @param path 小程序的页面路径(需要/开头)
     * @param scene 默认0(频聊,1朋友圈)
     * @param desc 平台描述
     * @param title 平台标题
     */
    fun shareMiniProgram(context: Context, webpageUrl: String, title: String = context.getString(R.string.app_name), desc: String, userName: String? = null, path: String, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        // This check also fails when get has never run, because isInstalledApp reads the shared
        // wxApi.
        if (!isInstalledApp()) {
            showToast(App.context.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry))
            return
        }
        // 小程序初始化
        val miniProgram = WXMiniProgramObject()
        // 兼容低版本的网页链接
        miniProgram.webpageUrl = webpageUrl
        // 小程序原始id 保持和微信小程序后台(小程序控制台)一致
        miniProgram.userName = userName
        // 小程序页面路径
        miniProgram.path = path
        // 正式版:0，测试版:1，体验版:2
        miniProgram.miniprogramType = if (App._env == App.EnvConstant.ENV_ONLINE) 0 else 1
        // 用 WXMiniProgramObject 初始化一个 WXMediaMessage 对象,填写标题、描述
        val msg = WXMediaMessage(miniProgram)
        msg.title = title
        msg.description = desc
        // The thumbnail here always comes from the launcher icon. When conversion returns null,
        // the message is sent without one.
        val thumbData = createThumbDataSafely(context, getShareBitMap(context))
        if (thumbData != null) {
            msg.thumbData = thumbData
        }
        // 构建微信分享请求对象
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram") //构建请求唯一标识
        req.message = msg///将要发送的数据传给请求对象
        req.scene = scene
        // 发送请求
        wxApi?.sendReq(req)
    }

    /**
     * 分享链接
     *
     * @param pageUrl 分享的网页地址
     * @param title 分享的标题
     * @param desc 分享的描述
     * @param shareBmp 分享的Bmp对象
     * @param scene 0(频聊,1朋友圈)
     */
    fun shareURL(context: Context, pageUrl: String, title: String = context.getString(R.string.app_name), desc: String, shareBmp: Bitmap? = null, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        TILog.d(
            """shareURL:--------->>
pageUrl:$pageUrl
title:$title
desc:$desc
scene:$scene
shareBmp:$shareBmp"""
        )
        if (!isInstalledApp()) {
            showToast(App.context.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry))
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = pageUrl //分享的链接
        val msg = WXMediaMessage(webpage)
        msg.title = title ///分享的标题
        msg.description = desc ///分享的描述
        // A null or recycled shareBmp makes createThumbDataSafely fall back to the launcher icon.
        val thumbData = createThumbDataSafely(context, shareBmp)
        if (thumbData != null) {
            msg.thumbData = thumbData ///缩略图
        }
        // 构建微信分享请求对象
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage") //构建请求唯一标识
        req.message = msg ///将要发送的数据传给请求对象
        req.scene = scene
        wxApi?.sendReq(req)
    }

    /**
     * 支付
     *
     * @param orderNo 订单号
     * @param payPrice 支付金额
     */
    fun payByMiniProgram(orderNo: String, payPrice: String) {
        if (!isInstalledApp()) {
            showToast(App.context.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry))
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = "" // 填小程序原始id
        // The order number and price go into the query string exactly as given, with no encoding.
        req.path = "pages/goods/order_payment/index?isFromApp=1&orderNo=$orderNo&payPrice=$payPrice"
        // 跳转路径
        req.miniprogramType = if (App._env == App.EnvConstant.ENV_ONLINE) 0 else 2 // 正式版:0，体验版:2
        wxApi?.sendReq(req)
    }

    /**
     * 发送认证
     *
     * @return Boolean
     */
    fun requestWechatAuthCode(): Boolean {
        if (!isInstalledApp()) {
            showToast(App.context.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry))
            return false
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo" //: 用于应用授权请求（snsapi_userinfo）
        req.state = "OneDesign_demo_test"
        // Returns the boolean from sendReq, or false when wxApi is null; the toast appears only
        // for the install check.
        return wxApi?.sendReq(req) ?: false
    }

    /**
     * 支付请求
     *
     * @param payConfig [JsConfig]
     */
    fun payRequest(payConfig: JsConfig) {
        // Copies the JsConfig fields one to one into PayReq. Only an empty appId or an empty
        // package value falls back to a fixed value, and unlike the share methods it does not
        // check that WeChat is installed first.
        val request = PayReq()
        // 必须注册的appId 与开放平台的应用ID一致  这里一般不需要修改
        request.appId = payConfig.appId.ifEmpty { "YOUR_WECHAT_APP_ID" }
        // 商户号
        request.partnerId = payConfig.partnerid
        // 预支付交易会话ID
        request.prepayId = payConfig.prepayid
        // 扩展字段 暂填写固定值Sign=WXPay
        request.packageValue = payConfig.packages.ifEmpty { "Sign=WXPay" }
        // 随机字符串
        request.nonceStr = payConfig.nonceStr
        // 时间戳
        request.timeStamp = payConfig.timeStamp
        // 签名
        request.sign = payConfig.paySign
        wxApi?.sendReq(request)
    }

    /**
     * 支付请求
     *
     * @param payAndSign [WechatPayAndSign]
     */
    fun payAndSignRequest(payAndSign: WechatPayAndSign) {
        // Same mapping as payRequest, but it reads from WechatPayAndSign, whose fields have
        // different names.
        val request = PayReq()
        // 必须注册的appId 与开放平台的应用ID一致  这里一般不需要修改
        request.appId = payAndSign.appId.ifEmpty { "YOUR_WECHAT_APP_ID" }
        // 商户号
        request.partnerId = payAndSign.partnerId
        // 预支付交易会话ID
        request.prepayId = payAndSign.prepayId
        // 扩展字段 暂填写固定值Sign=WXPay
        request.packageValue = payAndSign.packageValue.ifEmpty { "Sign=WXPay" }
        // 随机字符串
        request.nonceStr = payAndSign.nonceStr
        // 时间戳
        request.timeStamp = payAndSign.timeStamp
        // 签名
        request.sign = payAndSign.sign
        wxApi?.sendReq(request)
    }

    /**
     * 打开微信客服
     *
     */
    fun openWeChatKF(
        kfUrl: String = BusinessConstant.settings?.kfLink ?: "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
    ) {
        // 仅在微信版本支持打开客服会话时跳转
        if (wxApi != null && wxApi!!.wxAppSupportAPI >= 671090490) {
            // 打开微信官方客服
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID" // 企业微信corpId
            req.url = kfUrl // 客服URL
            wxApi?.sendReq(req)
            TILog.d("跳转微信客服>>--------------- corpId: ${req.corpId}   req.url: ${req.url}")
        }
    }

    companion object {

        /**
         * Holds the single helper; it is set once by get and never cleared.
         */
        private var instance: WeChatHelper? = null
        /**
         * The one API handle used by every request method. It stays null until get runs, and it is
         * public and reassignable.
         */
        var wxApi: IWXAPI? = null

        // 单例，首次获取时创建并注册 IWXAPI
        fun get(context: Context): WeChatHelper {
            // Only the first call creates and registers the API, so the context passed on later
            // calls is ignored.
            if (instance == null) {
                instance = WeChatHelper()
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
            return instance!!
        }

        /**
         * 判断微信app 是否安装
         *
         */
        fun isInstalledApp(): Boolean {
            // Returns false both when WeChat is absent and when wxApi has not been created yet.
            return wxApi?.isWXAppInstalled == true
        }
    }
}

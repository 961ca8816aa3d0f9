/*
 * Routes a scene (push, ad, internal or external link) to an app screen from a page path string.
 * checkJumpByType first opens the home screen when the activity stack holds fewer than two
 * entries, then passes non-empty paths to jumpAct. jumpAct opens "http" addresses directly in the
 * web activity. Other paths are split by parsePageUrl into a route and query parameters, then
 * matched against known routes, with unknown routes also going to the web activity. Many
 * destinations receive the origin string as their scene or flow tag.
 */
package com.belnofen.design.util

import android.content.Context
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.common.kts.handleInsufficientPointsAction
import com.belnofen.design.infra.base.ui.helper.ActivityStackManager
import com.belnofen.design.infra.base.ui.webview.ui.CommonWebActivity
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailActivity
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailActivity
import com.belnofen.design.module.home.HomeActivity
import com.belnofen.design.module.pay.cashier.PayCashierActivity
import com.belnofen.design.module.user.home.UserHomePageActivity
import com.belnofen.design.module.user.info.member.MemberCenterActivity
import com.belnofen.design.module.user.msg.SiteMessagesActivity

object ScenesJumpHelper {

    val FROM_SCENE_PUSH = "PUSH"
    val FROM_SCENE_AD = "AD"
    val FROM_INTERNAL_LINK = "FROM_INTERNAL_LINK" //内部链接
    val FROM_EXTERNAL_LINK = "FROM_EXTERNAL_LINK" //外部链接


    fun checkJumpByType(
        context: Context,
        fromType: String,
        pagePath: String,
    ) {
        // 页面栈不足时先打开首页
        if (ActivityStackManager.stackActivityCount < 2) {
            // The stack is mapped to class simple names only for the debug log.
            val stackActivity = ActivityStackManager.stack.map { it.javaClass.simpleName }
            TILog.d("ScenesJump --StackActivity>>$stackActivity")
            // Home is started even when pagePath is empty, so a scene with no path still ends on
            // the home screen.
            HomeActivity.start(context, fromScene = fromType)
        }
        if (pagePath.isEmpty()) return
        jumpAct(context, fromType, pagePath)
    }


    private fun jumpAct(context: Context, fromType: String, pageUrl: String) {

        // Covers both http and https, and skips query parsing entirely.
        if (pageUrl.startsWith("http")) {
            CommonWebActivity.start(context, pageUrl)
            return
        }

        val (path, parameters) = parsePageUrl(pageUrl)
        TILog.d("ScenesJump --[解析结果] path>>$path  parameters>>$parameters")
        when (path) {
            "/page/home" -> {
                // A missing or non-numeric index becomes null and is passed on unchanged.
                val index = parameters["index"]?.toIntOrNull()
                val secondIndex = parameters["secondIndex"]?.toIntOrNull()
                HomeActivity.start(context, index, secondIndex)
            }

            "/page/user/home" -> {
                // A missing or non-numeric userId makes this route do nothing.
                val jumpUserId = parameters["userId"]?.toIntOrNull()
                if (jumpUserId != null) {
                    // The other user's page opens only when user info exists and its id differs;
                    // the user's own id, or no user info, opens HomeActivity on index 3 instead.
                    if (UserAccountManager.getUserCenterInfo() != null && UserAccountManager.getUserCenterInfo()!!.id != jumpUserId.toInt()) {
                        UserHomePageActivity.start(context, jumpUserId.toInt())
                    } else {
                        HomeActivity.start(context, 3, fromScene = fromType)
                    }
                }
            }

            "/page/noti/message/collectionlist" -> {
                // The routes differ only in the two integers: collection 1,2; like 1,0; follow
                // 1,1; notifications 0,0.
                SiteMessagesActivity.start(
                    context,
                    1,
                    2,
                    fromType
                )
            }

            "/page/noti/message/likelist" -> {
                SiteMessagesActivity.start(
                    context,
                    1,
                    0,
                    fromType
                )
            }

            "/page/noti/message/followlist" -> {
                SiteMessagesActivity.start(
                    context,
                    1,
                    1,
                    fromType
                )
            }

            "/page/notifications" -> {
                SiteMessagesActivity.start(context, 0, 0, fromType)
            }

            "/page/member/center" -> {
                MemberCenterActivity.start(context, from = fromType)
            }

            "/buy/vip" -> {
                // The package id stays a string here, and nothing opens without it.
                val packageId = parameters["packageId"]
                if (packageId != null) {
                    PayCashierActivity.start(
                        context,
                        "SceneMemberById",
                        packageId,
                        fromType
                    )
                }
            }

            "/page/user/points","/buy/points" -> {
                // Nothing happens when no user center info is available; packageId is null when
                // missing or non-numeric.
                UserAccountManager.getUserCenterInfo()?.let { info ->
                    val packageId = parameters["packageId"]?.toIntOrNull()
                    handleInsufficientPointsAction(
                        info,
                        context,
                        packageId,
                        fromType
                    )
                }
            }

            "/page/product/detail" -> {
                val ideaId = parameters["ideaId"]?.toIntOrNull()
                val ideaUserId = parameters["userId"]
                val ideaType = parameters["ideaType"]
                val userId = UserAccountManager.checkUserId()
                // All three are required: a user id from checkUserId, a numeric ideaId and a
                // non-empty userId parameter; otherwise nothing opens.
                if (userId != null && ideaId != null && !ideaUserId.isNullOrEmpty()) {
                    // The comparison is on strings, so a parameter of "007" does not match user id
                    // 7.
                    if (ideaUserId != userId.toString()) {
                        OpenWorkDetailActivity.start(context, ideaId.toInt())
                    } else {
                        // For the user's own work, only ideaType "2" opens the deepen detail; any
                        // other or missing type opens WorkDetailActivity.
                        if ("2" == ideaType) {
                            DeepenDesignDetailActivity.start(context, ideaId.toInt())
                        } else {
                            WorkDetailActivity.start(
                                context,
                                ideaId.toInt(),
                                fromScene = fromType
                            )
                        }
                    }
                }
            }

            "page/app/update" -> {
            }

            else -> {
                // The full pageUrl, query included, is passed rather than the parsed path.
                CommonWebActivity.start(context, pageUrl, notifyFlow = fromType)
            }
        }
    }


    /**
     * 解析页面路径:/page/home?index=1&secondIndex=2
     * @return first=/page/home second={index=1, secondIndex=2}
     */
    fun parsePageUrl(pageUrl: String): Pair<String, Map<String, String>> {
        // Only the first '?' splits, so "/a?x=1?y=2" gives route "/a" and query "x=1?y=2".
        val parts = if (pageUrl.contains("?")) {
            pageUrl.split("?", limit = 2).let { it[0] to it[1] }
        } else {
            pageUrl to ""
        }

        val parameters = if (parts.second.isNotEmpty()) {
            parts.second.split("&")
                .mapNotNull {
                    // Pieces without '=' are dropped; "a=b=c" yields key a with value "b=c"; no
                    // URL decoding is done, and for duplicate keys toMap keeps the last value.
                    if (it.contains("=")) {
                        it.split("=", limit = 2).let { param ->
                            param[0] to (if (param.size > 1) param[1] else "")
                        }
                    } else {
                        null
                    }
                }
                .toMap()
        } else {
            emptyMap()
        }

        return parts.first to parameters
    }


}

/*
 * Renders the app's home-screen widget, one RemoteViews per widget ID. Each view shows a
 * logged-out prompt, an empty-works message, or up to five recent works parsed from a JSON list
 * cached in AppSp. Images come from Glide's blocking load on Dispatchers.IO and are applied to
 * that same RemoteViews on the main thread. The widget is then pushed again from those coroutines.
 * notifyUpdate lets app code run the same path as the system's onUpdate. Clicks on the header or a
 * work item open screens through immutable PendingIntents.
 */
package com.belnofen.design.ui.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.google.android.filament.utils.AppHelpers
import com.google.gson.reflect.TypeToken
import com.belnofen.design.R
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.deps.service.model.response.UserCenterInfo
import com.belnofen.design.deps.service.model.response.UserIdea
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.common.utils.Json
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity
import com.belnofen.design.module.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each ID gets its own RemoteViews and its own background jobs, so widgets never share
        // view state.
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Calls onUpdate directly instead of sending a broadcast. If no widget of this provider is
     * placed, the ID array is empty and nothing runs.
     */
    fun notifyUpdate(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, NormalWidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(provider)
        onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Returns an empty list when the cached string is empty or parses to null, so callers only
     * need an isEmpty check.
     */
    private fun getUserWorks(): List<UserIdea> {
        val items = mutableListOf<UserIdea>()
        if (AppSp.firstPageUserWorks.isNotEmpty()) {
            val type = object : TypeToken<MutableList<UserIdea>>() {}.type
            val parsed: List<UserIdea>? = Json.fromJson(AppSp.firstPageUserWorks, type)
            items.addAll(parsed ?: emptyList())
        }
        return items
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        // 构建RemoteViews
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget)

        
        // 处理未登录状态
        if (!UserAccountManager.isLogin()) {
            // The logged-out branch pushes once and returns, so the cached works list is never
            // read.
            views.setViewVisibility(R.id.iv_user_avatar, View.GONE)
            views.setTextViewText(R.id.tv_user_name, "")
            views.setTextViewText(R.id.tv_title, "一号设计作品")
            
            // 显示默认空状态
            views.setTextViewText(R.id.tv_empty_text, "登录后查看最近创作的作品")
            views.setViewVisibility(R.id.tv_empty_text, View.VISIBLE)
            views.setViewVisibility(R.id.ll_content, View.GONE)
            // 更新Widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
            return
        }
        
        // 已登录状态，显示用户头像
        val userInfo = UserAccountManager.userCenterInfo
        // With no cached user info the header keeps the layout defaults, but the works below are
        // still filled in.
        if (userInfo != null) {
            setUserClickPendingIntent(context, views)
            // Glide's blocking get() inside loadImageSync must not run on the main thread, so the
            // avatar loads on IO; it is set and the widget pushed again on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                // A null or empty avatar URL gives the placeholder drawable. A failed load returns
                // null, and then no avatar is set and no extra push happens.
                val avatarBitmap = loadImageSync(context, userInfo.avatar)
                avatarBitmap?.let { bitmap ->
                    withContext(Dispatchers.Main) {
                        views.setImageViewBitmap(R.id.iv_user_avatar, bitmap)
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    }
                }
            }
            views.setViewVisibility(R.id.iv_user_avatar, View.VISIBLE)
            views.setTextViewText(R.id.tv_user_name, userInfo.nickname)
            views.setTextViewText(R.id.tv_title, "的最新作品")
        }

        val userWorks = getUserWorks()
        // Logs the parsed list serialized back to JSON, not the raw cached string.
        AppHelpers.logDebug("NormalWidgetProvider   userWorks>>------- ", userWorks.toJson())
        
        // 如果作品列表为空，显示默认空状态
        if (userWorks.isEmpty()) {
            // Reached only when logged in. It uses its own message, distinct from the logged-out
            // prompt.
            views.setTextViewText(R.id.tv_empty_text, "暂无作品")
            views.setViewVisibility(R.id.tv_empty_text, View.VISIBLE)
            views.setViewVisibility(R.id.ll_content, View.GONE)
            // 更新Widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
            return
        }
        
        // 加载并显示作品图片
        val limitedWorks = userWorks.take(MAX_WIDGET_ITEMS)
        views.setViewVisibility(R.id.tv_empty_text, View.GONE)
        views.setViewVisibility(R.id.ll_content, View.VISIBLE)
        
        // 首先隐藏所有item
        hideAllItems(views)
        
        // Images load one after another, each blocking until done, and the widget is pushed only
        // once, after the last item is applied.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 使用Glide同步加载所有图片
                limitedWorks.forEachIndexed { index, userWork ->
                    if (index < MAX_WIDGET_ITEMS) {
                        // 后台线程：加载图片
                        val bitmap = loadImageSync(context, userWork.fileUrl)

                        // 主线程：应用数据
                        withContext(Dispatchers.Main) {
                            // If the bitmap is null, the slot keeps its layout image but still
                            // gets its name, status and click target.
                            bitmap?.let { img ->
                                views.setImageViewBitmap(IMAGE_VIEW_IDS[index], img)
                            }
                            views.setTextViewText(TEXT_VIEW_IDS[index], userWork.productName)

                            // A status of "generating" shows in-progress text and "failed" shows
                            // failure text. Any other value, including null, shows an empty
                            // string.
                            views.setTextViewText(
                                TEXT_STATUS_IDS[index],
                                if (userWork.generateStatus == "generating"){
                                    "生成中..."
                                }else if (userWork.generateStatus == "failed"){
                                    "生成失败"
                                }else {
                                    ""
                                }
                                
                            )
                            // INVISIBLE rather than GONE keeps the status line's space, so item
                            // heights stay aligned.
                            views.setViewVisibility(TEXT_STATUS_IDS[index], if (userWork.generateStatus == "generating" || userWork.generateStatus == "failed"){
                                View.VISIBLE
                            }else {
                                View.INVISIBLE
                            })
                            views.setViewVisibility(ITEM_CONTAINER_IDS[index], View.VISIBLE)
                            setItemClickPendingIntent(context, views, userWork, index)
                        }
                    }
                }
                // 更新Widget
                appWidgetManager.updateAppWidget(appWidgetId, views)
            } catch (e: Exception) {
                // Any exception stops the remaining items and also skips the final
                // updateAppWidget, so that widget keeps whatever it showed before.
                e.printStackTrace()
            }
        }
    }

    /**
     * Hidden items keep their slots, so shown works stay in fixed positions from the left.
     */
    private fun hideAllItems(views: RemoteViews) {
        ITEM_CONTAINER_IDS.forEach { itemId ->
            views.setViewVisibility(itemId, View.INVISIBLE)
        }
    }



    /**
     * Blocks the calling thread until Glide delivers a 100×100 center-cropped bitmap. Empty URLs
     * decode the placeholder resource without Glide, and any error yields null.
     */
    @SuppressLint("CheckResult")
    internal fun loadImageSync(context: Context, url: String?): Bitmap? {
        return try {
            if (url.isNullOrEmpty()) {
                BitmapFactory.decodeResource(context.resources, R.drawable.bg_default_placeholder)
            } else {
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .override(100, 100)
                    .submit()
                    .get()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    internal fun setItemClickPendingIntent(context: Context, views: RemoteViews, userWork: UserIdea, index: Int) {
        val intent = Intent(context, WorkDetailActivity::class.java).apply {
            putExtra("ideaId", userWork.ideaId)
            // The activity is started from outside an activity context, so it needs a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Codes 1000–1004 keep each item's PendingIntent separate. Otherwise FLAG_UPDATE_CURRENT
        // would overwrite one shared intent's ideaId, because the intents differ only in extras.
        // Item 0 shares code 1000 with the header, but the target activities differ, so they stay
        // distinct.
        val pendingIntent = PendingIntent.getActivity(
            context,
            index + 1000, // 每个item使用不同的请求码
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(ITEM_CONTAINER_IDS[index], pendingIntent)
    }
    private fun setUserClickPendingIntent(context: Context, views: RemoteViews) {
        val intent = Intent(context, HomeActivity::class.java).apply {
            // These tab extras are read by HomeActivity and passed through unchanged.
            putExtra("extra_tab_index", 2)
            putExtra("second_tab_index", 0)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val pendingIntent = PendingIntent.getActivity(
            context,
            1000,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The whole title row, not just the avatar, opens the home screen.
        views.setOnClickPendingIntent(R.id.ll_title, pendingIntent)
    }
    
    /**
     * The four ID lists are parallel and indexed by item position. Each must keep exactly
     * MAX_WIDGET_ITEMS entries in the same order, or indexing in updateAppWidget goes out of
     * bounds or mismatches views.
     */
    companion object {
        // 定义最多显示的Widget项数量常量
        private const val MAX_WIDGET_ITEMS = 5
        
        // 每个item容器的ID列表（ImageView和TextView的父容器）
        internal val ITEM_CONTAINER_IDS = listOf(R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5)
        
        // 图片控件的ID列表
        internal val IMAGE_VIEW_IDS = listOf(R.id.iv_work_1, R.id.iv_work_2, R.id.iv_work_3, R.id.iv_work_4, R.id.iv_work_5)
        
        // 文本控件的ID列表
        internal val TEXT_VIEW_IDS = listOf(R.id.tv_work_1, R.id.tv_work_2, R.id.tv_work_3, R.id.tv_work_4, R.id.tv_work_5)

        // 状态文本控件的ID列表
        internal val TEXT_STATUS_IDS = listOf(R.id.tv_status_1, R.id.tv_status_2, R.id.tv_status_3, R.id.tv_status_4, R.id.tv_status_5)

    }
}

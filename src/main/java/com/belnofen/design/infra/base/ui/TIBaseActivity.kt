/*
 * Base activity that locks portrait orientation, sends the system back press through
 * handleBackPressed, subscribes to topics() plus LOGIN_OUT on EventBus, and keeps itself in
 * AppRouter.ACTIVITY_STACK from onCreate until onDestroy. It routes its base context and Resources
 * through shared utilities so that an in-app font scale applies, while any configuration change
 * resets the scale to 1.0. The nested MyFragmentLifecycleCallback is registered for this
 * activity's fragments and their child fragments. It turns fragment lifecycle events into page
 * enter and leave reports for TIBaseFragment, keeping a page-id stack in companion state shared by
 * every activity. Registrations made in onCreate are undone in onDestroy.
 */
package com.belnofen.design.infra.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.belnofen.design.infra.common.router.AppRouter
import com.belnofen.design.infra.common.utils.attachActivityBaseContext
import com.belnofen.design.infra.common.utils.getResources
import com.belnofen.design.infra.common.utils.recreate
import com.belnofen.design.infra.event.bus.EventBus
import com.belnofen.design.infra.event.bus.EventDispatcher
import com.belnofen.design.infra.event.bus.EventObtain
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.sdk.umeng.UMInitHelper

abstract class TIBaseActivity : AppCompatActivity() {

  companion object {
    const val TAG = "Activity"
  }

  /**
   * Extra EventBus topics to subscribe to; onCreate always appends LOGIN_OUT, so an empty array
   * still receives logout events.
   */
  open fun topics(): Array<String> {
    return emptyArray()
  }

  open fun onEvent(event: EventObtain) {}

  open fun darkStatusBar(): Boolean = true
  open fun handleAllBack() = false
  open fun needFinishToReLogin() = true
  open fun handleBackPressed() = true
  open fun showCommandID() = true

  private val myFragmentLifecycleCallback = MyFragmentLifecycleCallback()
  /**
   * Logout is handled before the subclass sees the event: on LOGIN_OUT with needFinishToReLogin()
   * true the activity finishes, but every event, LOGIN_OUT included, is still forwarded to onEvent
   * afterwards.
   */
  private val eventDispatcher = object : EventDispatcher {
    override fun onEvent(event: EventObtain) {
      if (event.name == "LOGIN_OUT" && needFinishToReLogin()) {
        finish()
      }
      this@TIBaseActivity.onEvent(event)
    }
  }

  /**
   * Setting this writes the scale into the current Resources and then recreates the activity so
   * rebuilt views pick it up; onConfigurationChanged later forces the configuration back to 1.0.
   */
  var fontScale = 1.0f
    set(value) {
      field = value
      updateResourceConfiguration()
      recreate(this)
    }

  private fun immersionBar() {
    val bar = ImmersionBar.with(this)
    bar.statusBarColor(R.color.color_transparent)
    bar.statusBarDarkFont(darkStatusBar())
    bar.navigationBarDarkIcon(darkStatusBar())
    bar.barParams.navigationBarColor = Color.parseColor(navigationBarColor())
    bar.init()
  }

  private fun initBackPressed() {
    // The callback is created enabled, so it always consumes the back press; when
    // handleBackPressed() returns false nothing happens instead of the default back behaviour.
    onBackPressedDispatcher.addCallback(
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          if (handleBackPressed()) {
            finish()
          }
        }
      })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    TILog.i(TAG, "${this@TIBaseActivity::class.java.simpleName} onCreate")
    // Runs after super.onCreate, so subclasses that override requestOrientation can change or skip
    // the portrait lock.
    requestOrientation()
    initBackPressed()
    EventBus.get.register(topics() + "LOGIN_OUT", eventDispatcher)
    // The true flag makes the callbacks fire for nested child fragments too, so page tracking also
    // covers fragments hosted inside other fragments.
    supportFragmentManager.registerFragmentLifecycleCallbacks(
      myFragmentLifecycleCallback,
      true
    )
    AppRouter.ACTIVITY_STACK.add(this)

    // 打印当前字体缩放比例用于调试
    TILog.d("[BaseActivity] onCreate fontScale: ${resources.configuration.fontScale}")
  }

  @SuppressLint("SourceLockedOrientationActivity")
  open fun requestOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }

  open fun navigationBarColor(): String {
    return "#FFF8F7F9"
  }

  override fun onPause() {
    super.onPause()
    UMInitHelper.onPause(this)
  }

  override fun onResume() {
    super.onResume()
    UMInitHelper.onResume(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    TILog.i(TAG, "${this@TIBaseActivity::class.java.simpleName} onDestroy")
    // Mirrors the registrations from onCreate; a failure to unregister the fragment callbacks is
    // logged as a warning so teardown still completes.
    AppRouter.ACTIVITY_STACK.remove(this)
    EventBus.get.unregister(eventDispatcher)


    try {
      supportFragmentManager.unregisterFragmentLifecycleCallbacks(myFragmentLifecycleCallback)
    } catch (e: Exception) {
      TILog.w(TAG, "Failed to unregister fragment lifecycle callbacks: ${e.message}")
    }

  }

  /**
   * Reads companion state shared by all activities, so the result is the page of the
   * TIBaseFragment most recently resumed anywhere, not necessarily in this activity.
   */
  fun getCurrentPageId(): String? {
    return MyFragmentLifecycleCallback.currentPageId
  }

  override fun attachBaseContext(newBase: Context) {
    // The base context is replaced by the result of attachActivityBaseContext before super stores
    // it, so everything built from this activity's context uses the wrapped one.
    super.attachBaseContext(attachActivityBaseContext(newBase))
  }

  /**
   * 获取经应用内字体缩放处理后的 Resources
   */
  override fun getResources(): Resources {
    val resources: Resources = super.getResources()
    return getResources(this, resources)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // 🔥 每次配置变化时，始终强制重置 fontScale 为 1.0
    newConfig.fontScale = 1.0f
    resources.updateConfiguration(newConfig, resources.displayMetrics)
  }

  private fun updateResourceConfiguration() {
    try {
      // 更新当前Activity的配置
      val currentConfig = resources.configuration
      // Writes the in-app fontScale into the live configuration; any exception is logged and the
      // scale stays unapplied.
      currentConfig.fontScale = fontScale
      resources.updateConfiguration(currentConfig, resources.displayMetrics)
    } catch (e: Exception) {
      TILog.w(TAG, "Failed to update resource configuration: ${e.message}")
    }
  }

  class MyFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {

    companion object {
      const val TAG = "MyFragmentLifecycleCallback"
      /**
       * Companion members are static, so one page-id stack and one current page are shared by
       * every activity and fragment that uses this callback class.
       */
      var currentPageId: String? = null
      var pageIdList: MutableList<String> = mutableListOf()
      val viewPagerPageIds: List<String>
        get() = listOf("", "")
      val excludePageIds: List<String>
        get() = emptyList()
    }

    /**
     * Called with force=false when a view is created and with force=true on resume; only a forced
     * call stamps enterTimeStamp and calls the fragment's reportOnPageEnter, and the id is pushed
     * only when forced or listed in viewPagerPageIds.
     */
    private fun reportOnPageEnter(f: Fragment, force: Boolean = false) {
      val fragmentClassName = f::class.simpleName
      val fragment = if (f is TIBaseFragment) f else null
      fragment?.let {
        val pageId = it.pageId
        if (excludePageIds.contains(pageId)) return
        if (pageId.isNotEmpty()) {
          // The previous page is chosen before this id is pushed: the fragment's own lastPageId if
          // set, else the top of pageIdList, else null. Example: list [A, B] and fragment C with
          // an empty lastPageId gives B, and the list then becomes [A, B, C].
          val lastPageId = if (it.lastPageId.isNotEmpty()) {
            it.lastPageId
          } else if (pageIdList.isNotEmpty()) {
            pageIdList.last()
          } else {
            null
          }

          val activityName = (it.requireActivity())::class.simpleName
          TILog.d(TAG, "[onFragmentViewCreated] $fragmentClassName, this pageId: $pageId, activity: $activityName, lastPageId: $lastPageId")

          // add pageId to list when forced or if it is a viewPager page
          if (force || viewPagerPageIds.contains(pageId)) {
            pageIdList.add(pageId)
          }

          if (force) {
            // A page entering on top of itself reports no previous page; for example list [A, C]
            // when C resumes again gives lastPageId C, so null is passed.
            val finalLastPageId = if (lastPageId == pageId) {
              null
            } else {
              lastPageId
            }
            it.enterTimeStamp = System.currentTimeMillis()

            it.reportOnPageEnter(pageId, finalLastPageId)
          }
        }
      }
    }

    /**
     * Counterpart of reportOnPageEnter: force=true comes from onFragmentPaused and force=false
     * from onFragmentViewDestroyed.
     */
    private fun reportOnPageLeave(f: Fragment, force: Boolean = false) {
      val fragmentClassName = f::class.simpleName
      val fragment = if (f is TIBaseFragment) f else null
      fragment?.let {
        val pageId = it.pageId
        if (excludePageIds.contains(pageId)) return
        if (pageId.isNotEmpty()) {
          var lastPageId: String? = null
          if (pageIdList.isNotEmpty()) {
            // Unless the fragment's own lastPageId is set, the previous page is the entry just
            // below the last occurrence of this id, and an index of 0 or -1 leaves it null.
            // Example: [A, B, C] leaving C gives B and leaves [A, B], since remove deletes the
            // first matching entry.
            val index = pageIdList.lastIndexOf(pageId)
            if (it.lastPageId.isNotEmpty()) {
              lastPageId = it.lastPageId
            } else if (index > 0) {
              lastPageId = pageIdList[index - 1]
            }

            if (force || viewPagerPageIds.contains(pageId)) {
              pageIdList.remove(pageId)
            }
          }

          // The period runs from the enterTimeStamp set by the last forced enter and is only
          // written to the log.
          val pageEnterTimeStamp = it.enterTimeStamp
          val period = System.currentTimeMillis() - pageEnterTimeStamp

          val activityName = (it.requireActivity())::class.simpleName
          TILog.i(TAG, "[onFragmentViewDestroyed] $fragmentClassName, this pageId: $pageId, activity: $activityName, period: $period, lastPageId: $lastPageId")
          if (force) {
            val realLastPageId = if (lastPageId == pageId) {
              null
            } else {
              lastPageId
            }
          }
        }
      }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
      super.onFragmentViewDestroyed(fm, f)
      reportOnPageLeave(f, false)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
      super.onFragmentPaused(fm, f)
      reportOnPageLeave(f, true)
    }

    /**
     * The enter report runs first, so setPageIdList receives the list that already holds this
     * page, and currentPageId is updated last.
     */
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
      reportOnPageEnter(f, true)
      val fragment = if (f is TIBaseFragment) f else null
      fragment?.let {
        it.setPageIdList(pageIdList)
        currentPageId = it.pageId
      }
      super.onFragmentResumed(fm, f)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
      super.onFragmentStarted(fm, f)
      val fragment = if (f is TIBaseFragment) f else null
      fragment?.let {
        it.agentEnterTs = System.currentTimeMillis()
      }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
      super.onFragmentStopped(fm, f)
      val fragment = if (f is TIBaseFragment) f else null
      fragment?.let {
        // Visible time adds up over each start/stop pair: started at 1000 and stopped at 4000 adds
        // 3000 ms to agentStayDuration.
        it.agentStayDuration =
          it.agentStayDuration + (System.currentTimeMillis() - it.agentEnterTs)
      }
    }

    override fun onFragmentViewCreated(
      fm: FragmentManager,
      f: Fragment,
      v: View,
      savedInstanceState: Bundle?
    ) {
      super.onFragmentViewCreated(fm, f, v, savedInstanceState)
      // View creation reports without force, so it only logs and pushes ids found in
      // viewPagerPageIds; the enter report itself waits for onFragmentResumed.
      reportOnPageEnter(f, false)
    }
  }
}

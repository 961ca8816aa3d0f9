/*
 * Keeps a stack of every live activity by acting as process-wide lifecycle callbacks.
 * onActivityCreated pushes each new activity and then forwards the event to the optional callback,
 * and onActivityDestroyed removes it. Index 0 is the oldest activity still alive and the top is
 * the newest. Tracking begins only after register has been called. The finish methods take entries
 * off the stack before calling finish.
 */
package com.belnofen.design.infra.base.ui.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * 统一管理栈内的activity
 */
object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    interface CustomCallback{
        fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?){

        }
    }
    /**
     * Set by register and replaced on each call; unRegister leaves it as it is.
     */
    var callback:CustomCallback? = null
    /**
     * Public and mutable. Entries are in creation order.
     */
    var stack: Stack<Activity> = Stack<Activity>()

    fun addActivity(activity: Activity?) {
        // Accepts null. Stack does not deduplicate, so adding an activity twice stores it twice.
        stack.add(activity)
    }

    operator fun contains(activity: Activity): Boolean {
        return stack.contains(activity)
    }

    /**
     * 结束当前Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // Removing first means the later onActivityDestroyed finds nothing to remove. Only the
            // first occurrence is dropped.
            stack.remove(activity)
            activity.finish()
        }
    }


    /**
     * 结束指定类名的Activity
     */
    fun finishActivityClass(cls: Class<Activity>?) {
        if (cls != null) {
            // The iterator's remove lets entries be dropped during the loop without a
            // ConcurrentModificationException.
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Matches the exact class only, so subclasses of cls are not finished.
                if (activity.javaClass == cls) {
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }

    /**
     * 结束所有activity
     */
    fun finishAllActivity() {
        while (!stack.isEmpty()) {
            // Pop runs before finish, so the stack empties from the top down and the newest
            // activity is finished first.
            val activity = stack.pop()
            activity.finish()
        }
    }

    val bottomActivity: Activity?
        /**
         * 获取栈底部activity
         */
        get() {
            if (!stack.isEmpty()) {
                return stack.firstElement()
            }
            return null
        }
    val stackActivityCount: Int
        /**
         * 获取堆栈中activity个数
         */
        get() = stack.size

    val topActivity: Activity?
        /**
         * 获取栈顶activity
         */
        get() {
            if (!stack.isEmpty()) {
                return stack.peek()
            }
            return null
        }

    fun isEmpty(): Boolean {
        return stack.isEmpty()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
        // The callback runs after the push, so topActivity already returns the new activity.
        callback?.onActivityCreated(activity,savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    fun register(app: Application,callback: CustomCallback) {
        app.registerActivityLifecycleCallbacks(this)
        this.callback = callback
    }

    fun removeActivity(activity: Activity?):Boolean {
      return  stack.remove(activity)
    }
    fun searchActivity(activity: Activity?):Int {
       // Stack.search counts 1-based from the top: the top activity gives 1, the next gives 2, and
       // an absent one gives -1.
       return stack.search(activity)
    }

    fun unRegister(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
    }
}

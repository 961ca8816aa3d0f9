/*
 * Hosts a single fragment inside a FrameLayout built in code. onCreate creates the container with
 * a generated view id and places the fragment from createFragment, using the intent extras as its
 * arguments. It then calls the cropFragmentSize hook. addFragment and changeFragment reuse that
 * id, so they only reach the container after onCreate has run. Back handling goes to the held
 * fragment first.
 */
package com.belnofen.design.infra.base.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

abstract class TIBaseContainerActivity : TIBaseActivity() {

    lateinit var content: FrameLayout
    private var containerID: Int = 0
    var fragment: TIBaseFragment? = null

    abstract fun createFragment(): TIBaseFragment
    open fun cropFragmentSize(content: FrameLayout): FrameLayout {
        return content
    }

    override fun handleAllBack(): Boolean {
        return fragment?.handleAllBack() ?: false
    }

    /**
     * Returns false when the fragment consumes the press; otherwise it passes on the parent's
     * result.
     */
    override fun handleBackPressed(): Boolean {
        if (fragment?.handleBackPress() == true) {
            return false
        }
        val parent = super.handleBackPressed()
        if (!parent) {
            return false
        }
        return true
    }

    fun addFragment(fragment: TIBaseFragment) {
        supportFragmentManager.beginTransaction().apply {
            // Commits with state loss allowed, so a call made after state is saved still runs but
            // may not survive a restore.
            add(containerID, fragment)
            commitAllowingStateLoss()
        }
    }

    fun changeFragment(fragment: TIBaseFragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(containerID, fragment)
            commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        content = FrameLayout(this)
        // A generated id keeps the container from clashing with ids from inflated layouts.
        containerID = View.generateViewId()
        content.id = containerID
        setContentView(content)

        fragment = createFragment()
        fragment!!.arguments = intent.extras

        supportFragmentManager.beginTransaction().apply {
            replace(content.id, fragment!!)
            commitAllowingStateLoss()
        }

        cropFragmentSize(content)
    }
}

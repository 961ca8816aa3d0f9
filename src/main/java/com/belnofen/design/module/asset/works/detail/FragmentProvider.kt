/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}

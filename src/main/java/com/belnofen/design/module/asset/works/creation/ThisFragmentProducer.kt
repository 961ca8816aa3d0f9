/*
 * Function object that always returns the fragment it was constructed with.
 */
package com.belnofen.design.module.asset.works.creation

import androidx.fragment.app.Fragment

internal class ThisFragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment = thisViewModels
}

/*
 * Acts as a callable ViewModelProvider.Factory producer that is evaluated afresh on each invoke;
 * the first call forces the owner lazy to resolve.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/** Supplies the owner's default factory, falling back to the fragment's own. */
class WorkDetailFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // If the owner lacks HasDefaultViewModelProviderFactory, the supplied fragment's default
        // factory is used, so a non-null factory is always returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

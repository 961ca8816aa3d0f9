/*
 * Acts as a callable CreationExtras producer that is evaluated afresh on each invoke, so an
 * instance can be passed anywhere a () -> CreationExtras lambda is expected.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/** Supplies creation extras: the producer's if given, else the owner's defaults, else empty. */
class WorkDetailFragmentCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer wins outright, and this call then never reads the owner lazy.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        // An owner without HasDefaultViewModelProviderFactory falls through to
        // CreationExtras.Empty instead of failing.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

/*
 * Supplies the CreationExtras used when a ViewModel is created. A producer given by the caller
 * wins; otherwise the owner's default extras are used, and CreationExtras.Empty when the owner
 * provides no defaults.
 */
package com.belnofen.design.module.asset.works.creation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras =
        if (extrasProducer != null) {
            extrasProducer()
                    ?: ownerDelegate.value.let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)
                            ?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty
                }
        } else {
            // Reading ownerDelegate.value initialises the Lazy, so the owner is resolved on first
            // invocation and not at construction.
            ownerDelegate.value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
            }
        }
}

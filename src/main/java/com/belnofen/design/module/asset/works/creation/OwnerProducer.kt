/*
 * Function object that defers to the given lambda each time a ViewModelStoreOwner is requested.
 */
package com.belnofen.design.module.asset.works.creation

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/*
 * Casts the producer's result to ViewModelStoreOwner on each call. Any other object throws
 * ClassCastException.
 */
package com.belnofen.design.module.asset.works.operation.detail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner

}

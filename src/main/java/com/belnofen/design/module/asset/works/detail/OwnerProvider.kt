/*
 * Adapts any no-argument producer into a function typed to return a ViewModelStoreOwner.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast is unchecked, so a producer that returns something other than an owner throws
        // ClassCastException here.
        return ownerProducer() as ViewModelStoreOwner
    }

}

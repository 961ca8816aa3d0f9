/*
 * Yields the ViewModelStore of a lazily resolved owner; the first invoke forces the lazy, and
 * later calls reuse that owner.
 */
package com.belnofen.design.module.asset.works.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

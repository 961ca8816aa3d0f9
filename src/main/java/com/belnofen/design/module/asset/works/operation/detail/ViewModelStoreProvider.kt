/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on first call and reusing it
 * afterwards.
 */
package com.belnofen.design.module.asset.works.operation.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}

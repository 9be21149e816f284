/*
 * Chooses the ViewModelProvider.Factory: the lazily resolved owner's default factory when that
 * owner provides one, and otherwise the default factory of the given fragment.
 */
package com.lanlatix.alrivio.room.operate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure20(private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory>
    {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value runs the owner producer if the Lazy is not yet resolved, so the owner is
    // created on demand rather than at construction.
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory) {
    owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory } else {
    fragment.defaultViewModelProviderFactory } } }

/*
 * Produces the CreationExtras for creating a view model: a non-null result from the optional
 * producer wins, and otherwise extras come from the lazily resolved owner.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras>  {
  override fun invoke(): CreationExtras {
    // A null producer, or one that returns null, falls through to this block, and only then is
    // ownerDelegate resolved.
    return extrasProducer?.invoke() ?: run {
    val owner = ownerDelegate.value
    // An owner without a default factory contributes no extras, so the result is
    // CreationExtras.Empty.
    if (owner is HasDefaultViewModelProviderFactory) {
    owner.defaultViewModelCreationExtras ?: CreationExtras.Empty } else {
    CreationExtras.Empty } } } }

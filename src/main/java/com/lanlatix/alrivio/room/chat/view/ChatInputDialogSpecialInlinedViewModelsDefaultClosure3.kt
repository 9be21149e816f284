/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on first access.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatInputDialogSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore by ({ ownerDelegate.value.viewModelStore })

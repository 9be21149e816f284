/*
 * Exposes DialogChatMessageInputBinding::bind as a shared function object that binds a View.
 */
package com.lanlatix.alrivio.room.chat.view

import android.view.View
import com.lanlatix.alrivio.room.databinding.DialogChatMessageInputBinding

internal object ChatInputDialogBindingClosure2 : (View) -> DialogChatMessageInputBinding by DialogChatMessageInputBinding::bind

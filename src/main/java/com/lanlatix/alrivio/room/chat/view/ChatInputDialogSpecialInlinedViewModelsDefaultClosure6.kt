/*
 * Returns the same fragment, captured at construction, on every call.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.fragment.app.Fragment

class ChatInputDialogSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment by ({ fragment })

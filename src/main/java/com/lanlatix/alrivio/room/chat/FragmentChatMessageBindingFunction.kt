/*
 * Binds an already inflated view to FragmentChatMessageBinding; the view must contain the layout's
 * views, or bind throws.
 */
package com.lanlatix.alrivio.room.chat

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentChatMessageBinding

internal object FragmentChatMessageBindingFunction : (View) -> FragmentChatMessageBinding {
    override fun invoke(view: View): FragmentChatMessageBinding {
        return FragmentChatMessageBinding.bind(view)
    }
}

/*
 * Picks a ViewComponent's ViewModelStoreOwner: its fragment if set, else its activity, throwing
 * NullPointerException when both are null.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class RoomGiftCompSpecialInlinedViewModelsDefaultClosure7(private val component: ViewComponent) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return component.fragment
            ?: component.activity!!
    }
}

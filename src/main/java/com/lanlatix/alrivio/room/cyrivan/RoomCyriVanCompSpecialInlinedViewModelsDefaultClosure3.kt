/*
 * Chooses the view model owner: the component's fragment when there is one, otherwise its
 * activity, which must not be null.
 */
package com.lanlatix.alrivio.room.cyrivan

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class RoomCyriVanCompSpecialInlinedViewModelsDefaultClosure3(private val component: ViewComponent) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = component.fragment ?: component.activity!!
}

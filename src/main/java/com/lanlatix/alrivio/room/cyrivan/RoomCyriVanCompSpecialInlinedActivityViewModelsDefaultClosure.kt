/*
 * Returns the view model store of the component's activity, and throws if the component has no
 * activity.
 */
package com.lanlatix.alrivio.room.cyrivan

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class RoomCyriVanCompSpecialInlinedActivityViewModelsDefaultClosure(private val component: ViewComponent) : () -> ViewModelStore {
    override fun invoke() = component.activity!!.viewModelStore
}

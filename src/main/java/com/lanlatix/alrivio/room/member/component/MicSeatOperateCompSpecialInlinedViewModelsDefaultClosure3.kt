/*
 * Picks which ViewModelStoreOwner a ViewComponent's view models are stored under, checking its
 * fragment before its activity.
 */
package com.lanlatix.alrivio.room.member.component

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class MicSeatOperateCompSpecialInlinedViewModelsDefaultClosure3(
    private val thisViewModels: ViewComponent
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Prefer the hosting fragment, fall back to the activity
        val fragment = thisViewModels.fragment
        if (fragment != null) return fragment
        val activity = thisViewModels.activity
        // Throws a NullPointerException when the component has neither a fragment nor an activity.
        return activity!!
    }
}

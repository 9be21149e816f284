package com.lanlatix.alrivio.room.car

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class RoomCarCompSpecialInlinedViewModelsDefaultClosure(
    private val component: ViewComponent
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Tries the fragment first and falls back to the activity; throws NullPointerException when both are null.
        return component.fragment ?: component.activity!!
    }
}

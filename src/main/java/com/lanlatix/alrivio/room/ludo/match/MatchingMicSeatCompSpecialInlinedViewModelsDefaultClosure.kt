package com.lanlatix.alrivio.room.ludo.match

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class MatchingMicSeatCompSpecialInlinedViewModelsDefaultClosure(
    private val component: ViewComponent
) : () -> ViewModelStoreOwner {
    // Falls back to the component's activity when it has no fragment owner.
    override fun invoke(): ViewModelStoreOwner = component.fragment ?: component.activity!!
}

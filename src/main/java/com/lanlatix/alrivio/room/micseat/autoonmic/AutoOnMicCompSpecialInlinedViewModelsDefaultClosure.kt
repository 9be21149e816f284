package com.lanlatix.alrivio.room.micseat.autoonmic

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class AutoOnMicCompSpecialInlinedViewModelsDefaultClosure(
    val component: ViewComponent
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The component's own store owner wins; if absent, the host owner is required and a null
        // host throws.
        return component.getViewModelStoreOwner() ?: component.getHostViewModelStoreOwner()!!
    }
}

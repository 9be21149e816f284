package com.lanlatix.alrivio.room.micseat.autoonmic

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class AutoOnMicCompSpecialInlinedViewModelsDefaultClosure(
    val component: ViewComponent
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The host fragment's store, else the activity's; a component with neither host throws.
        return component.viewModelStoreOwner
    }
}

package com.lanlatix.alrivio.zalvovo.chat.component

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ZalvoVoLandScapeChatCompSpecialInlinedActivityViewModelsDefaultClosure(private val component: ViewComponent) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return component.activity!!.viewModelStore
    }
}

/*
 * Supplies the attached activity's ViewModelStore on demand, so resolved view models share that
 * activity's scope.
 */
package com.lanlatix.alrivio.search

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class SearchCompSpecialInlinedActivityViewModelsDefaultClosure(val component: ViewComponent) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return component.activity!!.viewModelStore
    }

}

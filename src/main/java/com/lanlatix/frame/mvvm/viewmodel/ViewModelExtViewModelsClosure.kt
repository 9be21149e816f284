/*
 * Chooses the store owner for viewModels: the parent fragment if there is one, otherwise the
 * activity, which must be non-null at call time.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class ViewModelExtViewModelsClosure(
    private val component: ViewComponent
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return component.parentFragment ?: component.activity!!
    }
}

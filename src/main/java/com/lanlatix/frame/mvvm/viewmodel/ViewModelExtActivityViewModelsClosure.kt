/*
 * Supplies the ViewModelStore of the component's activity for activity-scoped ViewModels, and
 * throws if the activity is null when invoked.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ViewModelExtActivityViewModelsClosure(
    private val component: ViewComponent
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return component.activity!!.viewModelStore
    }
}

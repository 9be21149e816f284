/*
 * Supplies the ViewModelStore of the component's host activity, scoping view models to that
 * activity; if activity is null, invoke throws NullPointerException.
 */
package com.lanlatix.alrivio.couple.comp

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class LoveHouseCoupleCardCompSpecialInlinedActivityViewModelsClosure2(private val component: ViewComponent) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = component.activity!!.viewModelStore
}

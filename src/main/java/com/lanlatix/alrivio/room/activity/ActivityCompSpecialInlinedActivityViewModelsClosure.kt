/*
 * Supplies the view model store of the component's host activity, scoping view models to that
 * activity.
 */
package com.lanlatix.alrivio.room.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ActivityCompSpecialInlinedActivityViewModelsClosure(val component: ViewComponent) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws NullPointerException if the component has no activity, so invoke only once one is
        // attached.
        val activity: ComponentActivity = component.activity!!
        return activity.viewModelStore
    }
}

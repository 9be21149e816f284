/*
 * Supplies the host activity's view model store; throws NullPointerException if the component has
 * no activity.
 */
package com.lanlatix.alrivio.room.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ActivityCompSpecialInlinedActivityViewModelsClosure2(val component: ViewComponent) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val activity: ComponentActivity = component.activity!!
        return activity.viewModelStore
    }
}

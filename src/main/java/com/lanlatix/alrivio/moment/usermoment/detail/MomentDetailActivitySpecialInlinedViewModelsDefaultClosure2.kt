/*
 * Supplies the activity's ViewModelStore on invoke, so view models resolved through it are kept in
 * the activity's store.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MomentDetailActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}

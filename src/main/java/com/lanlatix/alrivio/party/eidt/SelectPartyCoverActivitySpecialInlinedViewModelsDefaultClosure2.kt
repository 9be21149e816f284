/*
 * Returns the activity's ViewModelStore, so view models obtained through it are kept in that
 * activity's store.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SelectPartyCoverActivitySpecialInlinedViewModelsDefaultClosure2(

    private val activity: ComponentActivity

) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = activity.viewModelStore

}

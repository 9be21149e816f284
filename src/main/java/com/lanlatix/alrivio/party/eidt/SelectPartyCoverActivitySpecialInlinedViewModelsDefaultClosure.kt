/*
 * Returns the given activity's defaultViewModelProviderFactory, which is read when invoked rather
 * than captured at construction.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SelectPartyCoverActivitySpecialInlinedViewModelsDefaultClosure(

    private val activity: ComponentActivity

) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}

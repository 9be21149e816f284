/*
 * Producer that returns the activity's default ViewModelProvider.Factory, for code that looks up a
 * ViewModel factory lazily.
 */
package com.lanlatix.alrivio.backpack

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BackpackActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

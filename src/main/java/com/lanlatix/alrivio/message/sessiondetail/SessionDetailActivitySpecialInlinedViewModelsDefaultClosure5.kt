/*
 * Hands back the activity's view model store, fetched from the activity when invoked rather than
 * when constructed.
 */
package com.lanlatix.alrivio.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SessionDetailActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}

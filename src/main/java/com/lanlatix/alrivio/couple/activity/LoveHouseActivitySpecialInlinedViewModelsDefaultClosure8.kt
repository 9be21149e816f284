/*
 * Returns the activity's ViewModelStore, reading the property on each call rather than storing it
 * at construction.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure8(private val viewModelsActivity: ComponentActivity) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return viewModelsActivity.viewModelStore
    }
}

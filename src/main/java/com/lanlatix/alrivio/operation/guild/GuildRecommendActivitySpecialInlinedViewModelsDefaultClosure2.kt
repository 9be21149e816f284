/*
 * Returns the activity's ViewModelStore when invoked, giving view model lookups the store scoped
 * to that activity.
 */
package com.lanlatix.alrivio.operation.guild

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GuildRecommendActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Supplies the activity's default ViewModelProvider.Factory when invoked, so view model lookups
 * use the factory the activity provides.
 */
package com.lanlatix.alrivio.operation.guild

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GuildRecommendActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

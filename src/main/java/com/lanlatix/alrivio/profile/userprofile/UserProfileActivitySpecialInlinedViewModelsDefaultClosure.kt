/*
 * Defers reading the activity's default ViewModelProvider.Factory until invoked, so the factory is
 * fetched when a view model is created, not at construction.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UserProfileActivitySpecialInlinedViewModelsDefaultClosure(activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    val activity: ComponentActivity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

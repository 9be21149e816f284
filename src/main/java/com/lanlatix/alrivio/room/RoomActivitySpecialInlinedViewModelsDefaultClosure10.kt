/*
 * Returns the activity's default ViewModelProvider.Factory whenever invoked, deferring the lookup
 * until a view model is first requested.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RoomActivitySpecialInlinedViewModelsDefaultClosure10(
	private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}

/*
 * Each invocation returns the activity's default ViewModelProvider.Factory, read at call time
 * rather than captured when constructed.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RoomActivitySpecialInlinedViewModelsDefaultClosure13(
	private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}

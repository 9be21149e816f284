/*
 * Hands back the activity's default ViewModelProvider.Factory on each call, reading it lazily
 * instead of at construction time.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RoomActivitySpecialInlinedViewModelsDefaultClosure(
	private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}

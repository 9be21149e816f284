/*
 * Returns the activity's ViewModelStore on demand, tying any view models created through it to
 * that activity.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RoomActivitySpecialInlinedViewModelsDefaultClosure14(
	private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}

/*
 * Lazily supplies the activity's own ViewModelStore, so view models obtained through it share the
 * activity's scope.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RoomActivitySpecialInlinedViewModelsDefaultClosure11(
	private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}

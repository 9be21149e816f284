/*
 * Supplies the activity's ViewModelStore lazily, giving view models built with it the same scope
 * as the activity.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RoomActivitySpecialInlinedViewModelsDefaultClosure2(
	private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}

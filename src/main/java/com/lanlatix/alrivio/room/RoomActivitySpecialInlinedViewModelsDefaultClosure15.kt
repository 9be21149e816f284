/*
 * Returns the extras from extrasProducer when it exists and yields non-null, and otherwise falls
 * back to the activity's default creation extras.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RoomActivitySpecialInlinedViewModelsDefaultClosure15(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val activity: ComponentActivity,
) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}

/*
 * Calls the optional extrasProducer. A missing producer or a null result makes it return the
 * activity's default creation extras instead.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RoomActivitySpecialInlinedViewModelsDefaultClosure3(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val activity: ComponentActivity,
) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}

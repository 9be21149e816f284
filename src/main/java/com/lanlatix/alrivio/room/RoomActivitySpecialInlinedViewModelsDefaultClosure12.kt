/*
 * Produces CreationExtras by calling extrasProducer first. When that producer is null or returns
 * null, the activity's default creation extras are used.
 */
package com.lanlatix.alrivio.room

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RoomActivitySpecialInlinedViewModelsDefaultClosure12(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val activity: ComponentActivity,
) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}

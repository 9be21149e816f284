/*
 * Obtains the store owner by running the captured ownerProducer on each invocation, without
 * storing the result.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.lifecycle.ViewModelStoreOwner

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner>
{
    override fun invoke(): ViewModelStoreOwner = ownerProducer()


}

/*
 * Adapts an owner producer into a producer that calls ownerProducer on every invocation.
 */
package com.lanlatix.alrivio.room.migrab

import androidx.lifecycle.ViewModelStoreOwner

class EldeViaRoomFragmentSpecialInlinedViewModelsDefaultClosure2(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner by { ownerProducer() }

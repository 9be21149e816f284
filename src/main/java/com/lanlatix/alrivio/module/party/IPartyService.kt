/*
 * Declares the party feature's service, which may build a view for a ViewModelStoreOwner and
 * return it as a lifecycle listener.
 */
package com.lanlatix.alrivio.module.party

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import applifecycle.AppLifecycleListener

interface IPartyService : ServiceProvider<IPartyService> {
    fun createPartyView(owner: ViewModelStoreOwner): AppLifecycleListener?
}

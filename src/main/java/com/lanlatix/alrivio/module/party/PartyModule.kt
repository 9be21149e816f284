package com.lanlatix.alrivio.module.party

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import applifecycle.AppLifecycleListener

object PartyModule : BaseDynamicModule<IPartyService>(IPartyService::class), IPartyService {
    override fun getFeatureName(): String {
        return "party"
    }

    override fun emptyService(): IPartyService {
        return object:IPartyService{
            override fun getService(): IPartyService? {
                return null
            }

            override fun createPartyView(owner: ViewModelStoreOwner): AppLifecycleListener? {
                return null
            }

        }
    }

    override fun createPartyView(owner: ViewModelStoreOwner): AppLifecycleListener? {
        // Calls whatever getService returns; when that is the empty service, the result is null.
        return getService().createPartyView(owner)
    }
}

/*
 * Registers the party feature under the name "party" and passes view creation on to the service
 * that the base module supplies. createService builds a fallback implementation whose calls all
 * return null.
 */
package com.lanlatix.alrivio.module.party

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import applifecycle.AppLifecycleListener

object PartyModule : BaseDynamicModule<IPartyService>(IPartyService::class), IPartyService {
    override val featureName: String
        get() = "party"

    /**
     * The fallback reports no inner service and creates no view, so callers of createPartyView
     * must be ready for null.
     */
    override fun createService(): IPartyService {
        return object:IPartyService{
            override val service: IPartyService?
                get() = null

            override fun createPartyView(owner: ViewModelStoreOwner): AppLifecycleListener? {
                return null
            }

        }
    }

    override fun createPartyView(owner: ViewModelStoreOwner): AppLifecycleListener? {
        // Calls whatever service returns; when that is the empty service, the result is null.
        return service.createPartyView(owner)
    }
}

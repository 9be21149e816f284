/*
 * Exposes IAnchorService as a single object by forwarding each call to the inherited service
 * property. Return values are passed back unchanged. Callers go through this object and never
 * choose an implementation themselves. When createService's object is the one in use, handlers do
 * nothing, the view model lookup yields null and fetching messages fails. Callers must therefore
 * handle null and Failure results.
 */
package com.lanlatix.alrivio.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import anchormessage.AnchorMessage
import app.anchor.service.AnchorService
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import app.settings.Result2

/**
 * Delegates every call to the loaded feature service; createService supplies the fallback when the
 * feature is not available.
 */
object AnchorModule : BaseDynamicModule<IAnchorService>(IAnchorService::class), IAnchorService {

    /**
     * The name "anchor" is fixed and is given to the base module as this feature's name.
     */
    override val featureName: String
        get() = "anchor"

    override fun handleInviteMessage(message: AnchorMessage) {
        service.handleInviteMessage(message)
    }

    override fun handleCostRemovedMessage(message: AnchorMessage) {
        service.handleCostRemovedMessage(message)
    }

    override fun clearAnchorState() {
        service.clearAnchorState()
    }

    override fun handleExitAgencyMessage(message: AnchorMessage) {
        service.handleExitAgencyMessage(message)
    }

    /**
     * Returns null whenever the underlying service has no view model, including under the
     * fallback.
     */
    override fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorService? {
        return service.getAnchorViewModel(owner)
    }

    override fun handleBeReportedMessage(message: AnchorMessage) {
        service.handleBeReportedMessage(message)
    }

    override fun handleSalaryAckMessage(message: AnchorMessage) {
        service.handleSalaryAckMessage(message)
    }

    override fun handleReplyMessage(message: AnchorMessage) {
        service.handleReplyMessage(message)
    }

    override suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>> {
        return service.fetchAnchorMessages()
    }

    override fun handleSvipMessage(message: AnchorMessage) {
        service.handleSvipMessage(message)
    }

    override fun handleWealthyLevelChangeMessage(message: AnchorMessage) {
        service.handleWealthyLevelChangeMessage(message)
    }

    override fun handleSvipLevelChangeMessage(message: AnchorMessage) {
        service.handleSvipLevelChangeMessage(message)
    }

    /**
     * Calls that omit id get 0, because overrides inherit the default declared on
     * IAnchorService.reportAnchorAction.
     */
    override fun reportAnchorAction(action: AnchorActionType, id: Long) {
        service.reportAnchorAction(action, id)
    }

    /**
     * The fallback has empty handlers and keeps no state. Calls made through it are harmless, but
     * they are dropped silently.
     */
    override fun createService(): IAnchorService = object : IAnchorService {
        override fun handleInviteMessage(message: AnchorMessage) {
        }

        override fun handleCostRemovedMessage(message: AnchorMessage) {
        }

        override fun clearAnchorState() {
        }

        override fun handleExitAgencyMessage(message: AnchorMessage) {
        }

        override fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorService? {
            return null
        }

        override fun handleBeReportedMessage(message: AnchorMessage) {
        }

        // The fallback's own service is null, so it never points to any further provider.
        override val service: IAnchorService?
            get() = null

        override fun handleSalaryAckMessage(message: AnchorMessage) {
        }

        override fun handleReplyMessage(message: AnchorMessage) {
        }

        override suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>> {
            // Fetching is the only fallback call that reports a problem: it returns Failure
            // carrying AABModuleNotInitError instead of an empty list.
            return Result2.Failure(AABModuleNotInitError())
        }

        override fun handleSvipMessage(message: AnchorMessage) {
        }

        override fun handleWealthyLevelChangeMessage(message: AnchorMessage) {
        }

        override fun handleSvipLevelChangeMessage(message: AnchorMessage) {
        }

        override fun reportAnchorAction(action: AnchorActionType, id: Long) {
        }
    }
}

/*
 * A thin delegation layer: every method forwards to the anchor manager except getAnchorViewModel,
 * which goes through ViewModelProvider, and service, which returns this object. Nine handler
 * methods share one manager call, so a new message kind is handled by adding another handler that
 * forwards to it.
 */
package com.lanlatix.alrivio.anchor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import anchormessage.AnchorMessage
import app.anchor.service.AnchorService
import com.lanlatix.alrivio.anchor.manager.anchorManager
import com.lanlatix.alrivio.anchor.viewmodel.AnchorViewModel
import com.lanlatix.alrivio.module.anchor.IAnchorService
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import app.settings.Result2

/**
 * The anchor feature behind AnchorModule. A message the home screen hands on, whichever handler it comes
 * through, goes to the anchor manager, which shows the dialog of its own kind, one at a time.
 */
internal class AnchorServiceImpl : IAnchorService {

    override fun handleInviteMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun handleCostRemovedMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun clearAnchorState() = anchorManager.clear()

    override fun handleExitAgencyMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    /**
     * ViewModelProvider returns the AnchorViewModel already held in the owner's ViewModelStore or
     * creates one, so calls with the same owner share one instance. It is handed out typed as the
     * AnchorService interface.
     */
    override fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorService {
        return ViewModelProvider(owner).get(AnchorViewModel::class.java)
    }

    override fun handleBeReportedMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun handleSalaryAckMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun handleReplyMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    /**
     * The only suspending member; its Result2 comes straight from the manager.
     */
    override suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>> = anchorManager.getAnchorMessages()

    override fun handleSvipMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun handleWealthyLevelChangeMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun handleSvipLevelChangeMessage(message: AnchorMessage) = anchorManager.handleAnchorMessageNotify(message)

    override fun reportAnchorAction(action: AnchorActionType, id: Long) = anchorManager.reportAnchorAction(action, id)

    /**
     * Returns this instance, so the service reached here is this same object.
     */
    override val service: IAnchorService
        get() = this
}

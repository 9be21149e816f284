/*
 * Sets the contract for anchor-side message handling: per-type handlers, a suspend fetch, action
 * reporting and view model lookup. AnchorModule implements it by forwarding each call. Through
 * ServiceProvider it also carries a service property of its own type.
 */
package com.lanlatix.alrivio.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import anchormessage.AnchorMessage
import app.anchor.service.AnchorService
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import app.settings.Result2

interface IAnchorService : ServiceProvider<IAnchorService> {
    /**
     * 处理主播邀约消息
     */
    fun handleInviteMessage(message: AnchorMessage)

    /**
     * 处理主播通告被扣费消息
     */
    fun handleCostRemovedMessage(message: AnchorMessage)

    /**
     * 清除主播状态
     */
    fun clearAnchorState()

    /**
     * 处理经纪人消息
     */
    fun handleExitAgencyMessage(message: AnchorMessage)

    /**
     * 获取主播ViewModel
     */
    fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorService?

    fun handleBeReportedMessage(message: AnchorMessage)

    /**
     * 主播工资结算反馈
     */
    fun handleSalaryAckMessage(message: AnchorMessage)

    /**
     * 处理消息上报已读、接受、拒绝状态
     */
    fun handleReplyMessage(message: AnchorMessage)

    /**
     * 拉取重要消息
     */
    suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>>

    /**
     * Handles an SVIP-related anchor message.
     */
    fun handleSvipMessage(message: AnchorMessage)

    // 财富等级变化
    fun handleWealthyLevelChangeMessage(message: AnchorMessage)

    // SVIP等级变化
    fun handleSvipLevelChangeMessage(message: AnchorMessage)

    /**
     * id defaults to 0 when the action has no associated identifier, as AnchorModule callers get.
     */
    fun reportAnchorAction(action: AnchorActionType, id: Long = 0)
}

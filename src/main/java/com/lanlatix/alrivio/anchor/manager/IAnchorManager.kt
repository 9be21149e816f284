/*
 * The anchor feature's contract splits into two groups. The suspend members must run in a
 * coroutine and answer with a Result2, and many of these wrap a socket Response. The plain members
 * return nothing: they report actions, add or remove an AnchorMessageListener, clear state, or
 * handle one AnchorMessage and take an optional Runnable. A caller that adds a listener removes it
 * with the same instance.
 */
package com.lanlatix.alrivio.anchor.manager

import anchor.dto.AnchorInfo
import anchor.dto.AnchorQuickChatReq
import anchor.dto.AnchorQuickChatUsersRes
import anchor.dto.AnchorSalaryVerifyInfo
import anchor.dto.UnionAssistant
import anchordata.ActiveAgencyInfo
import anchordata.AgencyManagerInfo
import anchordata.AgencyStatus
import anchordata.AnchorCenterGuideInfo
import anchordata.AnchorConfig
import anchordata.AnchorRequest
import anchordata.AnchorRoomInfo
import anchorlistener.AnchorMessageListener
import anchormessage.AnchorMessage
import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorType

/**
 * The user's anchor and agency state and the anchor messages: what AnchorManager does, as its view model and
 * service reach it.
 */
interface IAnchorManager {
    /** [loadLocal] lets a type fetched in the last ten minutes answer without a request. */
    suspend fun getAnchorType(loadLocal: Boolean = true): Result2<AnchorType>
    /**
     * Unlike getAnchorType, loadLocal has no default here, so each caller passes it explicitly.
     */
    suspend fun checkAnchorType(loadLocal: Boolean): Result2<Boolean>
    suspend fun checkIsUnionAssistant(): Result2<UnionAssistant>
    suspend fun isSignedAnchor(anchorId: Long): Result2<Boolean>
    suspend fun getSalaryVerifyInfo(): Result2<AnchorSalaryVerifyInfo>
    suspend fun getBDCenter(): Result2<Boolean>
    suspend fun getAgencyInfo(agencyId: Long): Result2<AgencyStatus>
    suspend fun getAnchorMessages(): Result2<List<AnchorMessage>>
    suspend fun getAnchorInfo(): Result2<AnchorInfo>
    suspend fun getAgencyManagerInfo(): Result2<AgencyManagerInfo>
    /**
     * Failure can come at two levels: the Result2 can fail, and a successful Response can still
     * carry a null ActiveAgencyInfo. getAnchorRoomInfo and getAnchorConfig below have the same
     * shape, so callers check both levels.
     */
    suspend fun getActiveAgencyInfo(): Result2<Response<ActiveAgencyInfo?>>
    fun reportAnchorAction(action: AnchorActionType, objectId: Long)
    fun addAnchorListener(listener: AnchorMessageListener)
    fun removeAnchorListener(listener: AnchorMessageListener)
    fun clear()
    suspend fun getAnchorRoomInfo(uid: Long): Result2<Response<AnchorRoomInfo?>>
    suspend fun getAnchorConfig(): Result2<Response<AnchorConfig?>>
    suspend fun sendAnchorRequest(anchorRequest: AnchorRequest): Result2<Response<Any?>>
    /**
     * The Runnable may be null. The other message handlers below take the same kind of optional
     * callback under different parameter names.
     */
    fun handleSVIPDailyRewardMessage(message: AnchorMessage, dismiss: Runnable?)
    fun handleAnchorExitAgencyMessage(message: AnchorMessage, runnable: Runnable?)
    /**
     * Takes the message's id and type rather than the AnchorMessage itself, so a reply needs only
     * those two values and a reply code.
     */
    suspend fun replyAnchorMessage(messageId: Long, messageType: Int, code: AnchorMessageReplyCode): Result2<Response<Any?>>
    fun ignoreAnchorMessage(message: AnchorMessage, dismiss: Runnable?)
    fun handleAnchorInviteMessage(message: AnchorMessage, runnable: Runnable?)
    fun handleTemplateMessage(message: AnchorMessage, runnable: Runnable?)
    /** Shows the message's dialog, or queues it while another is shown; kinds it has no dialog for are dropped. */
    fun handleAnchorMessageNotify(message: AnchorMessage)
    suspend fun fetchQuickChatUserList(): Result2<Response<AnchorQuickChatUsersRes>>
    suspend fun quickChat(request: AnchorQuickChatReq): Result2<Response<Any?>>
    suspend fun getAnchorCenterGuideInfo(scene: Int): Result2<Response<AnchorCenterGuideInfo>>
}

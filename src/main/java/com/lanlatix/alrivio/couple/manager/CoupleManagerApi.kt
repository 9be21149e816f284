package com.lanlatix.alrivio.couple.manager

import app.settings.Result2
import callback.CoupleListener
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.couple.data.IntimacyBlockType
import app.couple.CpProposalImReq as CpProposalRequest
import app.couple.CpUsingRingReq as CpRingUpdateRequest
import app.couple.ProposalReq as ProposalInviteRequest
import app.couple.ReplyProposalReq as ProposalReplyRequest
import app.couple.UpdateWeddingTimeReq as CpWeddingTimeRequest
import app.couple.CoupleAndFriendInfo as CpAndFriendInfo
import model.CoupleLevelConfig
import app.couple.GetIntimacyInfoRes as CoupleListResult
import model.GuardianListItem
import model.GuardianListRequest
import model.IntimacyDissolveRequest
import model.IntimacyInviteRequest
import model.IntimacyNotifyRequest
import app.socket.Response as ApiResponse

/**
 * The couple manager as the rest of the app sees it: the self user's intimacies, the requests
 * about them and the notices they raise.
 */
interface CoupleManagerApi {
    /** The self user's couple partner, null when none. */
    val coupleUid: Long?

    fun getCpDesc(level: Int, type: Int): String
    fun getCpName(level: Int): String
    fun getIntimacyTitle(type: Int): String
    fun registerIntimacyListener(l: CoupleListener)
    fun unregisterIntimacyListener(l: CoupleListener)
    fun getIntimacyUids(): Set<Long>
    fun pullCoupleConfigs()
    fun getLevelConfig(currentLevel: Int): CoupleLevelConfig?
    fun pullOfflineInvite()
    fun getMyCpAndFriends()
    suspend fun inviteIntimacy(intimacyInviteRequest: IntimacyInviteRequest): Result2<ApiResponse<Any>>
    suspend fun inviteProposal(proposalInviteRequest: ProposalInviteRequest): Result2<ApiResponse<Any>>
    suspend fun replyProposal(proposalReplyRequest: ProposalReplyRequest): Result2<ApiResponse<Any>>
    suspend fun cpProposalIm(cpProposalRequest: CpProposalRequest): Result2<ApiResponse<Any>>
    suspend fun updateCpWeddingTime(cpWeddingTimeRequest: CpWeddingTimeRequest): Result2<ApiResponse<Any>>
    suspend fun updateCpUsingRing(cpRingUpdateRequest: CpRingUpdateRequest): Result2<ApiResponse<Any>>
    suspend fun getIntimacyInfo(uid: Long, intimacy: Int? = null, intimacyStatus: Int): Result2<ApiResponse<CoupleListResult>>
    suspend fun getCpAndFriends(uid: Long): Result2<CpAndFriendInfo>
    suspend fun queryCoupleStatus(uids: List<Long>, type: Long): Result2<Any>
    suspend fun getGuardianList(data: GuardianListRequest): Result2<ApiResponse<GuardianListItem>>
    suspend fun unlockFriendPosition(): Result2<ApiResponse<Any>>
    suspend fun dissolveIntimacy(data: IntimacyDissolveRequest, coupleUid: Long): Result2<ApiResponse<Any>>
    suspend fun hangingIntimacy(data: IntimacyNotifyRequest, coupleUid: Long): Result2<ApiResponse<Any>>
    fun showNoIntimacyRemindDialog(uid: Long, blockType: IntimacyBlockType)

    /** Forgets the self user's couple and intimacies (a new login loads them again). */
    fun clearCouple()

    /** Drops the notices still waiting to be shown. */
    fun releaseCouple()

    companion object {
        /** Couple notices are shown only to a logged-in user. */
        fun canShowNotice(): Boolean = AccountManager.isLogin()
    }
}

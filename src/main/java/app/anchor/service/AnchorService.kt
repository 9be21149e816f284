/*
 * Declares the anchor service contract, in which every query hands back a LiveData for the caller
 * to observe rather than a value. Most streams wrap their payload in Result2, while
 * observeAnchorState, observeAnchorInfo, observeRoomState, observeAnchorSession and getAgencyInfo
 * emit bare payloads. refresh and updateAnchorConfig return nothing, so their effects can only be
 * seen through the observed streams.
 */
package app.anchor.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import anchor.dto.AnchorInfo
import agency.AgencyStatus
import anchormessage.AnchorMessage
import anchor.dto.HighPotentialConversionRewardNotify
import anchor.dto.SalaryIssueTipInfo
import anchor.dto.UnionAssistant

import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.profile.data.UserInfo

import app.settings.Result2

interface AnchorService {
    /**
     * 观察主播的状态
     */
    fun observeAnchorState(): LiveData<SalaryIssueTipInfo>

    fun observeIsFollowing(uid: Long): LiveData<Result2<Boolean>>

    /**
     * Unlike the other queries, this returns MutableLiveData, so a caller holding it can also set
     * or post the user list itself.
     */
    fun observeUserList(): MutableLiveData<Result2<ArrayList<UserInfo>>>

    fun observeAnchorType(force: Boolean): LiveData<Result2<AnchorType>>

    fun observeAgencyActiveStatus(): LiveData<Result2<AgencyActiveStatus>>

    /**
     * 批量操作
     */
    fun sendBatchMessage(uids: List<Long>, message: String): LiveData<Result2<Any>>

    /**
     * 回复
     */
    fun replyAnchorMessage(
        uid: Long,
        index: Int,
        code: AnchorMessageReplyCode
    ): LiveData<Result2<Any>>

    /**
     * 是否是主播
     */
    fun observeIsAnchor(): LiveData<Result2<Boolean>>

    /**
     * Whether the self user may see which users are high-potential.
     */
    fun canSeeHighPotential(): LiveData<Result2<Boolean>>

    fun observeFromSceneText(from: FromScene): LiveData<Result2<String>>

    fun observeAnchorInfo(uid: Long): LiveData<AnchorInfo>

    /**
     * 刷新数据
     */
    fun refresh()

    /**
     * When showLoading is omitted it defaults to true, so a plain checkIsAnchor() call passes
     * true.
     */
    fun checkIsAnchor(showLoading: Boolean = true): LiveData<Result2<Boolean>>

    /**
     * 获取工会助理信息
     */
    fun observeProfile(): LiveData<Result2<UnionAssistant>>

    fun observeRoomState(): LiveData<HighPotentialConversionRewardNotify>

    fun observeAnchorSession(): LiveData<AnchorMessage>

    /**
     * Whether the BD center entry is open to the current user.
     */
    fun getBDCenterStatus(): LiveData<Result2<Boolean>>

    /**
     * Takes the same SalaryIssueTipInfo type that observeAnchorState emits.
     */
    fun updateAnchorConfig(notify: SalaryIssueTipInfo)

    /**
     * The agency status of the user [uid].
     */
    fun getAgencyInfo(uid: Long): LiveData<AgencyStatus>

}

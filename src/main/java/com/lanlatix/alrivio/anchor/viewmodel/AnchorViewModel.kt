/*
 * Exposes anchor features to the UI as LiveData by forwarding each request to anchorManager inside
 * a coroutine started from scope(). Most request methods build a fresh MutableLiveData2 per call
 * and post the manager's result, sometimes reshaped, once it returns. Three long-lived fields are
 * fed from outside instead: anchor messages from the listener callback, quick-chat users from
 * refresh, and rewards from a push notification. init registers the listener and the push
 * callback, and onCleared removes both. Salary tips pair up: observeAnchorState posts at most one
 * unseen tip, and updateAnchorConfig records it as seen in local storage.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.RequestCallback
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.R
import com.lanlatix.alrivio.module.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.module.anchor.data.AnchorType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.anchor.data.SalaryIssueTipType
import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.anchor.manager.anchorManager
import app.anchor.service.AnchorService
import anchor.dto.AnchorInfo
import com.lanlatix.frame.network.ProtocolNotify
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import agency.AgencyStatus
import anchormessage.AnchorMessage
import anchor.dto.HighPotentialConversionRewardNotify as HighPotentialReward
import anchor.dto.SalaryIssueTipInfo as SalaryIssueTip
import anchor.dto.UnionAssistant as UnionAssistantInfo
import anchorlistener.AnchorMessageListener
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import java.util.Calendar

/**
 * Serves callers as the AnchorService and is also the AnchorMessageListener that init hands to
 * anchorManager, which is why onCleared must remove it again.
 */
class AnchorViewModel : BaseViewModel(), AnchorService, AnchorMessageListener {
    /**
     * Set only by highPotentialRewardListener and returned as is by observeRoomState, so every
     * observer shares the latest reward instead of starting a request.
     */
    private val rewardLiveData: LiveData<HighPotentialReward> = MutableLiveData()
    /**
     * One instance for all refresh calls; observeUserList hands out this same object, so observers
     * see each later refresh result as it is posted.
     */
    private val quickChatUsersLiveData: MutableLiveData<Resource2<ArrayList<UserInfo>>> =
        MutableLiveData()

    /**
     * Fed by onAnchorMessage whenever the anchor manager posts a message while this ViewModel is
     * registered.
     */
    private val messageLiveData: LiveData<AnchorMessage> = MutableLiveData()
    /**
     * Built through the closure on first access via getAnchorLocalService; the salary tip checks
     * and updateAnchorConfig all read and write through this one instance.
     */
    private val anchorLocalService: Lazy<AnchorLocalService> = lazy(AnchorViewModelAnchorLocalServiceClosure2)

    /**
     * Push callback for the reward notification key; shouldHandle drops null payloads, so handle only
     * sees a non-null reward.
     */
    private val highPotentialRewardListener = object : ProtocolNotify<HighPotentialReward> {
        // Key this listener is registered under with the network service in init.
        override val uri: String
            get() = "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY"

        override fun shouldHandle(data: HighPotentialReward): Boolean {
            return data != null
        }

        override fun handle(reward: HighPotentialReward) {
            rewardLiveData.setLiveValue(reward)
        }
    }

    /**
     * Reading value creates the local service on first call; later calls reuse the same instance.
     */
    internal fun getAnchorLocalService(): AnchorLocalService {
        return anchorLocalService.value
    }

    /**
     * Registration runs at construction, so messages and reward pushes that arrive before any
     * observer attaches are still handed to the LiveData fields.
     */
    init {
        anchorManager.addAnchorListener(this)
        App.instance.networkService.registerNotify(highPotentialRewardListener)
    }

    /**
     * get anchor messages.
     */
    fun getAnchorMessages(): LiveData<Resource2<Any>> {
        // A new LiveData per call, so each caller observes only the result of its own request and
        // nothing is cached between calls.
        val liveData = MutableLiveData2<Resource2<Any>>()
        // The manager call runs inside the coroutine, so the returned LiveData holds no value
        // until that call finishes.
        scope().launch {
            liveData.setLiveValue(anchorManager.getAnchorMessages())
        }
        return liveData
    }

    /**
     * reply anchor messages.
     */
    override fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            liveData.setLiveValue(anchorManager.replyAnchorMessage(messageId, messageType, replyCode))
        }
        return liveData
    }

    /**
     * observe anchor messages.
     */
    override fun observeAnchorSession(): LiveData<AnchorMessage> = messageLiveData

    /**
     * anchor messages listener.
     */
    override fun onAnchorMessage(message: AnchorMessage) {
        // observeAnchorSession returns this same field, so every observer shares each message
        // posted here.
        messageLiveData.setLiveValue(message)
    }

    /**
     * fetch quick chat user list.
     */
    override fun refresh() {
        scope().launch {
            // Success carries a response whose own nullable data holds the users, hence the two
            // levels of unwrapping below.
            when (val ret = anchorManager.fetchQuickChatUserList()) {
                is Resource2.Success -> {
                    val users = ret.data.data?.users
                    // A null or empty list becomes a Failure with a default ErrorInfo, so a
                    // Success posted here always has at least one user.
                    if (users.isNullOrEmpty()) {
                        quickChatUsersLiveData.setLiveValue(
                            Resource2.Failure(ErrorInfo())
                        )
                    } else {
                        quickChatUsersLiveData.setLiveValue(
                            Resource2.Success(users)
                        )
                    }
                }
                is Resource2.Failure -> {
                    // Failure is forwarded unchanged, keeping the manager's error.
                    quickChatUsersLiveData.setLiveValue(ret)
                }
            }
        }
    }

    /**
     * observe quick chat users.
     */
    override fun observeUserList(): MutableLiveData<Resource2<ArrayList<UserInfo>>> = quickChatUsersLiveData

    /**
     * check is anchor.
     */
    override fun checkIsAnchor(cache: Boolean): LiveData<Resource2<Boolean>> {
        val liveData = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            // cache goes straight to checkAnchorType; observeIsAnchor and canSeeHighPotential both
            // call this with true.
            liveData.setLiveValue(anchorManager.checkAnchorType(cache))
        }
        return liveData
    }

    /** Whether the user is an anchor, a type fetched in the last ten minutes answering. */
    override fun observeIsAnchor(): LiveData<Resource2<Boolean>> = checkIsAnchor(true)

    /** High-potential users are marked for anchors only. */
    override fun canSeeHighPotential(): LiveData<Resource2<Boolean>> = checkIsAnchor(true)

    /** The user's own anchor info; nothing is given when the user is no anchor or the request fails. */
    override fun observeAnchorInfo(uid: Long): LiveData<AnchorInfo> {
        val liveData = MutableLiveData2<AnchorInfo>()
        scope().launch {
            (anchorManager.getAnchorInfo() as? Resource2.Success)?.let { liveData.setLiveValue(it.data) }
        }
        return liveData
    }

    /**
     * 是否签约主播
     */
    override fun observeIsFollowing(uid: Long): LiveData<Resource2<Boolean>> {
        val liveData = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            // The manager's Resource2 is posted as is, so a failure reaches the observer as a
            // Failure.
            liveData.setLiveValue(anchorManager.isSignedAnchor(uid))
        }
        return liveData
    }

    override fun observeProfile(): LiveData<Resource2<UnionAssistantInfo>> {
        val liveData = MutableLiveData2<Resource2<UnionAssistantInfo>>()
        scope().launch {
            // apply keeps the result as this, so the same value is first logged under tag_anchor
            // and then posted.
            anchorManager.checkIsUnionAssistant().apply {
                Logger.logResult("tag_anchor", "checkIsUnionAssistant", this)
                liveData.setLiveValue(this)
            }
        }
        return liveData
    }

    /**
     * fetch agency active status.
     */
    override fun observeAgencyActiveStatus(): LiveData<Resource2<AgencyActiveStatus>> {
        val liveData = MutableLiveData2<Resource2<AgencyActiveStatus>>()
        scope().launch {
            when (val ret = anchorManager.getActiveAgencyInfo()) {
                is Resource2.Success -> {
                    val data = ret.data.data
                    // Three outcomes: no data at all maps to UnSubmit; data whose status
                    // fromStatus cannot map becomes a CommonDataNullError Failure; otherwise the
                    // mapped status is posted as Success.
                    if (ret.data.data == null) {
                        liveData.setLiveValue(Resource2.Success(AgencyActiveStatus.UnSubmit))
                    } else {
                        val status = AgencyActiveStatus.fromStatus(data?.status)
                        if (status != null) {
                            liveData.setLiveValue(Resource2.Success(status))
                        } else {
                            liveData.setLiveValue(Resource2.Failure(CommonDataNullError()))
                        }
                    }
                }

                is Resource2.Failure -> {
                    liveData.setLiveValue(ret)
                }
            }
        }
        return liveData
    }

    /**
     * fetch anchor type.
     */
    override fun observeAnchorType(cache: Boolean): LiveData<Resource2<AnchorType>> {
        val liveData = MutableLiveData2<Resource2<AnchorType>>()
        scope().launch {
            liveData.setLiveValue(anchorManager.getAnchorType(cache))
        }
        return liveData
    }

    override fun observeAnchorState(): LiveData<SalaryIssueTip> {
        val liveData = MutableLiveData2<SalaryIssueTip>()
        scope().launch {
            // A Failure posts nothing, so observers of this LiveData simply get no value.
            when (val result = anchorManager.getSalaryVerifyInfo()) {
                is Resource2.Success -> {
                    // 每个月的7号之前提升过一次
                    val calendar = Calendar.getInstance()
                    // Calendar.getInstance uses the default time zone, so the day-of-month cut-off
                    // follows the device's local calendar.
                    calendar.timeInMillis = System.currentTimeMillis()
                    // Tips surface only on days 1 through 7. For example, on the 8th the coroutine
                    // returns before it reads the result, and nothing is posted.
                    if (calendar.get(Calendar.DAY_OF_MONTH) > 7) {
                        return@launch
                    }
                    val data = result.data
                    // grade and batch hold the response's year and month and serve as the key for
                    // every seen check below.
                    val grade = data.year
                    val batch = data.month
                    val verifyFinish = data.lastMonthSalaryVerified
                    val issueFinish = data.lastMonthAnchorSalaryPaid
                    val mgrIssueFinish = data.lastMonthProxySalaryPaid
                    // Checks run in priority order, and each returns after posting, so one call
                    // shows at most one tip. The order is salary not yet verified, then anchor
                    // salary paid, then manager salary paid. For example, if the salary is
                    // verified and both pays are done with no tips seen, the anchor-paid tip is
                    // shown and the manager tip waits.
                    if (!verifyFinish && !getAnchorLocalService().isAgencySalaryToCheckTipSeen(grade, batch)) {
                        val tip = ResourceUtils.getString(R.string.anchor_agency_salary_to_check_tip)
                        liveData.setLiveValue(SalaryIssueTip(grade, batch, tip, SalaryIssueTipType.AGENCY_SALARY_TO_CHECK))
                        return@launch
                    }
                    if (issueFinish && !getAnchorLocalService().isAgencySalaryIssuedTipSeen(grade, batch)) {
                        val tip = ResourceUtils.getString(R.string.anchor_agency_salary_issued_tip)
                        liveData.setLiveValue(SalaryIssueTip(grade, batch, tip, SalaryIssueTipType.AGENCY_SALARY_ISSUED))
                        return@launch
                    }
                    // If none of the three checks matches, the LiveData receives no value.
                    if (mgrIssueFinish && !getAnchorLocalService().isAgencyManagerSalaryIssuedTipSeen(grade, batch)) {
                        val tip = ResourceUtils.getString(R.string.anchor_agency_manager_salary_issued_tip)
                        liveData.setLiveValue(SalaryIssueTip(grade, batch, tip, SalaryIssueTipType.AGENCY_MANAGER_SALARY_ISSUED))
                        return@launch
                    }
                }
                is Resource2.Failure -> {}
            }
        }
        return liveData
    }

    /**
     * Marks the shown tip as seen under its grade and batch, so the matching check in
     * observeAnchorState skips it next time and the next tip in priority order can surface. Any
     * other type is ignored.
     */
    override fun updateAnchorConfig(info: SalaryIssueTip) {
        when (info.tipType) {
            SalaryIssueTipType.AGENCY_SALARY_TO_CHECK -> {
                getAnchorLocalService().setAgencySalaryToCheckTipSeen(info.year, info.month)
            }
            SalaryIssueTipType.AGENCY_SALARY_ISSUED -> {
                getAnchorLocalService().setAgencySalaryIssuedTipSeen(info.year, info.month)
            }
            SalaryIssueTipType.AGENCY_MANAGER_SALARY_ISSUED -> {
                getAnchorLocalService().setAgencyManagerSalaryIssuedTipSeen(info.year, info.month)
            }
            else -> Unit
        }
    }

    override fun sendBatchMessage(uids: List<Long>, content: String): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        // The sending work is in AnchorViewModelQuickChatClosure, which gets the ids, the content,
        // this ViewModel and the LiveData to post into.
        scope().launch(block = AnchorViewModelQuickChatClosure(uids, content, this, liveData))
        return liveData
    }

    override fun getAgencyInfo(uid: Long): LiveData<AgencyStatus> {
        val liveData = MutableLiveData2<AgencyStatus>()
        scope().launch {
            // Success copies isManager into isAgent and agencyId into agencyName. A Failure posts
            // AgencyStatus() with its default values, so the observer gets a value in either case.
            when (val ret = anchorManager.getAgencyInfo(uid)) {
                is Resource2.Success -> {
                    liveData.setLiveValue(AgencyStatus(isAgent = ret.data.isManager, agencyName = ret.data.agencyId))
                }
                is Resource2.Failure -> {
                    liveData.setLiveValue(AgencyStatus())
                }
            }
        }
        return liveData
    }

    override fun getBDCenterStatus(): LiveData<Resource2<Boolean>> {
        val liveData = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            liveData.setLiveValue(anchorManager.getBDCenter())
        }
        return liveData
    }

    /**
     * Returns the shared reward LiveData fed by push notifications; no request is made.
     */
    override fun observeRoomState(): LiveData<HighPotentialReward> = rewardLiveData

    /**
     * Undoes both registrations from init, so anchor messages and reward pushes stop reaching this
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        anchorManager.removeAnchorListener(this)
        App.instance.networkService.unregisterNotify(highPotentialRewardListener)
    }

    override fun observeFromSceneText(scene: FromScene): LiveData<Resource2<String>> {
        val liveData = MutableLiveData2<Resource2<String>>()
        // As with sendBatchMessage, the work is in a closure class that receives the scene, this
        // ViewModel and the LiveData to post into.
        scope().launch(block = AnchorViewModelGetAnchorCenterGuideInfoClosure(scene, this, liveData))
        return liveData
    }
}

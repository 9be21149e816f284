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
import com.lanlatix.alrivio.anchor.data.AgencyActiveStatus
import com.lanlatix.alrivio.anchor.data.AnchorMessageReplyCode
import com.lanlatix.alrivio.anchor.data.AnchorType
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.anchor.data.SalaryIssueTipType
import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import anchordata.AgencyStatus
import anchormessage.AnchorMessage
import anchordata.HighPotentialReward
import anchordata.SalaryIssueTip
import anchordata.UnionAssistantInfo
import listener.AnchorMessageListener
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import java.util.Calendar

class AnchorViewModel : BaseViewModel(), AnchorViewModel2, AnchorMessageListener {
    /**
     * Declared as read-only LiveData but written through setLiveValue from the push listener;
     * observers get each pushed reward.
     */
    private val rewardLiveData: LiveData<HighPotentialReward?> = MutableLiveData()
    private val quickChatUsersLiveData: MutableLiveData<Resource2<ArrayList<UserInfo>?>> =
        MutableLiveData()

    /**
     * Fed by onPostMessage whenever the anchor manager posts a message while this ViewModel is
     * registered.
     */
    private val messageLiveData: LiveData<AnchorMessage?> = MutableLiveData()
    /**
     * Created on first use, so the local service is not built unless a salary tip is checked or
     * marked.
     */
    private val anchorLocalService: Lazy<AnchorLocalService> = lazy(AnchorViewModelAnchorLocalServiceClosure2)

    /**
     * Push callback for the reward notification key; isValid drops null payloads, so onPush only
     * sees a non-null reward.
     */
    private val highPotentialRewardListener = object : RequestCallback<HighPotentialReward>() {
        override val key: String
            get() = "HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY"

        override fun isValid(data: HighPotentialReward?): Boolean {
            return data != null
        }

        override fun onPush(reward: HighPotentialReward) {
            rewardLiveData.setLiveValue(reward)
        }
    }

    internal fun getAnchorLocalService(): AnchorLocalService {
        return anchorLocalService.value
    }

    /**
     * Registration here is undone in onCleared; both steps must stay paired, or the manager and
     * push manager keep referencing a cleared ViewModel.
     */
    init {
        getAnchorManager().addListener(this)
        App.instance().pushManager().register(highPotentialRewardListener)
    }

    /**
     * get anchor messages.
     */
    override fun getAnchorMessages(): LiveData<Resource2<Any>> {
        // Each call returns a new LiveData filled once when the coroutine finishes; work is tied
        // to scope() and is cancelled with the ViewModel.
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            liveData.setLiveValue(getAnchorManager().fetchAnchorMessages())
        }
        return liveData
    }

    /**
     * reply anchor messages.
     */
    override fun replyAnchorMessage(messageId: Long, messageType: Int, replyCode: AnchorMessageReplyCode): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            liveData.setLiveValue(getAnchorManager().replyMessage(messageId, messageType, replyCode))
        }
        return liveData
    }

    /**
     * observe anchor messages.
     */
    override fun getMessageLiveData(): LiveData<AnchorMessage?> = messageLiveData

    /**
     * anchor messages listener.
     */
    override fun onPostMessage(message: AnchorMessage) {
        messageLiveData.setLiveValue(message)
    }

    /**
     * fetch quick chat user list.
     */
    override fun getQuickChatUsers() {
        // Results go to the shared quickChatUsersLiveData instead of a fresh LiveData, so every
        // observer sees the latest fetch, and concurrent calls may land in any order.
        scope().launch {
            when (val ret = getAnchorManager().fetchQuickChatUserList()) {
                is Resource2.Success -> {
                    val users = ret.data.data?.users
                    // A successful response with a null or empty user list is reported as a
                    // Failure with a default ErrorInfo, so observers only ever get Success with at
                    // least one user.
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
                    quickChatUsersLiveData.setLiveValue(ret)
                }
            }
        }
    }

    /**
     * observe quick chat users.
     */
    override fun getQuickChatUsersLiveData(): MutableLiveData<Resource2<ArrayList<UserInfo>?>> = quickChatUsersLiveData

    /**
     * check is anchor.
     */
    override fun checkIsAnchor(cache: Boolean): LiveData<Resource2<Boolean>> {
        val liveData = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            liveData.setLiveValue(getAnchorManager().checkIsAnchor(cache))
        }
        return liveData
    }

    /**
     * 是否签约主播
     */
    override fun isSignedAnchor(uid: Long): LiveData<Resource2<Boolean>> {
        val liveData = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            liveData.setLiveValue(getAnchorManager().isSignedAnchor(uid))
        }
        return liveData
    }

    override fun checkIsUnionAssistant(): LiveData<Resource2<UnionAssistantInfo>> {
        val liveData = MutableLiveData2<Resource2<UnionAssistantInfo>>()
        scope().launch {
            // The result is logged before it is published, so failures are recorded even with no
            // observer attached.
            getAnchorManager().fetchUnionAssistantInfo().apply {
                Logger.logResult("tag_anchor", "checkIsUnionAssistant", this)
                liveData.setLiveValue(this)
            }
        }
        return liveData
    }

    /**
     * fetch agency active status.
     */
    override fun getAgencyActiveStatus(): LiveData<Resource2<AgencyActiveStatus?>> {
        val liveData = MutableLiveData2<Resource2<AgencyActiveStatus?>>()
        scope().launch {
            when (val ret = getAnchorManager().fetchAgencyActiveStatus()) {
                is Resource2.Success -> {
                    val data = ret.data.data
                    // A null payload counts as not yet submitted, not as an error. A payload whose
                    // status has no matching AgencyActiveStatus becomes a CommonDataNullError
                    // failure.
                    if (ret.data.data == null) {
                        liveData.setLiveValue(Resource2.Success(AgencyActiveStatus.UnSubmit))
                    } else {
                        val status = AgencyActiveStatus.findByStatus(data?.status)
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
    override fun getAnchorType(cache: Boolean): LiveData<Resource2<AnchorType>> {
        val liveData = MutableLiveData2<Resource2<AnchorType>>()
        scope().launch {
            liveData.setLiveValue(getAnchorManager().fetchAnchorType(cache))
        }
        return liveData
    }

    override fun getSalaryIssueTip(): LiveData<SalaryIssueTip> {
        val liveData = MutableLiveData2<SalaryIssueTip>()
        scope().launch {
            // The tip is only offered on days 1 to 7 of the month by the device clock; from day 8
            // on, a successful fetch emits nothing and observers of this LiveData get no value at
            // all.
            when (val result = getAnchorManager().fetchSalaryVerifyInfo()) {
                is Resource2.Success -> {
                    // 每个月的7号之前提升过一次
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    if (calendar.get(Calendar.DAY_OF_MONTH) > 7) {
                        return@launch
                    }
                    val data = result.data
                    val grade = data.grade
                    val batch = data.batch
                    val verifyFinish = data.verifyFinish
                    val issueFinish = data.issueFinish
                    val mgrIssueFinish = data.mgrIssueFinish
                    // The checks run in a fixed priority order and at most one tip is emitted per
                    // call: an unverified salary wins over an issued salary, which wins over a
                    // manager salary issue. Reordering them changes which tip the user sees first.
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
     * getSalaryIssueTip skips it next time and the next tip in priority order can surface. Any
     * other type is ignored.
     */
    override fun issueSalaryTip(info: SalaryIssueTip) {
        when (info.type) {
            SalaryIssueTipType.AGENCY_SALARY_TO_CHECK -> {
                getAnchorLocalService().setAgencySalaryToCheckTipSeen(info.grade, info.batch)
            }
            SalaryIssueTipType.AGENCY_SALARY_ISSUED -> {
                getAnchorLocalService().setAgencySalaryIssuedTipSeen(info.grade, info.batch)
            }
            SalaryIssueTipType.AGENCY_MANAGER_SALARY_ISSUED -> {
                getAnchorLocalService().setAgencyManagerSalaryIssuedTipSeen(info.grade, info.batch)
            }
            else -> Unit
        }
    }

    override fun quickChat(uids: List<Long>, content: String): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch(block = AnchorViewModelQuickChatClosure(uids, content, this, liveData))
        return liveData
    }

    override fun getAgencyInfo(uid: Long): LiveData<AgencyStatus> {
        val liveData = MutableLiveData2<AgencyStatus>()
        scope().launch {
            when (val ret = getAnchorManager().fetchAgencyInfo(uid)) {
                is Resource2.Success -> {
                    liveData.setLiveValue(ret.data)
                }
                is Resource2.Failure -> {
                    // On failure observers still get a value: an AgencyStatus with an empty first
                    // field and both flags false, instead of an error.
                    liveData.setLiveValue(AgencyStatus("", false, false))
                }
            }
        }
        return liveData
    }

    override fun getBDCenter(): LiveData<Resource2<Boolean>> {
        val liveData = MutableLiveData2<Resource2<Boolean>>()
        scope().launch {
            liveData.setLiveValue(getAnchorManager().fetchBdCenter())
        }
        return liveData
    }

    override fun getRewardLiveData(): LiveData<HighPotentialReward?> = rewardLiveData

    override fun onCleared() {
        super.onCleared()
        getAnchorManager().removeListener(this)
        App.instance().pushManager().unregister(highPotentialRewardListener)
    }

    override fun getAnchorCenterGuideInfo(scene: FromScene): LiveData<Resource2<String>> {
        val liveData = MutableLiveData2<Resource2<String>>()
        scope().launch(block = AnchorViewModelGetAnchorCenterGuideInfoClosure(scene, this, liveData))
        return liveData
    }
}

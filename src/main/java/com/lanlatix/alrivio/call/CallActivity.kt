/*
 * Runs the screen for a live one-to-one call, showing each side's avatar and name, shared labels
 * and topics, a running duration, gift effects and the controls for mic, speaker, reporting and
 * ending the call. The current call comes from enterCallInfo, and peerUid is derived from it.
 * initViews wires the buttons, and loadData subscribes to the match, profile and label data for
 * that peer and restarts the timer. observeViewModel reacts to mic, speaker, gift and room-state
 * changes. Ending a call always goes through onEndCallRequested, which chooses a reward or a plain
 * confirmation dialog before leaving the call and finishing.
 */
package com.lanlatix.alrivio.call

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.CommonDialog.CommonDialogBuilder
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.ViewHitTest
import com.lanlatix.frame.util.postDelayedOnUi
import com.lanlatix.frame.util.removeCallbacksOnUi
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.alrivio.call.data.EnterCallInfo
import com.lanlatix.alrivio.call.data.LeaveCallReason
import com.lanlatix.alrivio.call.data.RewardInfo
import com.lanlatix.alrivio.call.gift.CallGiftPanelFragment
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModel
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.effect.GiftEffectParams
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.wallet.data.Currency
import app.settings.Result2 as Resource2
import common.fastLazy
import kotlin.LazyThreadSafetyMode
import label.GoodInfo
import params.Mp4EffectParams as EffectConfig
import app.gift.SendGiftNotify
import config.SvgaEffectConfig as SvgaEffectData
import density.DensityUtils as DensityUtil
import inject.StatusBarHelper

class CallActivity : BaseActivity() {

    /**
     * Built lazily without synchronization, so it must only be touched from the main thread;
     * setContentView in initViews is the first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, CallActivitySpecialInlinedViewBindingClosure(this))

    private val callViewModel: CallViewModel by viewModels(factoryProducer = CallActivityCallViewModelClosure2)
    private val callMatchViewModel: CallMatchViewModel by viewModels(factoryProducer = CallActivityCallMatchViewModelClosure2)
    private val profileViewModel by lazy { ProfileManager.obtainProfileViewModel(this) }
    private val giftViewModel by fastLazy { GiftModule.getGiftViewModel(this) }

    private var spendSeconds = 0L
    private var enterCallInfo: EnterCallInfo? = null
    /**
     * Falls back to 0 when no call info is set, so every lookup and argument keyed by the peer
     * then uses uid 0.
     */
    private val peerUid: Long
        get() = enterCallInfo?.peerUid ?: 0

    // Ticks once per second and re-schedules itself while the activity is alive.
    private val spendTimeRunnable by fastLazy {
        Runnable {
            if (ActivityUtils.isFinishingOrDestroyed(this)) return@Runnable
            spendSeconds += 1
            binding.durationText.text = DateFormatter.formatDuration(spendSeconds * 1000)
            startTimer()
        }
    }

    override fun onNewIntentReceived(intent: Intent?) {
        super.onNewIntentReceived(intent)
        val newInfo = intent?.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        // Reloads only when the room or the peer actually changed; a repeated intent for the same
        // call keeps the running timer and the views. A null extra replaces the info with null,
        // which makes peerUid 0.
        if (enterCallInfo?.roomId != newInfo?.roomId || enterCallInfo?.peerUid != newInfo?.peerUid) {
            enterCallInfo = newInfo
            resetViews()
            loadData()
        }
    }

    override fun initViews() {
        setContentView(binding.root)
        setStatusBarColor(com.lanlatix.alrivio.R.color.black)
        // Sizes the top spacer to the status bar height, so the content starts below the status
        // bar.
        binding.vTop.updateLayoutParams<ConstraintLayout.LayoutParams> { height = StatusBarHelper.getStatusBarHeight(this@CallActivity) }
        binding.bg.setImageUrl(getIOssService().getObjectUrl("/big_img/call/call_match_bg.jpg"))
        binding.endCallButton.setOnClickListener {
            onEndCallRequested()
        }
        binding.reportButton.setOnClickListener {
            showReportDialog()
        }
        binding.speakerButton.setOnClickListener {
            toggleSpeaker()
        }
        binding.micButton.setOnClickListener {
            toggleMic()
        }

        binding.giftButton.setOnClickListener {
            val dialog = CallGiftPanelFragment::class.java.newInstance().apply {
                arguments = Bundle().apply {
                    // The gift panel receives the peer's uid, which is 0 when no call info is set.
                    putLong("extra_uid", peerUid)
                }
            }
            dialog.show(supportFragmentManager)
        }

        // Only the local user's card offers the next action, which requests public profile info.
        // The answer returns through publicUserInfoLiveData in loadData.
        binding.peerInfo.nextButton.isVisible = false
        binding.myInfo.nextButton.setOnClickListener {
            callMatchViewModel.requestPublicUserInfo()
        }
        resetViews()
    }

    override fun loadData() {
        // Labels and topics are shown only on success. On failure both containers are hidden, and
        // other states leave the views as they are.
        callMatchViewModel.getCallLabelsAndTopics(peerUid).observe(this) {
            when (it) {
                is Resource2.Success -> {
                    showTopics(it.data.topics)
                    showTags(it.data.commonLabels, it.data.peerLabels)
                }
                is Resource2.Failure -> {
                    binding.tagsContainer.isVisible = false
                    binding.topicsContainer.isVisible = false
                }
                else -> {
                    // do nothing
                }
            }
        }
        callMatchViewModel.publicUserInfoLiveData.observe(this) {
            // A single stream carries both profiles, so entries are routed by uid to the peer card
            // or the local card. Any other uid is ignored.
            if (it.uid == peerUid) {
                showPeerInfo(it)
            } else if (it.uid == ProfileManager.getMyUid()) {
                showMyInfo(it)
            }
        }
        callMatchViewModel.currencyCostLiveData.observe(this) {
            CallActivityLoadDataClosure3(it)
        }
        // Shows the local avatar with the generic "me" name until a public profile arrives through
        // showMyInfo.
        ProfileManager.getMyUserInfo()?.let { selfInfo -> showSelfPlaceholder(selfInfo) }
        // The peer is fetched by uid and first shown as a mystery friend, with only gender styling
        // and avatar. showPeerInfo later overwrites the name when public info arrives.
        profileViewModel?.run {
            getUsersInfoByUid(setOf(peerUid), false, null).observe(this@CallActivity) { result ->
                when (result) {
                    is Resource2.Success -> result.data[peerUid]?.let { showMysteryInfo(it) }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        // Stops before restarting so that a reload never leaves two tick chains running, which
        // would count two seconds per second.
        stopTimer()
        spendSeconds = 0L
        startTimer()
    }

    override fun observeViewModel() {
        callViewModel.muteLiveData.observe(this) { setMicState(it) }
        callViewModel.deafenLiveData.observe(this) { setSpeakerState(it) }
        giftViewModel.getGiftNotifyLive().observe(this) {
            it?.let { notify -> handleSendGift(notify) }
        }
        // Entering the room dismisses a rejoin prompt if one is showing under that tag. Leaving
        // the room stops the timer and offers the leave button only when the reason says the call
        // must stop.
        callViewModel.roomStateLiveData.observe(this) { (_, event, reason) ->
            when (event) {
                RoomState.ROOM_IN -> {
                    val rejoinDialog = supportFragmentManager.findFragmentByTag("RejoinTipDialog") as? CommonDialog
                    rejoinDialog?.dismiss()
                }
                RoomState.ROOM_LEAVE -> {
                    if (reason.needStopCall()) {
                        stopTimer()
                        showLeaveButton()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun handleSendGift(notify: SendGiftNotify) {
        // The text tip is shown for every gift, even when no animation type below matches.
        showGiftSender(notify)
        val animType = notify.gitInfo.animType
        when (animType) {
            GiftAnimType.IMAGE.type -> {
                // Image gifts fly between avatars; the callbacks resolve sender and receivers to
                // avatar views, and the effect view's center and position at play time.
                binding.giftEffectView.play(
                    GiftEffectParams(
                        notify.gitInfo.iconUrl,
                        DensityUtil.dp2px(80),
                        notify.fromUid,
                        notify.toUidSet,
                        { uid: Long -> getAvatarView(uid) },
                        { uids: Set<Long> -> uids.map { uid -> getAvatarView(uid) }.toSet() },
                        { ViewHitTest.getCenterLocation(binding.giftEffectView) },
                        { ViewHitTest.getLocation(binding.giftEffectView) },
                    )
                )
            }

            GiftAnimType.SVGA.type -> {
                val savePath = notify.gitInfo.effectSavePath
                // Prefers the already downloaded file; a null or empty save path falls back to
                // streaming the resource URL.
                if (savePath == null || savePath.isEmpty()) {
                    binding.giftEffectView.play(
                        SvgaEffectData(
                            url = notify.gitInfo.resourceUrl,
                            type = PathType.URL,
                            dynamicEntity = notify.gitInfo.getSVGAGiftDynamicEntity(),
                            mScaleType = ImageView.ScaleType.CENTER_CROP,
                        )
                    )
                } else {
                    binding.giftEffectView.play(
                        SvgaEffectData(
                            url = savePath,
                            type = PathType.FILE,
                            dynamicEntity = notify.gitInfo.getSVGAGiftDynamicEntity(),
                            mScaleType = ImageView.ScaleType.CENTER_CROP,
                        )
                    )
                }
            }

            GiftAnimType.MP4.type -> {
                val savePath = notify.gitInfo.effectSavePath
                // MP4 effects play only from a saved file; without one, only the text tip appears.
                if (savePath != null && savePath.isNotEmpty()) {
                    binding.giftEffectView.play(
                        EffectConfig(
                            savePath,
                        )
                    )
                }
            }
        }
    }

    /**
     * Any uid other than the peer, including the local user, maps to the local avatar.
     */
    private fun getAvatarView(uid: Long): View {
        return if (uid == peerUid) {
            binding.peerInfo.avatarIv
        } else {
            binding.myInfo.avatarIv
        }
    }

    override fun initParams() {
        super.initParams()
        Router.injector.inject(this)
    }

    /**
     * Chooses the dialog by time spent in the call against the reward threshold. With
     * rewardChatDurationS = 60, 45 seconds leads to the no-reward dialog, while 60 or more leads
     * to the reward dialog. Calls without a reward get the plain confirmation.
     */
    private fun onEndCallRequested() {
        val reward = enterCallInfo?.rewardInfo
        if (reward != null && reward.hasReward) {
            if (spendSeconds >= reward.rewardChatDurationS) {
                showGetRewardDialog(reward)
            } else {
                showUnGetRewardDialog(reward)
            }
        } else {
            showEndCallDialog()
        }
    }

    private fun showReportDialog() {
        // Shows nothing if the router has no fragment registered for the report path.
        val report = Router.getFragment<BaseDialogFragment>("/common_report")
        if (report != null) {
            report.arguments = Bundle().apply {
                putLong("extra_uid", peerUid)
                putInt("extra_report_from", ReportFrom.CALL.scene)
            }
            report.show(supportFragmentManager)
        }
    }

    private fun showPeerInfo(info: UserInfo) {
        binding.peerInfo.avatarIv.setImageUrl(info.url, true)
        binding.peerInfo.nameTv.text = info.name
        binding.peerInfo.avatarIv.setOnClickListener {
            Router.injector.build(this, "/userProfile").withLong("extra_uid", info.uid).start()
        }
    }

    private fun showMyInfo(info: UserInfo) {
        // INVISIBLE instead of GONE keeps the button's space, so the card layout does not shift
        // once the profile is revealed.
        binding.myInfo.nextButton.visibility = View.INVISIBLE
        binding.myInfo.avatarIv.setImageUrl(info.url, true)
        binding.myInfo.nameTv.text = info.name
        binding.myInfo.avatarIv.setOnClickListener {
            Router.injector.build(this, "/userProfile").withLong("extra_uid", info.uid).start()
        }
    }

    /**
     * Returns the optional sections to their hidden start state and brings back the local next
     * button. Data arriving later decides what reappears.
     */
    private fun resetViews() {
        binding.myInfo.nextButton.visibility = View.VISIBLE
        binding.topicsContainer.isVisible = false
        binding.tagsContainer.isVisible = false
        binding.giftTipText.isVisible = false
        binding.leaveButton.isVisible = false
    }

    /**
     * Only stores the value and does not reset or reload views, unlike onNewIntentReceived.
     */
    fun setEnterCallInfo(enterCallInfo: EnterCallInfo?) {
        this.enterCallInfo = enterCallInfo
    }

    fun getEnterCallInfo(): EnterCallInfo? = enterCallInfo

    private fun showEndCallDialog() {
        CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.call_sure_end_chat))
            .setOnPositive {
                // The call is left before the activity finishes, so the room is exited even though
                // the screen goes away.
                callViewModel.leaveCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .setShowDefaultCancel(true)
            .build()
            .show(supportFragmentManager, "EndCallDialog")
    }

    private fun showTags(commonLabels: List<GoodInfo>, peerLabels: List<GoodInfo>) {
        // The container is visible if either list has entries. Common labels take priority, and
        // only the first three of the chosen list are shown. For example, no common labels and
        // five peer labels shows the peer title with the peer's first three labels.
        binding.tagsContainer.isVisible = commonLabels.isNotEmpty() || peerLabels.isNotEmpty()
        if (commonLabels.isNotEmpty()) {
            // 共同标签
            binding.labelText.text = ResourceUtils.getString(R.string.call_common_label)
            binding.tagsLayout.setTags(commonLabels.take(3).map {
                TagsLayout.Tag(it.id, "", it.title)
            })
        } else if (peerLabels.isNotEmpty()) {
            // 对方标签
            binding.labelText.text = ResourceUtils.getString(R.string.call_peer_label)
            binding.tagsLayout.setTags(peerLabels.take(3).map {
                TagsLayout.Tag(it.id, "", it.title)
            })
        }
    }

    private fun showTopics(topics: List<String>) {
        if (topics.isEmpty()) {
            binding.topicsContainer.isVisible = false
        } else {
            binding.topicsContainer.isVisible = true
            val builder = StringBuilder()
            // Joins the formatted topics with newlines but adds none after the last one, so three
            // topics produce exactly two line breaks.
            topics.forEachIndexed { index, topic ->
                builder.append(ResourceUtils.getString(R.string.call_topic_item, topic))
                if (index != topics.lastIndex) {
                    builder.append("\n")
                }
            }
            binding.topicsText.text = builder.toString()
        }
    }

    private fun showMysteryInfo(userInfo: UserInfo) {
        binding.peerInfo.sexBg.visibility = View.VISIBLE
        // Any gender value other than female gets the male styling.
        if (userInfo.gender == Gender.FEMALE.gender) {
            binding.peerInfo.sexBg.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_sex_female_bg)
            binding.peerInfo.sexIv.setImageResource(com.lanlatix.alrivio.R.drawable.common_female_ic)
        } else {
            binding.peerInfo.sexBg.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_sex_male_bg)
            binding.peerInfo.sexIv.setImageResource(com.lanlatix.alrivio.R.drawable.common_male_ic)
        }
        binding.peerInfo.avatarIv.setImageUrl(userInfo.url, 12)
        // Hides the peer's real name behind a fixed mystery label.
        binding.peerInfo.nameTv.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mystery_friend)
    }

    private fun showGetRewardDialog(reward: RewardInfo) {
        CommonDialogBuilder()
            .setHeaderIconUrl(getIOssService().getObjectUrl("/big_img/call/call_get_reward_header_ic.png"))
            .setMessage(
                when (reward.rewardCurrency.toByte()) {
                    // The currency code is matched as a byte against the known currencies; an
                    // unmatched code gives an empty message. This dialog has no cancel button, so
                    // confirming is the only way to dismiss it through its buttons.
                    Currency.Diamond.value -> StringUtils.fromHtml(ResourceUtils.getString(R.string.call_end_chat_get_diamonds, reward.rewardValue))
                    Currency.Coin.value -> StringUtils.fromHtml(ResourceUtils.getString(R.string.call_end_chat_get_coins, reward.rewardValue))
                    else -> ""
                }
            )
            .setOnPositive {
                callViewModel.leaveCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .build()
            .show(supportFragmentManager, "RewardEndCallDialog")
    }

    private fun showGiftSender(notify: SendGiftNotify) {
        binding.giftTipText.isVisible = true
        val giftCountText = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_x_count, notify.gitInfo.name, notify.count)
        // The wording depends on direction: gifts from the local user read as "you sent", all
        // others as "sent you".
        binding.giftTipText.text = if (notify.fromUid == ProfileManager.getMyUid()) {
            ResourceUtils.getString(R.string.call_you_send, giftCountText)
        } else {
            ResourceUtils.getString(R.string.call_send_you, giftCountText)
        }
    }

    private fun showSelfPlaceholder(selfInfo: UserInfo) {
        binding.myInfo.avatarIv.setImageUrl(selfInfo.url, 12)
        binding.myInfo.nameTv.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_me)
    }

    private fun setMicState(on: Boolean) {
        // true selects the open icon, false the closed one.
        binding.micButton.setImageResource(if (on) R.drawable.call_mic_open_ic else R.drawable.call_mic_close_ic)
    }

    private fun setSpeakerState(on: Boolean) {
        binding.speakerButton.setImageResource(if (on) R.drawable.call_speaker_open_ic else R.drawable.call_speaker_close_ic)
    }

    private fun showLeaveButton() {
        binding.leaveButton.isVisible = true
        binding.leaveButton.text = ResourceUtils.getString(R.string.call_leave)
    }

    private fun startTimer() {
        // Schedules a single tick one second ahead; the runnable re-arms itself after each tick.
        postDelayedOnUi(spendTimeRunnable, 1000L)
    }

    private fun stopTimer() {
        removeCallbacksOnUi(spendTimeRunnable)
    }

    /**
     * Shares its fragment tag with the reward dialog, but unlike it keeps a cancel button so the
     * user can stay in the call.
     */
    private fun showUnGetRewardDialog(reward: RewardInfo) {
        CommonDialogBuilder()
            .setHeaderIconUrl(getIOssService().getObjectUrl("/big_img/call/call_no_reward_header_ic.png"))
            .setMessage(
                when (reward.rewardCurrency.toByte()) {
                    // The message shows both the reward value and the required duration in
                    // seconds.
                    Currency.Diamond.value -> StringUtils.fromHtml(ResourceUtils.getString(R.string.call_end_chat_un_get_diamonds, reward.rewardValue, reward.rewardChatDurationS))
                    Currency.Coin.value -> StringUtils.fromHtml(ResourceUtils.getString(R.string.call_end_chat_un_get_coins, reward.rewardValue, reward.rewardChatDurationS))
                    else -> ""
                }
            )
            .setOnPositive {
                callViewModel.leaveCall(LeaveCallReason.INITIATIVE)
                finish()
            }
            .setShowDefaultCancel(true)
            .build()
            .show(supportFragmentManager, "RewardEndCallDialog")
    }

    private fun toggleMic() {
        callViewModel.holdCall()
    }

    private fun toggleSpeaker() {
        callViewModel.resumeCall()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and routed through the end-call flow, so the activity is never finished
        // by the back key directly.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            onEndCallRequested()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object
}

/*
 * Shows a proposal invitation card whose avatars, headline, animations, ring preview and buttons
 * follow the party status of the user's confirmed couple. loadData asks the couple view model for
 * intimacy info and the profile view model for the signed-in user. The intimacy observer stores
 * the first couple, its wedding time and whether this user proposed, then calls
 * refreshProposalView and updateCpPartyUi to redraw the card. ringInfo, weddingTime, cpPartyInfo
 * and userType are shared by every handler. A proposal is only sent once both a ring and a
 * far-enough wedding time are set, and the confirm click reads the latest party status when
 * tapped.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelLazy
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.data.DatePickerType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.ext.SpannableExt
import android.webkit.URLUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CPInfo
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.couple.data.CpPartyStatus
import com.lanlatix.alrivio.couple.data.CpProposalType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.data.UserType
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import app.settings.DebugConfig as DebugToggle
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.store.data.RingInfo as ChosenRing
import com.lanlatix.alrivio.effect.EffectViewModel
import androidx.activity.viewModels
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.net.URL
import java.util.Calendar
import click.clicks
import app.settings.Result2 as Resource
import common.LazyFactory
import app.couple.CoupleUserInfo as CoupleInfo
import app.couple.CpProposalImReq as CpProposalRequest
import app.couple.ProposalReq as ProposalInviteRequest
import app.couple.ReplyProposalReq as ProposalReplyRequest
import coupledata.RouteConstants
import databinding.InvitationCardCpPartyBinding
import density.DensityUtils
import inject.StatusBarHelper as StatusBar
import toast.ToastUtil
import viewutil.gone
import viewutil.visible

class InvitationCardCpPartyActivity : BaseActivity() {

    /**
     * Not assigned anywhere in this class; when non-null, updateCpPartyUi checks its wedding time
     * and both ids against the loaded couple and shows the expired state on any mismatch, and the
     * proposer's confirm button stays hidden.
     */
    var cpInfo: CPInfo? = null

    /**
     * NONE skips locking, so the binding is built on first access without synchronization;
     * initViews reads it first on the UI thread.
     */
    internal val binding: InvitationCardCpPartyBinding by lazy(
        LazyThreadSafetyMode.NONE,
        InvitationCardCpPartyActivitySpecialInlinedViewBindingClosure(this)
    )

    /**
     * Registered as a lifecycle observer in initViews and given the activity result registry; the
     * edit icon and showRingDetailDialog call launchRingList on it.
     */
    private val ringListObserver by LazyFactory.create {
        InvitationCardCpPartyActivityRingListLifecycleObserverClosure2x1(
            this@InvitationCardCpPartyActivity,
            activityResultRegistry
        )
    }

    /**
     * The created value may be null, so every use goes through a safe call.
     */
    private val profileViewModel by LazyFactory.create {
        ProfileManager.obtainProfileViewModel(this)
    }

    /**
     * Built from explicit store, factory and extras closures rather than the viewModels() delegate
     * used for effectViewModel.
     */
    private val coupleViewModel: CoupleViewModel by ViewModelLazy(
        CoupleViewModel::class,
        InvitationCardCpPartyActivitySpecialInlinedViewModelsDefaultClosure2(this),
        InvitationCardCpPartyActivityCoupleViewModelClosure2,
        InvitationCardCpPartyActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )

    private val effectViewModel: EffectViewModel by viewModels()

    /**
     * The ring on the card; null until picked or filled from the server for Proposed, Reject or
     * InParty, and it gates the confirm color, isProposalReady, sendRingProposal and the ring
     * preview.
     */
    var ringInfo: RingInfo? = null

    // 当前用户信息
    private var userInfo: UserInfo? = null

    // cp 亲密度信息
    internal var cpPartyInfo: CoupleInfo? = null

    /**
     * Set once at the end of initViews, so it is true only when ringInfo was already non-null
     * before the first data load; refreshRingPreview then keeps the edit icon hidden.
     */
    private var ringInitialized: Boolean = false // 进入页面时是否已带戒指信息

    /**
     * Epoch milliseconds; 0 means no time chosen, which isProposalReady always rejects.
     */
    private var weddingTime: Long = 0

    /**
     * Sent as the last field of every ProposalInviteRequest.
     */
    var scene: Int = InviteProposalScene.NORMAL.scene

    /**
     * Stays UNKNOWN until the first successful intimacy result arrives, then becomes PROPOSAL or
     * RECEIVER.
     */
    private var userType: UserType = UserType.UNKNOWN

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        (binding.ringContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBar.getStatusBarHeight(this)
        lifecycle.addObserver(ringListObserver)
        // Binds clicks before any data exists; the handler looks at cpPartyInfo when tapped, so a
        // tap before loading matches no branch and does nothing.
        bindButtonClicks(null)
        binding.ivEdit.clicks {
            ringListObserver.launchRingList(ringInfo)
        }
        binding.ivVedioPlay.clicks {
            showRingDetailDialog()
        }
        // Runs after the click bindings, capturing whether a ring was set before any server data
        // could fill it.
        ringInitialized = ringInfo != null
    }

    override fun loadData() {
        super.loadData()
        // The result is delivered through getIntimacyInfoLive, observed in observeViewModel, not
        // returned here.
        coupleViewModel.getIntimacyInfo(ProfileManager.getMyUid(), null, IntimacyStatus.Confirmed)
        profileViewModel?.getSelfUserInfo()
            ?.observe(this) { result ->
                if (result is Resource.Success) {
                    // User info and couple info can arrive in either order, so each path redraws
                    // the proposal view with whatever the other has stored so far.
                    userInfo = result.data
                    // 获取当前用户信息后再刷新
                    refreshProposalView(cpPartyInfo?.partyStatus)
                }
            }
    }

    fun isActivityAlive(): Boolean {
        // True while the activity is neither finishing nor destroyed.
        return !isFinishing && !isDestroyed
    }

    /**
     * Stops and hides the heart and balloon effects, so the receive animation plays over a clean card.
     */
    internal fun resetAnimState() {
        binding.animHeart.stopAnimation()
        binding.animHeart.gone()
        binding.animBalloon.stopAnimation()
        binding.animBalloon.gone()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        coupleViewModel.getIntimacyInfoLive().observe(this) {
            if (it is Resource.Success) {
                // Only the first couple is used; a null or empty list leaves cpPartyInfo null.
                cpPartyInfo = it.data.couples?.firstOrNull()
                weddingTime = cpPartyInfo?.weddingTime ?: 0L
                // Any uid other than the current one, including a missing couple (null never
                // equals my uid), makes the user the RECEIVER.
                userType =
                    if (cpPartyInfo?.proposalUid == ProfileManager.getMyUid()) {
                        UserType.PROPOSAL
                    } else {
                        UserType.RECEIVER
                    }
                // Default text, replaced below when the couple has a wedding time.
                binding.tvSelectTime.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
                // A locally picked ring is never overwritten, and in NoParty the server ring is
                // ignored so the user chooses one.
                if (ringInfo == null && (cpPartyInfo?.partyStatus == CpPartyStatus.Proposed.status || cpPartyInfo?.partyStatus == CpPartyStatus.Reject.status || cpPartyInfo?.partyStatus == CpPartyStatus.InParty.status)) {
                    // Converts the server goods into the store ring type, then copies each field
                    // into the RingInfo type this screen holds.
                    ringInfo = cpPartyInfo?.ringGoodsInfo?.let { ring -> ChosenRing.storeGoodsInfoToRingInfo(ring).run { RingInfo(goldCoins, id, dynamicPreviewUrl, resUrl, ringTitle, ringDesc, currencyType, bgColor, inUserPackage) } }
                }
                cpPartyInfo?.let {
                    // This local shadows the field; the field was already set above.
                    val weddingTime = it.weddingTime
                    if (weddingTime > 0) {
                        binding.tvSelectTime.text = DateFormatter.formatDateMinute(weddingTime)
                    } else {
                        binding.tvSelectTime.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
                    }
                }
                // Avatars and headline are drawn before the status layout, which can hide the card
                // entirely.
                refreshProposalView(cpPartyInfo?.partyStatus)
                updateCpPartyUi(status = cpPartyInfo?.partyStatus)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    private fun showWeddingDatePicker() {
        // Starts at the stored time, or 30 minutes from now (0 under the debug toggle); at 20:00
        // with no stored time, the picker opens at 20:30.
        val initialTimeMillis =
            if (weddingTime > 0) weddingTime else getTimeInMillisAfterMinutes(if (DebugToggle.isEnabled()) 0 else 30)
        val minutesAfter = if (DebugToggle.isEnabled()) 0 else 30
        WheelDatePickerDialogFragment.create(
            initialTimeMillis,
            ResourceUtils.getString(R.string.couple_choose_wedding_date),
            targetDayScope = 7,
            currMinuteScope = minutesAfter,
            type = DatePickerType.YMDHM.ordinal
        ).apply {
            // Picking a time stores it, shows the picker's own formatted string and recolors the
            // confirm button.
            selectBirthdayCallback = (object : WheelDatePickerDialogFragment.BirthdaySelectListener {
                override fun onSelected(timeMillis: Long, timeStr: String) {
                    this@InvitationCardCpPartyActivity.weddingTime = timeMillis
                    binding.tvSelectTime.text = timeStr
                    refreshConfirmButtonColor()
                }
            })
        }.show(supportFragmentManager, WheelDatePickerDialogFragment.getSimpleName())
    }

    /**
     * Calendar.add rolls into the next hour or day as needed; 23:50 plus 30 minutes gives 00:20
     * the next day.
     */
    private fun getTimeInMillisAfterMinutes(minutes: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.timeInMillis
    }

    internal fun refreshConfirmButtonColor() {
        // Bright white only when both a ring and a wedding time are set.
        if (ringInfo != null && weddingTime > 0) {
            binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.white))
        } else {
            binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.color_80FFFFFF))
        }
    }

    /**
     *    根据不同状态调整view ui
     */
    internal fun updateCpPartyUi(status: Int?, type: UserType = UserType.UNKNOWN) {
        // The type argument lets a caller force the proposer layout before userType is known; it
        // defaults to UNKNOWN, so normally the stored userType decides.
        val isProposal = userType == UserType.PROPOSAL || type == UserType.PROPOSAL
        // 传入的 CP 信息与当前数据不一致时提示已过期
        cpInfo?.let {
            // 校验婚礼时间是否与当前 cp 信息一致
            if (it.weddingTime != cpPartyInfo?.weddingTime) {
                hideLoading()
                binding.scrollview.gone()
                binding.viewReceiveProposalBg.visible()
                ToastUtil.show(ResourceUtils.getString(R.string.couple_wedding_has_expired))
                return
            }
            // 校验 cp 双方是否为当前用户与对方
            val isCpId1Matched = it.cpId1 == ProfileManager.getMyUid() || it.cpId1 == cpPartyInfo?.uid
            val isCpId2Matched = it.cpId2 == ProfileManager.getMyUid() || it.cpId2 == cpPartyInfo?.uid
            if (!isCpId1Matched || !isCpId2Matched) {
                hideLoading()
                binding.scrollview.gone()
                binding.viewReceiveProposalBg.visible()
                ToastUtil.show(ResourceUtils.getString(R.string.couple_wedding_has_expired))
                return
            }
        }
        // In Proposed, only the proposer branch of showProposedUi hides loading; the receiver
        // branch leaves it showing.
        if (status != CpPartyStatus.Proposed.status) {
            hideLoading()
        }
        // The heart plays in every status except InParty, which gets the balloon instead.
        if (status != CpPartyStatus.InParty.status) {
            playHeartAnimation()
        } else {
            binding.animHeart.gone()
        }
        // Resets the side padding to 52dp on every refresh; the receiver's Proposed layout then
        // narrows it to 32dp.
        binding.tvBtnConfirm.setPadding(DensityUtils.dp2px(52), 0, DensityUtils.dp2px(52), 0)
        // A null or unrecognized status matches no branch, so only the ring preview, button color
        // and clicks are refreshed.
        when (status) {
            CpPartyStatus.NoParty.status -> {
                // With no ring yet, the bubble nudges the user to pick one.
                if (ringInfo == null) {
                    playBubbleAnimation()
                }
                updateHostCpPartyUi()
            }

            CpPartyStatus.Proposed.status -> {
                showProposedUi(isProposal)
            }

            CpPartyStatus.Reject.status -> {
                showRejectUi()
            }

            CpPartyStatus.InParty.status -> {
                playBalloonAnimation()
                showInPartyLayout()
            }
        }
        // Runs after the branch so the edit icon and button color reflect the layout just chosen.
        refreshRingPreview(ringInfo)
        refreshConfirmButtonColor()
        bindButtonClicks(status)
    }

    private fun bindButtonClicks(status: Int?) {
        binding.tvBtnConfirm.clicks {
            // Switches on the couple's status at tap time, not on the status argument.
            when (cpPartyInfo?.partyStatus) {
                CpPartyStatus.NoParty.status -> {
                    showProposalDialog()
                }

                CpPartyStatus.Proposed.status -> {
                    // The proposer sends the proposal message; the receiver accepts.
                    retryRingProposal()
                }

                CpPartyStatus.Reject.status -> {
                    // After a rejection, the proposal is sent again through the same readiness
                    // checks.
                    handleRejectClick()
                }

                CpPartyStatus.InParty.status -> {
                    handleAcceptClick()
                }
            }
        }
        binding.ivRingBg.clicks {
            // Shows the ring detail, or opens the ring list when no ring is set.
            showRingDetailDialog()
        }
    }

    private fun updateHostCpPartyUi() {
        // 宿主可以编辑婚礼日期和邀请
        binding.scrollview.visible()
        binding.viewReceiveProposalBg.gone()
        binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.color_FFEEBBD4))
        // Only this host layout and the Reject layout let the date be changed through the picker.
        binding.tvSelectTime.clicks { showWeddingDatePicker() }
    }

    private fun showInPartyLayout() {
        binding.tvBtnConfirm.gone()
        binding.scrollview.visible()
        binding.viewReceiveProposalBg.gone()
        binding.tvProposeTips.gone()
        binding.tvBtnCancel.gone()
        // The middle avatar shows the server ring's preview URL, not the local ringInfo.
        binding.ivAvatarMidRing.setImageUrl(cpPartyInfo?.ringGoodsInfo?.previewUrl)
        binding.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_accept_ic)
        binding.ivAcceptOrReject.visible()
        // Removes the date click so the wedding time can no longer be edited.
        binding.tvSelectTime.setOnClickListener(null)
    }

    private fun showProposedUi(isProposal: Boolean) {
        val textColor = ResourceUtils.getColor(AppR.color.white)
        binding.tvBtnConfirm.setTextColor(textColor)
        // 隐藏图标
        binding.ivAcceptOrReject.gone()
        // The date row gets a fixed click closure here instead of the picker.
        binding.tvSelectTime.clicks(InvitationCardCpPartyActivityUpdateProposedUIClosure1x1)
        if (isProposal) {
            // 求婚者当前页面
            hideLoading()
            // Opened with an invitation payload, the proposer only views the card; otherwise
            // confirm leads to retryRingProposal and sendCpProposal.
            if (cpInfo != null) {
                binding.tvBtnConfirm.gone()
            } else {
                binding.tvBtnConfirm.visible()
            }
            binding.scrollview.visible()
            binding.viewReceiveProposalBg.gone()
            binding.tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_tell_her_him)
        } else {
            // 对方求婚当前页面
            playReceiveAnimation()
            binding.tvBtnConfirm.visible()
            binding.tvBtnConfirm.setPadding(DensityUtils.dp2px(32), 0, DensityUtils.dp2px(32), 0)
            binding.tvBtnCancel.visible()
            binding.tvBtnCancel.text = ResourceUtils.getString(AppR.string.common_reject)
            binding.tvBtnConfirm.text = ResourceUtils.getString(AppR.string.common_accept)
            binding.tvBtnCancel.clicks { replyProposal(false) }
        }
    }

    private fun showRejectUi() {
        // 显示求婚被拒绝后的界面
        binding.scrollview.visible()
        binding.viewReceiveProposalBg.gone()
        binding.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_reject_ic)
        binding.ivAcceptOrReject.visible()
        binding.tvBtnConfirm.visible()
        binding.tvSelectTime.clicks { showWeddingDatePicker() }
        // The proposer can propose again with the same ring; the receiver layout clears the date
        // instead.
        if (userType == UserType.PROPOSAL) {
            binding.tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_proposal_again)
            binding.tvProposeTips.text = ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
        } else {
            binding.tvBtnConfirm.text = ResourceUtils.getString(AppR.string.commonui_confirm)
            // Moves the reject icon next to the right avatar.
            binding.ivAcceptOrReject.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = binding.avAvatarRight.id
                bottomToBottom = binding.avAvatarRight.id
                startToEnd = binding.avAvatarRight.id
            }
            binding.tvSelectTime.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
            // Clearing the time makes isProposalReady fail until a new date is picked.
            weddingTime = 0L
            binding.tvProposeTips.gone()
            binding.tvBtnCancel.gone()
        }
    }

    internal fun refreshRingPreview(ringInfo: RingInfo?) {
        // A null ring gives an empty URL, which playDynamicPreview ignores.
        val dynamicPreviewUrl = ringInfo?.dynamicPreviewUrl ?: ""
        playDynamicPreview(dynamicPreviewUrl)
        if (ringInfo != null) {
            // 确保正常戒指编辑显示
            if (!ringInitialized && (cpPartyInfo?.partyStatus == CpPartyStatus.NoParty.status || cpPartyInfo?.partyStatus == CpPartyStatus.Reject.status)) {
                binding.ivEdit.visible()
            } else {
                binding.ivEdit.gone()
            }
            binding.ivVedioPlay.visible()
            binding.ivRingBg.setBackgroundResource(R.drawable.couple_invitation_ring_bg)
        }
    }

    private fun handleAcceptClick() {
        // Both click paths share the same readiness check before sending.
        if (!isProposalReady()) {
            return
        }
        sendRingProposal()
    }

    private fun handleRejectClick() {
        if (!isProposalReady()) {
            return
        }
        sendRingProposal()
    }

    private fun retryRingProposal() {
        if (userType == UserType.PROPOSAL) {
            sendCpProposal()
        } else {
            // 接收方接受求婚
            replyProposal(true)
        }
    }

    private fun isProposalReady(): Boolean {
        // A missing ring plays the bubble hint instead of a toast.
        if (ringInfo == null) {
            playBubbleAnimation()
            return false
        }
        // The threshold is 29 minutes against the picker's 30, leaving one minute of slack: picked
        // 20:30 at 20:00, confirmed at 20:01, the threshold is 20:30 and it passes; at 20:02 it
        // fails.
        if (weddingTime < getTimeInMillisAfterMinutes(if (DebugToggle.isEnabled()) 0 else 29)) {
            ToastUtil.show(ResourceUtils.getString(R.string.couple_choose_wedding_date))
            return false
        }
        return true
    }

    private fun showRingDetailDialog() {
        if (ringInfo != null) {
            // The ring goes in both as the single ring and as a one-item list under the keys the
            // ring view reads.
            val bundle = Bundle().apply {
                putParcelable("RingViewRingInfo", ringInfo)
                putParcelableArrayList(
                    "RingViewRingList",
                    arrayListOf(ringInfo)
                )
            }
            (Router.getFragment("/couple_ring_view") as BaseDialogFragment?)?.apply {
                arguments = bundle
            }?.show(supportFragmentManager)
        } else {
            // With no ring, the detail icon opens the ring list instead.
            ringListObserver.launchRingList(ringInfo)
        }
    }

    private fun showProposalDialog() {
        if (!isProposalReady()) {
            return
        }
        // Ring and time are checked first, so a missing couple returns without any hint.
        if (cpPartyInfo == null) {
            return
        }
        CpCommonDialog.Builder()
            .setTitle(ResourceUtils.getString(AppR.string.couple_proposal))
            .setText(ResourceUtils.getString(R.string.couple_proposal_tips))
            .setShowCloseIc(true)
            .setUserInfo(
                arrayListOf(
                    CPUserInfo(
                        cpPartyInfo?.name ?: "",
                        cpPartyInfo?.uid ?: 0L,
                        cpPartyInfo?.avatar ?: "",
                    )
                )
            )
            .setOnPositive {
                // Confirming sends the proposal; sendRingProposal rechecks ring and couple but not
                // the time.
                sendRingProposal()
            }.show(supportFragmentManager)
    }

    internal fun refreshProposalView(status: Int?) {
        // A rejected proposal always shows me on the left and the partner on the right with the
        // partner's name highlighted, whatever userType is.
        if (status == CpPartyStatus.Reject.status) {
            binding.avAvatarLeft.setImageUrl(userInfo?.url)
            binding.avAvatarRight.setImageUrl(cpPartyInfo?.avatar)
            val content = ResourceUtils.getString(R.string.couple_proposal_to, cpPartyInfo?.name ?: "")
            binding.tvProposalTo.text = SpannableStringBuilder(content).apply {
                // indexOf finds the first match; if the formatted text is "to Ab" and the name is
                // "Ab", the span covers indexes 3 to 5, and an empty name gives start 0 with a
                // zero-length span.
                val start = content.indexOf(cpPartyInfo?.name ?: "")
                if (start >= 0) {
                    SpannableExt.safeSetSpan(
                        this,
                        ForegroundColorSpan(ResourceUtils.getColor(AppR.color.color_FFFF7253)),
                        start,
                        start + (cpPartyInfo?.name?.length ?: 0),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return
        }
        when (userType) {
            UserType.PROPOSAL -> {
                binding.avAvatarLeft.setImageUrl(userInfo?.url)
                binding.avAvatarRight.setImageUrl(cpPartyInfo?.avatar)
                val content = ResourceUtils.getString(R.string.couple_proposal_to, cpPartyInfo?.name ?: "")
                binding.tvProposalTo.text = SpannableStringBuilder(content).apply {
                    val start = content.indexOf(cpPartyInfo?.name ?: "")
                    if (start >= 0) {
                        SpannableExt.safeSetSpan(
                            this,
                            ForegroundColorSpan(ResourceUtils.getColor(AppR.color.color_FFFF7253)),
                            start,
                            start + (cpPartyInfo?.name?.length ?: 0),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            // The receiver view swaps sides, partner left and me right, and highlights the user's
            // own name.
            UserType.RECEIVER -> {
                binding.avAvatarLeft.setImageUrl(cpPartyInfo?.avatar)
                binding.avAvatarRight.setImageUrl(userInfo?.url)
                val content = ResourceUtils.getString(R.string.couple_proposal_to, userInfo?.name ?: "")
                binding.tvProposalTo.text = SpannableStringBuilder(content).apply {
                    val start = content.indexOf(userInfo?.name ?: "")
                    if (start >= 0) {
                        SpannableExt.safeSetSpan(
                            this,
                            ForegroundColorSpan(ResourceUtils.getColor(AppR.color.color_FFFF7253)),
                            start,
                            start + (userInfo?.name?.length ?: 0),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            else -> {
                binding.avAvatarLeft.setImageUrl(userInfo?.url)
                binding.avAvatarRight.setImageUrl(cpPartyInfo?.avatar)
                val content = ResourceUtils.getString(R.string.couple_proposal_to, cpPartyInfo?.name ?: "")
                binding.tvProposalTo.text = SpannableStringBuilder(content).apply {
                    val start = content.indexOf(cpPartyInfo?.name ?: "")
                    if (start >= 0) {
                        SpannableExt.safeSetSpan(
                            this,
                            ForegroundColorSpan(ResourceUtils.getColor(AppR.color.color_FFFF7253)),
                            start,
                            start + (cpPartyInfo?.name?.length ?: 0),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    private fun playBubbleAnimation() {
        // Scales to 1.05 around the bottom-right corner, since both pivots are 1.0 relative to the
        // view.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.05f, 1.0f, 1.05f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f
        )
        scaleAnimation.duration = 1500
        // Infinite reverse repeat makes it pulse between 1.0 and 1.05 every 1.5 seconds.
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.interpolator = LinearInterpolator()

        val alphaAnimation = AlphaAnimation(1.0f, 0.0f) // 渐隐效果
        alphaAnimation.duration = 1000
        alphaAnimation.startOffset = 5000 // 5秒后开始淡出
        alphaAnimation.interpolator = LinearInterpolator()

        // Sharing makes the set's interpolator apply to both children.
        val animationSet = AnimationSet(true) // true表示共享插值器
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        binding.tvBubble.visible()
        // Starting a new animation replaces any animation already running on the bubble.
        binding.tvBubble.startAnimation(animationSet)
    }

    private fun playHeartAnimation() {
        binding.animHeart.visible()
        // Int.MAX_VALUE loops keep the heart playing until stopped.
        binding.animHeart.loops = Int.MAX_VALUE
        binding.animHeart.setSource("couple_love_play.svga")
    }

    private fun playBalloonAnimation() {
        binding.animBalloon.visible()
        binding.animBalloon.loops = Int.MAX_VALUE
        // Callback is set before the source so it is in place when loading begins.
        binding.animBalloon.callback = SvgaCallbackProxy()
        binding.animBalloon.setSource("couple_balloon_play.svga")
    }

    internal fun playDynamicPreview(url: String) {
        // Only http and https URLs are loaded; an empty or local string leaves the ring view
        // untouched.
        if (URLUtil.isNetworkUrl(url)) {
            binding.animRing.loops = -1
            // Decoding is asynchronous; the view is shown and started only on completion.
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.animRing.visibility = View.VISIBLE
                    val svgaDrawable = SVGADrawable(videoItem)
                    binding.animRing.setImageDrawable(svgaDrawable)
                    binding.animRing.startAnimation()
                }

                // Decode errors are ignored and the ring view keeps its previous state.
                override fun onError() {
                }
            })
        }
    }

    private fun playReceiveAnimation() {
        // The download returns a file path; null emissions are skipped.
        effectViewModel.downloadResource(RouteConstants.receiveProposalAnimUrl(), TaskPriority.HIGH, DownloadResType())
            .observe(this@InvitationCardCpPartyActivity) {
                if (it == null) {
                    return@observe
                }
                // The listener is attached before playback so it sees the whole animation.
                binding.animReceive.setAnimListener(ReceiveAniListener(this@InvitationCardCpPartyActivity))
                binding.animReceive.startPlay(File(it))
            }
    }

    private fun sendRingProposal() {
        // Guards against both values being null here, so the zero fallbacks below are not reached
        // by this check.
        if (ringInfo == null || cpPartyInfo == null) {
            return
        }
        coupleViewModel.inviteProposal(
            ProposalInviteRequest(
                ringInfo?.id ?: 0,
                cpPartyInfo?.uid ?: 0L,
                weddingTime,
                ringInfo?.inUserPackage ?: false,
                this@InvitationCardCpPartyActivity.scene
            )
        ).observe(this) {
            when (it) {
                is Resource.Success -> {
                    CpCommonDialog.Builder()
                        .setTitle(ResourceUtils.getString(AppR.string.couple_proposal))
                        .setText(ResourceUtils.getString(R.string.couple_proposal_success_tips))
                        .setOnPositive(InvitationCardCpPartyActivityProposalClosure1x1(this@InvitationCardCpPartyActivity))
                        .show(supportFragmentManager)
                }

                is Resource.Failure -> {
                    // Only an insufficient-currency code carrying the matching error type opens
                    // the wallet dialog; a toast is shown for every failure.
                    if (it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                        if (it.error is CurrencyNotSufficientError) {
                            WalletModule.showWalletNotSufficientDialog(supportFragmentManager)
                        }
                        ToastUtil.showError(it)
                    } else {
                        ToastUtil.showError(it)
                    }
                }

                else -> {}
            }
        }
    }

    private fun replyProposal(isAccept: Boolean) {
        // Sends whether the proposal is accepted plus the proposer's uid.
        coupleViewModel.replyProposal(
            ProposalReplyRequest(
                isAccept,
                cpPartyInfo?.proposalUid ?: return
            )
        ).observe(this, InvitationCardCpPartyActivityReplyProposalClosure(isAccept, this))
    }

    internal fun sendCpProposal() {
        coupleViewModel.cpProposalIm(
            CpProposalRequest(
                cpPartyInfo?.uid ?: return,
                CpProposalType.MARRIAGE_PROPOSAL.type,
            )
        ).observe(this@InvitationCardCpPartyActivity) {
            when (it) {
                is Resource.Success -> {
                    // 跳转对话IM界面
                    Router.build(this@InvitationCardCpPartyActivity, "/session_list")
                        .extra("extra_to_uid", cpPartyInfo?.uid)
                        .start()
                }

                is Resource.Failure -> {
                    ToastUtil.showError(it)
                }

                else -> {}
            }
        }
    }
}

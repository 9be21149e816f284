/*
 * Shows a marriage proposal invitation card for the current user and their partner, and drives the
 * propose, reply and re-propose steps from it. loadData asks CoupleViewModel for confirmed
 * intimacy info, and the observer in observeViewModel stores the first couple, its wedding time,
 * its ring and which side proposed. It then calls updateCoupleTitle and applyLoveHouseState, which
 * pick the views for the love-house status and rebind the confirm button. Clicks lead to the
 * wedding date picker, the ring list or ring detail, or the invite, reply and IM proposal
 * requests, whose results are observed here. SVGA heart, balloon, ring and receive effects
 * decorate each state.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.data.DatePickerType
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.svga.parser
import android.webkit.URLUtil
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CPInfo
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.couple.data.CpProposalType
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.data.UserType
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.store.data.RingInfo
import com.lanlatix.alrivio.module.store.data.RingInfo as ChosenRing
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.opensource.svgaplayer.SvgaCallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import l6.isValidWeddingTime
import toast.ToastUtil
import app.settings.Result2 as Resource
import common.LazyFactory
import inject.StatusBarHelper
import app.couple.CoupleUserInfo as CoupleInfo
import app.couple.CpProposalImReq as CpProposalRequest
import app.couple.ProposalReq as ProposalInviteRequest
import app.couple.ReplyProposalReq as ProposalReplyRequest
import coupledata.RouteConstants
import w7.ActivityInvitationCardBinding
import density.DensityUtils
import viewutil.gone
import viewutil.visible
import java.io.File
import java.net.URL
import java.util.Calendar

class InvitationCardActivity : BaseActivity() {

    /**
     * Built on first access and reused, so setContentView and every later view lookup share one
     * inflated layout; NONE skips locking because access is expected on the main thread only.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityInvitationCardBinding.inflate(layoutInflater)
    }
    /**
     * Only read in this class. When non-null it is compared with coupleInfo in
     * applyLoveHouseState, and the proposer's confirm button is hidden while it is set.
     */
    var cpInfo: CPInfo? = null
    /**
     * Chosen ring. While null, the confirm paths show the bubble hint instead of proposing, and
     * showRingDetail opens the ring list. It is filled from the couple's ring only on the first
     * intimacy result that finds it null.
     */
    var ringInfo: RingInfo? = null
    private var userInfo: UserInfo? = null
    /**
     * First couple from the intimacy result, or null when the list is empty. It supplies the
     * status, partner uid, proposer uid, avatar, name and ring preview used across the card.
     */
    internal var coupleInfo: CoupleInfo? = null
    /**
     * Wedding time in epoch milliseconds, read from coupleInfo and then from the date picker. Some
     * states reset it to 0L, which onDateConfirmClick then rejects until a new date is picked.
     */
    var weddingTime: Long? = null
    /**
     * Sent unchanged as the scene field of the invite request in proposal.
     */
    var scene: Int = InviteProposalScene.NORMAL.scene
    /**
     * Assigned only inside the ring-seeding branch of the intimacy observer. When that branch does
     * not run it stays UNKNOWN, which the title and state methods handle as their non-proposer or
     * default case.
     */
    private var userType: UserType = UserType.UNKNOWN

    /**
     * Built from this activity and its activityResultRegistry. initViews adds it to the lifecycle
     * before any click can call launchRingList.
     */
    private val ringListLifecycleObserver by LazyFactory.create {
        InvitationCardActivityRingListLifecycleObserverClosure2x1(this, activityResultRegistry)
    }
    /**
     * Can be null, so every use goes through safe calls and a null model simply skips the profile
     * requests.
     */
    private val profileViewModel by LazyFactory.create {
        ProfileManager.obtainProfileViewModel(this)
    }

    private val coupleViewModel: CoupleViewModel by viewModels(factoryProducer = InvitationCardActivityCoupleViewModelClosure2)
    private val effectViewModel: EffectViewModel by viewModels()

    /**
     * Adds the ring-list observer, injects router params and wires the edit and play icons. Both
     * icons lead to the ring picker or ring detail.
     */
    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.backBar.setToTransparentMode()
        (binding.backBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarHelper.getStatusBarHeight(this)
        lifecycle.addObserver(ringListLifecycleObserver)
        initParams()
        binding.ivEdit.setOnClickListener {
            ringListLifecycleObserver.launchRingList(ringInfo)
        }

        binding.ivVedioPlay.setOnClickListener {
            showRingDetail()
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    /**
     * Replaces the confirm listener each time applyLoveHouseState runs. The handler switches on
     * coupleInfo's status at click time, and state is only passed along.
     */
    fun bindClickListeners(state: Int?) {
        // 设置点击事件
        binding.tvBtnConfirm.setOnClickListener {
            // Reject and TimeLimit share the date-checked path. Married, marrying and other
            // statuses leave the click with no effect.
            when (coupleInfo?.getLoveHouseStatus()) {
                LoveHouseType.HasCouplePartner.status -> {
                    handleHasCouplePartnerButtonClick()
                }

                LoveHouseType.Proposed.status -> {
                    onProposedClick(state)
                }
                LoveHouseType.Reject.status -> {
                    onDateConfirmClick(state)
                }
                LoveHouseType.TimeLimit.status -> {
                    onDateConfirmClick(state)
                }
                else -> {
                }
            }
        }
        binding.btnCheckRing.setOnClickListener {
            showRingDetail()
        }
    }

    /**
     * Adds minutes to the current wall-clock time. For example, at 10:00 a value of 30 gives the
     * milliseconds for 10:30.
     */
    fun getTimeAfterMinutes(minutes: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.timeInMillis
    }

    internal fun updateConfirmColor() {
        if (ringInfo == null) {
            binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        } else {
            if (weddingTime.isValidWeddingTime()) {
                binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            } else {
                binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            }
        }
    }

    /**
     * Runs two guards that can replace the card with the expired background. It then sets loading,
     * the heart effect and button padding, picks the status-specific view, and finally refreshes
     * the ring, the confirm colour and the click handlers. getUserType is true if either the
     * stored userType or the type argument is PROPOSAL.
     */
    internal fun applyLoveHouseState(state: Int?, type: UserType = UserType.UNKNOWN) {
        val getUserType = userType == UserType.PROPOSAL || type == UserType.PROPOSAL
        // A cpInfo whose wedding time differs from the current couple's counts as out of date. The
        // card is hidden, a toast is shown, and the rest of the method is skipped, so no listeners
        // are bound.
        if (cpInfo != null && cpInfo?.weddingTime != coupleInfo?.weddingTime) {
            hideLoading()
            binding.scrollview.gone()
            binding.viewReceiveProposalBg.visible()
            ToastUtil.show(ResourceUtils.getString(R.string.couple_wedding_has_expired))
            return
        }
        // 邀请卡中的双方必须与当前情侣信息一致
        if (cpInfo != null && (cpInfo?.cpId1 != ProfileManager.getMyUid() && cpInfo?.cpId1 != coupleInfo?.uid
            || cpInfo?.cpId2 != ProfileManager.getMyUid() && cpInfo?.cpId2 != coupleInfo?.uid)) {
            hideLoading()
            binding.scrollview.gone()
            binding.viewReceiveProposalBg.visible()
            ToastUtil.show(ResourceUtils.getString(R.string.couple_wedding_has_expired))
            return
        }
        // For Proposed the loading indicator stays up here. Only the proposer branch of
        // waitingForReply hides it.
        if (state != LoveHouseType.Proposed.status) {
            hideLoading()
        }

        if (state != LoveHouseType.IsMarried.status) {
            playHeartAnim()
        } else
            binding.animHeart.gone()
        // Sets the default 52dp side padding first, so waitingForReply's narrower 32dp padding for
        // the receiver, applied later in the branch, wins.
        binding.tvBtnConfirm.setPadding(DensityUtils.dp2px(52), 0, DensityUtils.dp2px(52), 0)
        when (state) {

            LoveHouseType.HasCouplePartner.status -> {

                // Without a ring the bubble hint plays at once, nudging the user to pick one
                // before proposing.
                if (ringInfo == null) {
                    showBubbleAnim()
                }
                showHasCouplePartnerView()

            }

            LoveHouseType.Proposed.status -> {

                waitingForReply(getUserType)

            }

            LoveHouseType.Reject.status -> {

                proposalRejected()

            }

            // All three married-side statuses show the same success card with the balloon effect.
            // The heart was skipped above only for IsMarried.
            LoveHouseType.IsMarried.status, LoveHouseType.AfterMarried.status, LoveHouseType.Marrying.status -> {

                playBalloonAnim()
                proposalSuccess()

            }

            LoveHouseType.TimeLimit.status -> {

                timeOut()

            }

            else -> {

            }

        }
        // Runs after the status branch, so ivEdit visibility and the click handlers reflect the
        // status just applied.
        setupRingInfo(ringInfo)
        updateConfirmColor()
        bindClickListeners(state)
    }

    /**
     * The wedding button opens the date picker, so the user can set a date before proposing.
     */
    fun showHasCouplePartnerView() {
        binding.scrollview.visible()
        binding.viewReceiveProposalBg.gone()
        binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        binding.refuseOrWeddingBtn.setOnClickListener {
            showWeddingDatePicker()
        }
    }

    /**
     * The proposer gets a propose-again button and tip. The other side gets a confirm button, the
     * reject badge anchored beside the right avatar, and a cleared date to choose from scratch.
     */
    fun proposalRejected() {
        with(binding) {
            binding.scrollview.visible()
            binding.viewReceiveProposalBg.gone()
            ivAcceptOrReject.setImageResource(R.drawable.couple_propose_reject_ic)
            ivAcceptOrReject.visible()
            tvBtnConfirm.visible()
            refuseOrWeddingBtn.setOnClickListener {
                showWeddingDatePicker()
            }
            if (userType == UserType.PROPOSAL) {
                tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_proposal_again)
                tvProposeTips.text =
                    ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
            } else {
                tvBtnConfirm.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm)
                // Ties the badge's top and bottom to the right avatar and its start to that
                // avatar's end, which centres it vertically just after the avatar.
                val layoutParams = ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = avAvatarRight.id
                layoutParams.bottomToBottom = avAvatarRight.id
                layoutParams.startToEnd = avAvatarRight.id
                ivAcceptOrReject.layoutParams = layoutParams
                refuseOrWeddingBtn.text =
                    ResourceUtils.getString(R.string.couple_choose_wedding_date)
                // 0L is always earlier than now plus 29 minutes, so confirming fails until the
                // picker sets a new time.
                weddingTime = 0L
                tvProposeTips.gone()
                tvBtnCancel.gone()
            }
        }
    }

    /**
     * isProposal comes from applyLoveHouseState's getUserType. The proposer side waits and can
     * message the partner, while the other side gets accept and reject buttons.
     */
    fun waitingForReply(isProposal: Boolean) {
        with(binding) {
            tvBtnConfirm.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            ivAcceptOrReject.gone()
            // An empty listener keeps the wedding button clickable but makes it do nothing while a
            // reply is pending.
            refuseOrWeddingBtn.setOnClickListener { }
            if (isProposal) {
                hideLoading()
                // With cpInfo set, the proposer has no confirm action. Otherwise the button leads
                // through onProposedClick to sendCpProposal.
                if (cpInfo != null) {
                    tvBtnConfirm.gone()
                } else {
                    tvBtnConfirm.visible()
                }
                binding.scrollview.visible()
                binding.viewReceiveProposalBg.gone()
                tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_tell_her_him)
            } else {
                // Accept goes through the confirm button, then onProposedClick, then
                // replyProposal(true). Reject is the cancel button calling replyProposal(false).
                playReceiveAni()
                tvBtnConfirm.visible()
                tvBtnConfirm.setPadding(DensityUtils.dp2px(32), 0, DensityUtils.dp2px(32), 0)
                tvBtnCancel.visible()
                tvBtnCancel.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_reject)
                tvBtnConfirm.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_accept)
                tvBtnCancel.setOnClickListener {
                    replyProposal(false)
                }
            }
        }
    }

    /**
     * Hides the action buttons and shows the share prompt with an SVGA share button. It also sets
     * the mid ring from the couple's ring preview and places the accept badge according to who
     * proposed.
     */
    fun proposalSuccess() {
        with(binding) {
            tvBtnConfirm.gone()
            binding.scrollview.visible()
            binding.viewReceiveProposalBg.gone()

            tvProposeTips.visible()
            tvProposeTips.text = ResourceUtils.getString(R.string.couple_share_with_friends)
            binding.ivShareFriend.visible()
            binding.ivShareFriend.setSource("couple_share_btn.svga")

            ivShareFriend.setOnClickListener {
                // The router may not resolve the invite dialog; the safe cast and safe call make
                // that case a no-op.
                val dialog = Router.getFragment("/invite_user") as BaseDialogFragment?
                dialog?.show(supportFragmentManager)
            }

            tvBtnCancel.gone()
            ivAvatarMidRing.setImageUrl(coupleInfo?.ringGoodsInfo?.previewUrl)
            ivAcceptOrReject.setImageResource(R.drawable.couple_propose_accept_ic)
            ivAcceptOrReject.visible()
            val lp = ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
            // ConstraintLayout ratio in width:height form, applied to the badge's constrained
            // size.
            lp.dimensionRatio = "202:199"
            // For the proposer the badge keeps its layout constraints and gains an 8dp bottom
            // margin. For the receiver it is moved beside the right avatar.
            if (coupleInfo?.proposalUid == ProfileManager.getMyUid()) {
                lp.bottomMargin = DensityUtils.dp2px(8)
            } else {
                lp.topToTop = avAvatarRight.id
                lp.bottomToBottom = avAvatarRight.id
                lp.startToEnd = avAvatarRight.id
            }
            ivAcceptOrReject.layoutParams = lp
            // Removing the listener stops the date picker from opening once the proposal has
            // succeeded.
            refuseOrWeddingBtn.setOnClickListener(null)
        }
    }

    /**
     * The receiver gets a plain confirm with the badge beside the right avatar. Every other user
     * type gets the propose-again layout, with the date cleared and the badge anchored after
     * btnCheckRing.
     */
    fun timeOut() {
        with(binding) {
            ivAcceptOrReject.setImageResource(R.drawable.couple_propose_reject_ic)
            binding.refuseOrWeddingBtn.setOnClickListener {
                showWeddingDatePicker()
            }
            binding.scrollview.visible()
            binding.viewReceiveProposalBg.gone()
            if (userType == UserType.RECEIVER) {
                tvBtnCancel.gone()
                tvBtnConfirm.visible()
                tvBtnConfirm.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm)
                ivAcceptOrReject.visible()
                tvProposeTips.gone()
                val layoutParams = ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = avAvatarRight.id
                layoutParams.bottomToBottom = avAvatarRight.id
                layoutParams.startToEnd = avAvatarRight.id
                ivAcceptOrReject.layoutParams = layoutParams
            } else {
                ivAcceptOrReject.visible()
                tvBtnConfirm.visible()
                tvBtnConfirm.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_proposal_again)
                tvProposeTips.visible()
                refuseOrWeddingBtn.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
                // The cleared date, like in proposalRejected, forces a fresh pick before
                // onDateConfirmClick will propose.
                weddingTime = 0L
                tvProposeTips.text = ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
                val layoutParams = ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = btnCheckRing.id
                layoutParams.bottomToBottom = btnCheckRing.id
                layoutParams.startToEnd = btnCheckRing.id
                ivAcceptOrReject.layoutParams = layoutParams
            }
        }
    }


    /**
     * Opens the wheel picker with a 7-day day range and 30-minute minute range. The selection
     * callback stores the time, shows its formatted string on the button and recolours confirm.
     */
    fun showWeddingDatePicker() {
        // Only a null weddingTime falls back to now plus 30 minutes. A stored 0L is non-null and
        // is passed on as it is.
        val time = weddingTime ?: getTimeAfterMinutes(30)

        val dialog = WheelDatePickerDialogFragment.create(
            time,
            ResourceUtils.getString(R.string.couple_choose_wedding_date),
            targetDayScope = 7,
            currMinuteScope = 30,
            type = DatePickerType.YMDHM.ordinal
        )

        dialog.selectBirthdayCallback = (object : WheelDatePickerDialogFragment.BirthdaySelectListener {
            override fun onSelected(time: Long, timeStr: String) {
                weddingTime = time
                binding.refuseOrWeddingBtn.text = timeStr
                updateConfirmColor()
            }
        })

        dialog.show(supportFragmentManager, WheelDatePickerDialogFragment.getSimpleName())
    }

    /**
     * Used for Reject and TimeLimit, and proposes only with a ring and a date at least 29 minutes
     * ahead. For example, at 12:00 a choice of 12:20 is below 12:29, so it shows a toast and
     * returns; a null date counts as 0 and also fails.
     */
    fun onDateConfirmClick(state: Int?) {
        if (ringInfo == null) {
            showBubbleAnim()
            return
        }
        // 婚礼时间需晚于当前时间 29 分钟以上
        if ((weddingTime ?: 0L) < getTimeAfterMinutes(29)) {
            ToastUtil.show(ResourceUtils.getString(R.string.couple_choose_wedding_date))
            return
        }
        proposal()
    }

    /**
     * Used for HasCouplePartner. It checks the ring and isValidWeddingTime, then asks for
     * confirmation in a dialog showing the partner's name, uid and avatar, and only its positive
     * button calls proposal.
     */
    fun handleHasCouplePartnerButtonClick() {
        if (ringInfo == null) {
            showBubbleAnim()
            return
        }

        val time = weddingTime
        if (!time.isValidWeddingTime()) {
            ToastUtil.show(ResourceUtils.getString(R.string.couple_choose_wedding_date))
            return
        }

        // A local non-null copy avoids repeated safe calls on the mutable field inside the builder
        // chain.
        val coupleInfo = this.coupleInfo ?: return

        CpCommonDialog.Builder()
            .setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.couple_proposal))
            .setText(ResourceUtils.getString(R.string.couple_proposal_tips))
            .setCancel(true)
            .setUserInfo(
                arrayListOf(CPUserInfo(coupleInfo.name, coupleInfo.uid, coupleInfo.avatar)))
            .setOnPositive { proposal() }
            .show(supportFragmentManager)
    }

    /**
     * One Proposed-state button serves both sides. The proposer sends an IM proposal message, and
     * anyone else accepts the pending proposal.
     */
    fun onProposedClick(state: Int?) {
        if (userType == UserType.PROPOSAL) {
            sendCpProposal()
        } else {
            replyProposal(true)
        }
    }

    /**
     * The intimacy request's result arrives through the LiveData observed in observeViewModel.
     * Self info is observed here and then the current user's profile is requested by uid.
     */
    override fun loadData() {
        super.loadData()
        coupleViewModel.getIntimacyInfo(ProfileManager.getMyUid(), null, IntimacyStatus.Confirmed)
        profileViewModel?.getSelfUserInfo()?.observe(this) {
            when (it) {
                is Resource.Success -> {
                    this.userInfo = it.data
                    // The title is refreshed on every self-info success. coupleInfo may still be
                    // null then, which just gives an empty partner name.
                    updateCoupleTitle(coupleInfo?.getLoveHouseStatus())
                }

                else -> {}
            }
        }
        profileViewModel?.getUidUserInfo(ProfileManager.getMyUid(), true, null, GetProfileScene.UNDEFINED)
    }

    /**
     * Central handler for intimacy results. Failures leave the card as it is.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        coupleViewModel.getIntimacyInfoLive().observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data.couples
                    // Only the first couple is used; an empty or null list leaves coupleInfo null.
                    coupleInfo = data?.firstOrNull()
                    weddingTime = coupleInfo?.weddingTime
                    // Seeds the ring and user type only while no ring is chosen, so a ring picked
                    // from the list is not overwritten by later results. The couple's goods info
                    // is converted to the module ring type and then copied field by field into
                    // RingInfo.
                    if (ringInfo == null && coupleInfo?.ringGoodsInfo != null) {
                        coupleInfo?.ringGoodsInfo?.let { ring -> ringInfo = ChosenRing.storeGoodsInfoToRingInfo(ring).run { RingInfo(goldCoins, id, dynamicPreviewUrl, resUrl, ringTitle, ringDesc, currencyType, bgColor, inUserPackage) } }
                        userType = if (coupleInfo?.proposalUid == ProfileManager.getMyUid()) {
                            UserType.PROPOSAL
                        } else {
                            UserType.RECEIVER
                        }
                        // A receiver in Reject or TimeLimit has the seeded ring cleared, so they
                        // must choose their own before proposing.
                        if (userType == UserType.RECEIVER) {
                            if (coupleInfo?.getLoveHouseStatus() == LoveHouseType.Reject.status || coupleInfo?.getLoveHouseStatus() == LoveHouseType.TimeLimit.status) {
                                ringInfo = null
                            }
                        }
                    }

                    coupleInfo?.let { info ->
                        binding.refuseOrWeddingBtn.text = if (info.weddingTime.isValidWeddingTime()) {
                            DateFormatter.formatDateTime(info.weddingTime)
                        } else {
                            ResourceUtils.getString(R.string.couple_choose_wedding_date)
                        }
                    }
                    // The title runs before the state, so the avatars and name are set when the
                    // card becomes visible.
                    updateCoupleTitle(coupleInfo?.getLoveHouseStatus())
                    applyLoveHouseState(coupleInfo?.getLoveHouseStatus())
                }

                is Resource.Failure -> {
                }

                else -> {}
            }
        }

    }

    /**
     * Stops and hides the heart and balloon effects, so the receive animation plays over a clean card.
     */
    internal fun resetReceiveState() {
        binding.animHeart.stopAnimation()
        binding.animHeart.gone()
        binding.animBalloon.stopAnimation()
        binding.animBalloon.gone()
    }

    /**
     * True until the activity starts finishing or is destroyed.
     */
    fun isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }


    /**
     * In Reject and TimeLimit the card always shows the current user on the left and the partner's
     * name. In other statuses the receiver sees the partner on the left with their own name, and
     * proposer or unknown see themselves on the left.
     */
    internal fun updateCoupleTitle(state: Int?) {


        when(state){

            LoveHouseType.Reject.status,LoveHouseType.TimeLimit.status->{

                binding.avAvatarLeft.setImageUrl(userInfo?.avatarUrl)
                binding.avAvatarRight.setImageUrl(coupleInfo?.avatar)
                val names = coupleInfo?.name
                // The name is inserted into the string resource and then located with indexOf to
                // colour it. If it is not found, start is -1 and no span is set; a null name
                // becomes "", which matches at 0 with a zero-length span.
                val text = ResourceUtils.getString(R.string.couple_proposal_to, names ?: "")
                binding.coupleName.text = SpannableStringBuilder(text).apply {
                    val start = text.indexOf(names ?: "")
                    if (start >= 0) {
                        safeSetSpan(
                            ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF7253)),
                            start,
                            start + (names?.length ?: 0),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

            }

            else ->{

                when(userType) {

                    UserType.PROPOSAL->{

                        setCoupleAvatarAndTitle(userInfo?.avatarUrl, coupleInfo?.avatar, coupleInfo?.name)

                    }

                    UserType.RECEIVER->{

                        setCoupleAvatarAndTitle(coupleInfo?.avatar, userInfo?.avatarUrl, userInfo?.name)

                    }

                    else->{

                        setCoupleAvatarAndTitle(userInfo?.avatarUrl, coupleInfo?.avatar, coupleInfo?.name)

                    }
                }

            }


        }

    }

    /**
     * Example: if the formatted text is "To Ann" with name "Ann", start is 3 and characters 3 to 6
     * are coloured.
     */
    fun setCoupleAvatarAndTitle(leftAvatar: String?, rightAvatar: String?, name: String?) {
        binding.avAvatarLeft.setImageUrl(leftAvatar)
        binding.avAvatarRight.setImageUrl(rightAvatar)
        val text = ResourceUtils.getString(R.string.couple_proposal_to, name ?: "")
        binding.coupleName.text = SpannableStringBuilder(text).apply {
            val start = text.indexOf(name ?: "")
            if (start >= 0) {
                safeSetSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF7253)),
                    start,
                    (name?.length ?: 0) + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Starts the ring SVGA from the dynamic preview URL. With a ring, the edit icon appears only
     * in statuses where the ring can still be changed, and the play icon and ring background are
     * shown.
     */
    internal fun setupRingInfo(ringInfo: RingInfo?) {
        // A null ring becomes "", which loadRingSvga ignores because it is not a network URL.
        loadRingSvga(ringInfo?.dynamicPreviewUrl ?: "")
        if (ringInfo != null) {
            val state = coupleInfo?.getLoveHouseStatus()
            if (state == LoveHouseType.HasCouplePartner.status ||
                state == LoveHouseType.Reject.status ||
                state == LoveHouseType.TimeLimit.status) {
                binding.ivEdit.visible()
            } else {
                binding.ivEdit.gone()
            }
            binding.ivVedioPlay.visible()
            binding.btnCheckRing.setBackgroundResource(R.drawable.couple_invitation_ring_bg)
        }
    }

    /**
     * With a ring, opens the ring view dialog with that ring and a one-item list. Without one, it
     * falls back to the ring picker.
     */
    fun showRingDetail() {
        if (ringInfo != null) {
            val dialog = Router.getFragment("/couple_ring_view") as BaseDialogFragment?
            if (dialog != null) {
                dialog.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ringInfo)
                    putParcelableArrayList("RingViewRingList", arrayListOf(ringInfo))
                }
                dialog.show(supportFragmentManager)
            }
        } else {
            ringListLifecycleObserver.launchRingList(ringInfo)
        }
    }

    /**
     * Makes the hint bubble pulse and then fade. The pivot at 1f, 1f of its own size is its
     * bottom-right corner.
     */
    fun showBubbleAnim() {
        // 创建缩放动画（持续放大缩小）
        val scaleAnimation = ScaleAnimation(
            1f, 1.05f, // scaleX: 从 1 到 1.05
            1f, 1.05f, // scaleY: 从 1 到 1.05
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 1f
        ).apply {
            duration = 1500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = LinearInterpolator()
        }
        // 5 秒后淡出
        val alphaAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 1000
            // The fade starts after 5000 ms and lasts 1000 ms, so the bubble is fully faded at
            // about 6 seconds while the scale repeats.
            startOffset = 5000
            interpolator = LinearInterpolator()
        }
        // 创建动画 AnimationSet
        val animationSet = AnimationSet(true)
        // 将缩放和淡出动画添加到动画集合中
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)

        binding.tvBubble.visible()
        // 启动动画
        binding.tvBubble.startAnimation(animationSet)
    }

    /**
     * Decodes the heart asset asynchronously and skips the result if the activity is finishing or
     * destroyed. loops is set to 1 just before starting, so the decoded heart plays once.
     */
    fun playHeartAnim() {
        binding.animHeart.visible()
        binding.animHeart.loops = Int.MAX_VALUE
        parser.decodeFromAssets("couple_love_play.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (ActivityUtils.isFinishingOrDestroyed(this@InvitationCardActivity)) {
                    return
                }
                val svgaDrawable = SVGADrawable(videoItem)
                binding.animHeart.apply {
                    loops = 1
                    setImageDrawable(svgaDrawable)
                    startAnimation()
                }

            }

            override fun onError() {
             }
        })
    }

    /**
     * Same decode flow as the heart, plus a callback that hides the balloons when playback
     * finishes.
     */
    fun playBalloonAnim() {
        binding.animBalloon.visible()
        binding.animBalloon.loops = Int.MAX_VALUE
        binding.animBalloon.callback = BalloonCallback()

        parser.decodeFromAssets("couple_balloon_play.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (ActivityUtils.isFinishingOrDestroyed(this@InvitationCardActivity)) {
                    return
                }
                val svgaDrawable = SVGADrawable(videoItem)
                binding.animBalloon.apply {
                    loops = 1
                    setImageDrawable(svgaDrawable)
                    startAnimation()
                }

            }

            override fun onError() {
            }
        })
    }

    /**
     * Hides the balloons once their effect has played.
     */
    private inner class BalloonCallback : SvgaCallback {
        override fun onFinished() {
            binding.animBalloon.gone()
        }
    }

    /**
     * Downloads the receive-proposal effect at high priority and plays the resulting file path.
     * Null emissions are skipped, so playback starts only once a path is delivered.
     */
    fun playReceiveAni() {

        effectViewModel.downloadResource(RouteConstants.receiveProposalAnimUrl(), TaskPriority.HIGH, DownloadResType()).observe(this) {
            if (it == null) return@observe
            binding.svgaPlayer.setAnimListener(AnimListener(this))
            binding.svgaPlayer.startPlay(File(it))
        }
    }

    /**
     * Only http or https URLs are decoded; any other value leaves ringImg untouched. The image
     * becomes visible only once decoding completes.
     */
    internal fun loadRingSvga(url: String) {
        if (URLUtil.isNetworkUrl(url)) {
            binding.ringImg.loops = -1
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.ringImg.visibility = View.VISIBLE
                    val svgaDrawable = SVGADrawable(videoItem)
                    binding.ringImg.setImageDrawable(svgaDrawable)
                    binding.ringImg.startAnimation()
                }

                override fun onError() {
                }
            })
        }
    }


    /**
     * Needs a ring, a couple and a wedding time. The elvis return inside the request exits
     * proposal when the time is null. Success shows a confirmation dialog, and failure shows a
     * toast, with a wallet dialog first when the server reports insufficient currency and the
     * error type matches.
     */
    private fun proposal() {
        val info = ringInfo ?: return
        coupleInfo?.let { proposal ->
            coupleViewModel.inviteProposal(
                ProposalInviteRequest(
                    info.id,
                    proposal.uid,
                    weddingTime ?: return,
                    ringInfo?.inUserPackage ?: false,
                    scene,
                )
            ).observe(this) {
                when (it) {
                    is Resource.Success -> {
                        CpCommonDialog.Builder()
                            .setTitle(
                                ResourceUtils.getString(com.lanlatix.alrivio.R.string.couple_proposal),
                            )
                            .setText(ResourceUtils.getString(R.string.couple_proposal_success_tips))
                            .setOnPositive(InvitationCardActivityProposalClosure1x1(this))
                            .show(supportFragmentManager)

                    }

                    is Resource.Failure -> {
                        if (it.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code){

                            // Both checks must hold for the wallet dialog: the server code and the
                            // error type.
                            if (it.error is CurrencyNotSufficientError){
                                WalletModule.showWalletNotSufficientDialog(supportFragmentManager)
                            }
                            ToastUtil.showFailure(it)
                        }else {
                            ToastUtil.showFailure(it)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Replies to the proposer's uid; without a proposer uid nothing is sent. The result is
     * forwarded to a listener built with isAccept and this activity.
     */
    fun replyProposal(isAccept: Boolean) {
        val requestUid = coupleInfo?.proposalUid ?: return
        val listener = InvitationCardActivityReplyProposalClosure(isAccept, this)
        coupleViewModel.replyProposal(
            ProposalReplyRequest(
                isAccept,
                requestUid
            )
        ).observe(this) { listener(it) }
    }

    /**
     * Sends a marriage proposal IM request to the partner. On success it opens the session list
     * with the partner's uid as extra_to_uid; on failure it shows a toast.
     */
    internal fun sendCpProposal() {
        val uid = coupleInfo?.uid ?: return
        coupleViewModel.cpProposalIm(
            CpProposalRequest(
                uid,
                CpProposalType.MARRIAGE_PROPOSAL.type,
            )
        ).observe(this) {
            when (it) {
                is Resource.Success -> {
                    Router.build(
                        this, "/session_list"
                    ).extra(
                        "extra_to_uid",
                        coupleInfo?.uid
                    ).start()
                }

                is Resource.Failure -> {
                    ToastUtil.showFailure(it)
                }

                else -> {}
            }
        }
    }
}

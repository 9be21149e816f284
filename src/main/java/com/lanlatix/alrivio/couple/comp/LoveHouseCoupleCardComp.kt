/*
 * Renders the couple card on a love-house page and keeps it in step with the couple data stream. A
 * Success from CoupleViewModel stores the couple record in coupleUserInfo and works out the
 * viewer's role in userType. It then picks the no-partner layout (no partner, or divorce) or the
 * has-partner layout. In the has-partner layout, bindStatus sends each status to its own view
 * method for proposing, proposed, refused, pre-wedding, wedding or after-marriage. Most click
 * listeners are set by those view methods rather than once, so they change as the status changes.
 * A gift-send success refreshes only the intimacy and blessing counters, and lastUpdateTime
 * throttles those refreshes.
 */
package com.lanlatix.alrivio.couple.comp

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import listener.LoveHouseCallback
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.data.DatePickerType
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.frame.effect.svga.getParser
import com.lanlatix.frame.ext.isValidUrl
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.locale.language.LanguageCode
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.couple.data.LoveHouseType
import com.lanlatix.alrivio.couple.data.UserType
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.couple.local.LoveHouseLocaleService
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseViewModel
import app.settings.DebugConfig
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel2
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.settings.Result2 as Resource
import common.fastLazy as lazyFast
import databinding.CoupleCardBinding
import density.DensityUtils
import ids.isValidId
import helper.SeatBadgeUpdater
import app.couple.CoupleUserInfo as CoupleInfo
import com.lanlatix.alrivio.module.couple.CoupleModule
import java.net.URL
import java.util.Calendar
import toast.ToastUtil
import viewutil.gone as toGone
import viewutil.invisible as toInvisible
import viewutil.visible as toVisible

/**
 * Takes the card binding, a separate background image view, a callback for host actions and
 * coupleId. coupleId is used as a user id for profiles, avatar frames and role checks, and as the
 * key passed to getCp when refreshing counters.
 */
class LoveHouseCoupleCardComp(
    lifecycleOwner: LifecycleOwner,
    val binding: CoupleCardBinding,
    private val ivLoveHouseBg: NetworkImageView,
    internal val listener: LoveHouseCallback,
    internal val coupleId: Long
) : ViewComponent(lifecycleOwner) {

    internal val coupleViewModel: CoupleViewModel by activityViewModels(LoveHouseCoupleCardCompCoupleViewModelClosure2)
    private val loveHouseViewModel: LoveHouseViewModel by activityViewModels(LoveHouseCoupleCardCompLoveHouseViewModelClosure2)
    /**
     * Lazy, so the host view model owner is only looked up on first use, which is the
     * marrying-state click.
     */
    private val roomAttrViewModel: RoomAttrViewModel2? by lazyFast { ViewModelProvider(getHostViewModelOwner(), RoomViewModelFactory())[RoomAttrViewModel::class.java] }
    private val giftViewModel: GiftViewModel2? by lazyFast { GiftModule.getGiftViewModel(getHostViewModelOwner()) }
    /**
     * Both this and giftViewModel are nullable; every use goes through a safe call, so a null
     * model silently skips avatar frames or gift refreshes.
     */
    private val userDecorViewModel: UserDecorViewModel2? by lazyFast { ProfileManager.getUserDecorViewModel(viewModelStoreOwner) }

    /**
     * Assigned only in the Success branch of the couple-data observer, and only after that branch
     * is the has-partner layout built. loadSvgaEffect, showAfterMarriedViews and the
     * partner-avatar clicks read it, so calling them before the first Success would throw an
     * uninitialized-property error.
     */
    internal lateinit var coupleUserInfo: CoupleInfo
    /**
     * Filled from listener.getUserInfo callbacks; while still null, the invitation card is built
     * with an empty name, uid 0 and an empty avatar URL.
     */
    internal var currentUserInfo: UserInfo? = null
    /**
     * Starts as OTHER and is recomputed only when the record carries a valid proposalUid;
     * otherwise it keeps whatever role the previous record produced.
     */
    internal var userType = UserType.OTHER
    /**
     * Starts at construction time, so a gift success within the first 2000 ms after the component
     * is built does not trigger a refresh. It is re-stamped only by a successful
     * refreshIntimacyValue.
     */
    internal var lastUpdateTime = System.currentTimeMillis()

    /**
     * Cleared after the first pre-wedding render for an OTHER viewer, so
     * loveHouseViewModel.triggerRefresh runs at most once per component instance.
     */
    private var isFirstMarried = true
    /**
     * When true, a click on the wedding tip shows the room-not-created toast and stops before any
     * routing.
     */
    internal var isVisible: Boolean = false

    private fun onRefusedCardClick(v: View) {
        listener.onCoupleCardClick()
    }

    /**
     * Left avatar in the pre-marriage layout: opens coupleId's profile only when the listener
     * reports the page belongs to the current user; otherwise the tap does nothing.
     */
    private fun onCoupleAvatarClick(v: View) {
        if (!listener.isUserSelf()) return
        listener.openUserProfile(coupleId)
    }

    private fun onRankClick(v: View) {
        activity?.let {
            // Opens the rank route with couple_type 4; onRankGeneralClick uses the same route and
            // type and adds couple_type_general.
            Router.build(it, "/rank").withInt("couple_type", 4).start()
        }
    }

    private fun onRankGeneralClick(view: View) {
        activity?.let {
            Router
                .build(it, "/rank")
                .withInt("couple_type", 4)
                .withInt("couple_type_general", 3)
                .start()
        }
    }

    private fun onUpdateTimeClick(v: View) {
        showWheelDatePicker()
    }


    private fun onCoupleCardClick(v: View) {
        // Opens the partner's profile, read from coupleUserInfo at click time rather than at bind
        // time.
        listener.openUserProfile(coupleUserInfo.uid)
    }

    private fun onAddButtonClick(v: View) {
        listener.onAddCoupleClick()
    }

    /**
     * After-marriage right avatar: opens the partner's profile with no role check.
     */
    private fun onSelfPartnerAvatarClick(v: View) {
        listener.openUserProfile(coupleUserInfo.uid)
    }

    /**
     * After-marriage left avatar: the reverse of onCoupleAvatarClick, it opens coupleId's profile
     * only when the page is not the user's own.
     */
    private fun onPartnerAvatarClick(v: View) {
        if (listener.isUserSelf()) return
        listener.openUserProfile(coupleId)
    }

    /**
     * Starts observing the user's own room info before any check, so the observer is added on
     * every tap, even when the method then returns early. After that, in order: isVisible shows a
     * toast and stops, a missing activity stops silently, and an invalid weddingRoomId shows the
     * expired toast. Only then is the room route started, with the wedding room id and the
     * LOVE_HOUSE join source.
     */
    private fun onMarryingClick(result: CoupleInfo, v: View) {
        roomAttrViewModel?.getMyRoomInfo(false)?.observe(
            viewLifecycleOwner,
            LoveHouseCoupleCardCompHandleMarriageInProgressClosure1x1x1(this)
        )
        if (isVisible) {
            ToastUtil.show(R.string.couple_not_create_room)
            return
        }
        val activity = activity ?: return
        if (!result.weddingRoomId.isValidId()) {
            ToastUtil.show(R.string.couple_wedding_has_expired)
            return
        }
        val builder = Router.build(activity, "/room")
        if (result.weddingRoomId.isValidId()) {
            builder.withParcelable(
                "extra_enter_room_info",
                result.weddingRoomId?.let { EnterRoomInfo(it, JoinRoomFrom.LOVE_HOUSE.from) }
            ).start()
        }
    }

    /**
     * Only shows something if the router returns a BaseDialogFragment for the route; otherwise the
     * tap does nothing. The dialog receives the current user as a CPUserInfo under the
     * wedding_invitation_card_user_info key.
     */
    private fun onInviteFriendsClick(v: View) {
        (Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment?)?.let {
            val bundle = Bundle()
            val cpUserInfo = CPUserInfo(
                currentUserInfo?.name ?: "",
                currentUserInfo?.uid ?: 0,
                currentUserInfo?.avatarUrl.orEmpty()
            )
            bundle.putParcelable("wedding_invitation_card_user_info", cpUserInfo)
            it.arguments = bundle
            it.show(fragmentManager)
        }
    }

    private fun onRefusedProposalClick(v: View) {
        // Starts a ring proposal with no target argument and the NORMAL scene;
        // onProposalButtonClick makes the same call.
        CoupleModule.proposeWithRing(null, InviteProposalScene.NORMAL)
    }

    private fun onMarriedCardClick(v: View) {
        listener.onCoupleCardClick()
    }

    private fun onProposingCardClick(v: View) {
        listener.onCoupleCardClick()
    }

    private fun onProposalButtonClick(v: View) {
        CoupleModule.proposeWithRing(null, InviteProposalScene.NORMAL)
    }

    /**
     * Proposal button in the proposing state: opens the invitation card route instead of proposing
     * directly.
     */
    private fun openInvitationCard(v: View) {
        activity?.let {
            Router.build(it, "/couple_invitation_card").start()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The three fixed listeners are bound before observers start, so they are already in place
        // when the first data render runs; all other listeners depend on state and are set during
        // rendering.
        bindClickListeners()
        observeViewModels()
    }

    private fun bindClickListeners() {
        binding.ivLoveHouseLeftAvatar.setOnClickListener {
            onCoupleAvatarClick(it)
        }

        binding.ivCoupleRank.setOnClickListener {
            onRankClick(it)
        }

        binding.ivGeneralRank.setOnClickListener {
            onRankGeneralClick(it)
        }
    }

    private fun observeViewModels() {
        coupleViewModel.getCpDataLive().observe(lifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val coupleInfo = result.data
                    // Stored before the role is worked out and before any rendering, because the
                    // role check and the later view methods read coupleUserInfo rather than
                    // coupleInfo.
                    coupleUserInfo = coupleInfo

                    if (coupleInfo.proposalUid.isValidId()) {
                        userType = when {
                            coupleInfo.proposalUid == ProfileManager.getMyUid() -> UserType.PROPOSAL
                            ProfileManager.getMyUid() == coupleId || ProfileManager.getMyUid() == coupleUserInfo.uid -> UserType.RECEIVER
                            else -> UserType.OTHER
                        }
                    }
                    // Divorce falls back to the no-partner layout. Every other successful status
                    // goes down the has-partner path, where bindStatus chooses the sub-state.
                    if (coupleUserInfo.getLoveHouseStatus() == LoveHouseType.Divorce.status) {
                        applyLoveHouseType(LoveHouseType.Divorce, coupleInfo)
                    } else {
                        applyLoveHouseType(LoveHouseType.HasCouplePartner, coupleInfo)
                    }
                }

                is Resource.Failure -> {
                    // Any failure shows the no-partner layout, but coupleUserInfo and userType
                    // keep their previous values. Other result states are ignored and leave the
                    // card as it is.
                    applyLoveHouseType(LoveHouseType.NoCouplePartner)
                }

                else -> {}
            }
        }

        giftViewModel?.getSendGiftResultLive()?.observeData(lifecycleOwner) {
            if (it is Resource.Success) {
                // Throttle example: last refresh at t=10000 ms. A gift success at 11500 ms is
                // skipped (1500 < 2000), and one at 12100 ms refreshes. A failed refresh does not
                // re-stamp the time, so the next gift tries again.
                if (System.currentTimeMillis() - lastUpdateTime >= 2000L) {
                    refreshIntimacyValue()
                }
            }
        }
    }

    ///////////// 求婚 START /////////////

    /**
     * 求婚按钮显示与隐藏
     */
    private fun showProposalActions(result: CoupleInfo) {
        with(binding) {
            // Viewers of someone else's card get no button and no root click listener in this
            // state.
            if (!listener.isUserSelf()) {
                this.ivBtn.toGone()
            } else {
                root.setOnClickListener(::onProposingCardClick)
                this.ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                this.ivBtn.text = ResourceUtils.getString(AppR.string.couple_proposal)
                // Level gate example: level 0 hides the button and shows the cannot-propose tip;
                // level 1 or above shows the button and the can-propose tip.
                if (result.level < 1) {
                    this.ivBtn.toGone()
                    this.tvLoveHouseCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_love_no_propose_tip)
                } else {
                    this.ivBtn.toVisible()
                    // One-shot hint: the flag is cleared right after the animation is queued, not
                    // when it plays. A later re-render therefore does not replay it, even if
                    // runWhenReady has not fired yet. isActive guards against a component that has
                    // already gone.
                    if (LoveHouseLocaleService.playProposalAniFlag) {
                        listener.runWhenReady {
                            if (isActive()) {
                                playMessageTipAnimation()
                            }
                        }
                        LoveHouseLocaleService.playProposalAniFlag = false
                    }
                    this.tvLoveHouseCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_love_can_propose_tip)
                    this.ivBtn.setOnClickListener(::openInvitationCard)
                }
            }
        }
    }

    /**
     * 被求婚后的显示与隐藏
     */
    private fun showProposedViews(result: CoupleInfo) {
        with(binding) {
            // Only the two parties to the proposal see a button; the proposer and the receiver get
            // different labels and tips, but the same proposal action.
            if (userType != UserType.RECEIVER && userType != UserType.PROPOSAL) {
                this.ivBtn.toGone()
            } else {
                this.ivBtn.toVisible()
                this.ivBtn.text = if (userType == UserType.PROPOSAL) {
                    ResourceUtils.getString(R.string.couple_tell_her_him)
                } else {
                    ResourceUtils.getString(R.string.couple_view_invitation)
                }
                this.ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                this.tvLoveHouseCoupleCardDesc.text = if (userType == UserType.PROPOSAL) {
                    ResourceUtils.getString(R.string.couple_proposal_success_tips)
                } else {
                    ResourceUtils.getString(R.string.couple_go_to_see)
                }
                this.ivBtn.setOnClickListener(::onProposalButtonClick)
            }
        }
    }

    /**
     * 求婚被拒绝的显示与隐藏
     */
    private fun showRefusedViews(result: CoupleInfo) {
        with(binding) {
            // Same role gate as showProposedViews. Both the button and the whole card get
            // listeners here, to propose again or to hand the tap to the host.
            if (userType != UserType.PROPOSAL && userType != UserType.RECEIVER) {
                this.ivBtn.toGone()
            } else {
                this.ivBtn.toVisible()
                this.ivBtn.text = ResourceUtils.getString(AppR.string.couple_proposal)
                this.tvLoveHouseCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
                this.ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                this.ivBtn.setOnClickListener(::onRefusedProposalClick)
                root.setOnClickListener(::onRefusedCardClick)
            }
        }
    }

    /**
     * Shows the tip, then plays the two translations one after the other. AnimatorSet applies its
     * 2500 ms duration to each child, so the bounce lasts about 5000 ms in total. The end listener
     * posts to the UI thread and hides the tip again only if the component is still active.
     */
    internal fun playMessageTipAnimation() {
        binding.tvMessageBtnTip.toVisible()
        val animatorSet = AnimatorSet()
        // Positive translationY moves the view down, so the set first nudges the tip up by 10 px
        // (moveDown), then down by 10 px (moveUp), each returning to 0.
        val moveUp = ObjectAnimator.ofFloat(binding.tvMessageBtnTip, "translationY", 0f, 10f, 0f)
        val moveDown = ObjectAnimator.ofFloat(binding.tvMessageBtnTip, "translationY", 0f, -10f, 0f)
        moveDown.repeatMode = ValueAnimator.REVERSE
        animatorSet.duration = 2500L
        animatorSet.playSequentially(moveDown, moveUp)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                runOnUiThread {
                    if (!isActive()) return@runOnUiThread
                    binding.tvMessageBtnTip.toInvisible()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    ///////////// 求婚 END /////////////


    ///////////// 婚礼 START /////////////

    /**
     * 显示结婚群礼视图, 包括按钮,介绍和背景等
     */
    private fun showMarryingViews(result: CoupleInfo) {
        with(binding) {
            // During the wedding itself the ring effect plays, and the button, countdown and
            // edit-time icon are hidden; the wedding time label appears only if weddingTime is
            // positive.
            loadSvgaEffect()
            this.ivBtn.toGone()
            this.countDown.toInvisible()
            this.ivUpdateTime.toInvisible()
            val updateTime = result.weddingTime
            if (updateTime > 0) {
                this.tvLoveHouseMidText.toVisible()
                this.tvLoveHouseMidText.text = ResourceUtils.getString(AppR.string.couple_wedding_time, DateFormatter.formatDateTime(updateTime))
            } else {
                this.tvLoveHouseMidText.toInvisible()
            }
            this.tvLoveHouseCoupleCardDesc.text = ResourceUtils.getString(AppR.string.couple_wedding)
            // The icon is placed with absolute left and right slots, so Arabic gets it on the left
            // and every other language on the right.
            if (getLanguageManager().languageCode == LanguageCode.AR.code) {
                this.tvLoveHouseCoupleCardDesc.setCompoundDrawablesWithIntrinsicBounds(AppR.drawable.couple_wedding_ic, 0, 0, 0)
            } else {
                this.tvLoveHouseCoupleCardDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppR.drawable.couple_wedding_ic, 0)
            }
            this.ivLoveHouseTipBg.setImageResource(AppR.drawable.couple_love_house_tip_bg_2)
            // The whole tip background becomes the entry to the wedding room, using this render's
            // record.
            this.ivLoveHouseTipBg.setOnClickListener { jumpRoom -> onMarryingClick(result, jumpRoom) }
        }
    }

    /**
     * 更新日期选择器
     */
    private fun showWheelDatePicker() {
        activity?.let { activity ->
            val startTimeMillis = getMillisAfterMinutes(if (DebugConfig.instance.isEnabled()) 0 else 30)
            val minuteGap = if (DebugConfig.instance.isEnabled()) 0 else 30
            val fragment = WheelDatePickerDialogFragment.create(
                startTimeMillis,
                ResourceUtils.getString(R.string.couple_choose_wedding_date),
                targetDayScope = 7,
                currMinuteScope = minuteGap,
                type = DatePickerType.YMDHM.ordinal,
            )
            fragment.selectBirthdayCallback = object : WheelDatePickerDialogFragment.BirthdaySelectListener {
                override fun onSelected(l: Long, timeStr: String) {
                    // The chosen epoch-millis value is sent as the new wedding time, and the
                    // result is observed on this component's lifecycle.
                    coupleViewModel.updateCpWeddingTime(l).observe(
                        lifecycleOwner,
                        LoveHouseCoupleCardCompShowWheelDatePickerOnSelectCompleteClosure1x1(this@LoveHouseCoupleCardComp)
                    )
                }
            }
            fragment.show(activity.supportFragmentManager, WheelDatePickerDialogFragment.getSimpleName())
        }
    }

    /**
     * Example: at 10:45 with minutes = 30, the calendar rolls to 11:15 and returns that instant in
     * epoch millis. Calendar carries any overflow into the next hour or day.
     */
    private fun getMillisAfterMinutes(minutes: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.timeInMillis
    }

    /**
     * 显示倒计时
     */
    private fun showCountDown(result: CoupleInfo) {
        this.binding.countDown.toVisible()
        // The callback is attached before setCountDown, so it is already in place when the
        // countdown begins.
        this.binding.countDown.callback = CountDownCallbackImpl(this)
        this@LoveHouseCoupleCardComp.binding.countDown.setCountDown(result.weddingTime)
        this.binding.ivUpdateTime.toVisible()
        this.binding.ivUpdateTime.setOnClickListener(::onUpdateTimeClick)
    }

    ///////////// 婚礼 END /////////////


    ///////////// 婚前婚后显示 START /////////////

    /**
     * 结婚相关的显示与隐藏，结婚前，结婚礼和结婚后
     * @param coupleInfo 伴侣对象
     */
    private fun showHaveCpViews(coupleInfo: CoupleInfo) {
        with(binding) {
            // Fields shared by every has-partner state are filled first, so each sub-state method
            // only adjusts the tip, button and effect views.
            this.clLoveHouseDayDesc.toVisible()
            this.clIntimacyValueBlessing.toVisible()
            this.tvIntimacyValue.text = "${coupleInfo.exp}"
            // A null blessing value is shown as 0, while exp is printed as is.
            this.tvBlessingValue.text = "${coupleInfo.blessValue ?: 0}"
            this.tvLoveHouseRightName.text = coupleInfo.name
            // Days together are the milliseconds elapsed since createTime, converted to days by
            // the date utility.
            this.tvLoveHouseDays.text = "${DateFormatter.millisToDays(System.currentTimeMillis() - coupleInfo.createTime)}"
            this.ivLoveHouseRightAvatar.setOnClickListener(::onCoupleCardClick)
            SeatBadgeUpdater.updateLevelMedal(coupleInfo.level, this.ivLevel) // 更新徽章
            // 获取当前用户信息, 更新头像和昵称
            listener.getUserInfo {
                currentUserInfo = it

                // isMarried overrides the raw status, so when it is true the status is IsMarried
                // and never AfterMarried. The after-marriage layout with its second avatar pair is
                // therefore used only when isMarried is false and the status is AfterMarried.
                val loveHouseType = if (coupleInfo.isMarried) {
                    LoveHouseType.IsMarried.status
                } else {
                    coupleInfo.getLoveHouseStatus()
                }
                if (loveHouseType == LoveHouseType.AfterMarried.status) {
                    this@LoveHouseCoupleCardComp.binding.clMid.toGone()
                    this@LoveHouseCoupleCardComp.binding.clAfterMarried.toVisible()
                    this@LoveHouseCoupleCardComp.binding.ivLoveHouseLeftAvatar1.setImageUrl(it.avatarUrl)
                    this@LoveHouseCoupleCardComp.binding.ivLoveHouseRightAvatar1.setImageUrl(coupleInfo.getDisplayAvatar())
                } else {
                    this@LoveHouseCoupleCardComp.binding.clMid.toVisible()
                    this@LoveHouseCoupleCardComp.binding.clAfterMarried.toInvisible()
                    this@LoveHouseCoupleCardComp.binding.ivLoveHouseLeftAvatar.setImageUrl(it.avatarUrl)
                    this@LoveHouseCoupleCardComp.binding.ivLoveHouseRightAvatar.setImageUrl(coupleInfo.getDisplayAvatar())
                    this@LoveHouseCoupleCardComp.binding.tvLoveHouseLeftName.text = it.name
                }
            }
            // Avatar frames are requested for both sides, coupleId and the partner's uid, each
            // with its own callback; both requests happen whatever the status is.
            listener.getUserAvatarFrame(
                coupleId,
                LoveHouseCoupleCardCompShowHaveCpViewsClosure1x3(coupleInfo, this@LoveHouseCoupleCardComp, binding)
            )
            listener.getUserAvatarFrame(
                coupleUserInfo.uid,
                LoveHouseCoupleCardCompShowHaveCpViewsClosure1x4(coupleInfo, this@LoveHouseCoupleCardComp, binding)
            )

            // 绑定婚前婚后状态
            bindStatus(coupleInfo)

            // 加载小屋背景
            loadBackground(coupleInfo)
        }
    }

    /**
     * 加载情侣SVGA特效
     */
    private fun loadSvgaEffect() {
        // The level medal is hidden wherever the ring effect may play. Decoding is asynchronous
        // and the effect view becomes visible only on success; decode errors are ignored, so the
        // view keeps its previous visibility.
        binding.ivLevel.toGone()
        if (coupleUserInfo.ringGoodsInfo?.resUrl.isValidUrl()) {
            binding.svLoveHouseEffect.loops = -1
            coupleUserInfo.ringGoodsInfo?.resUrl?.let { url ->
                getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.svLoveHouseEffect.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        binding.svLoveHouseEffect.setImageDrawable(drawable)
                        binding.svLoveHouseEffect.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }
        }
    }

    /**
     * 显示结婚后的视图
     */
    private fun showAfterMarriedViews(result: CoupleInfo) {
        with(binding) {
            this.ivBtn.toGone()
            this.ivBtn.toGone()
            // The congratulations dialog is shown only to the two parties and only while the local
            // flag is set; the flag is cleared right after the request, so it appears once.
            if (LoveHouseLocaleService.showCongratulationsDialog && userType != UserType.OTHER) {
                listener.showAfterMarriedDialog(LoveHouseCoupleCardCompHandleAfterMarriedClosure1x1)
                LoveHouseLocaleService.showCongratulationsDialog = false
            }

            if (coupleUserInfo.ringGoodsInfo?.resUrl.isValidUrl()) {
                this.svLoveHouseAfterMarriedEffect.loops = -1
                // Same ring decode as loadSvgaEffect, but on the after-marriage effect view, and
                // the result is dropped if the component is no longer active.
                getParser().decodeFromURL(URL(coupleUserInfo.ringGoodsInfo?.resUrl), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (!isActive()) return
                        binding.svLoveHouseAfterMarriedEffect.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        binding.svLoveHouseAfterMarriedEffect.setImageDrawable(drawable)
                        binding.svLoveHouseAfterMarriedEffect.startAnimation()
                    }

                    override fun onError() {
                    }
                })
            }
            this.ivLoveHouseRightAvatar1.setOnClickListener(::onSelfPartnerAvatarClick)
            this.ivLoveHouseLeftAvatar1.setOnClickListener(::onPartnerAvatarClick)
            this.tvLoveHouseCoupleCardDesc.toGone()
            this.ivLoveHouseTipBg.toGone()
            this.countDown.toInvisible()
            this.ivUpdateTime.toInvisible()
            // The root listener is cleared first so that a listener set by an earlier state cannot
            // remain; only the card owner gets it back.
            root.setOnClickListener(null)
            if (listener.isUserSelf()) {
                root.setOnClickListener(::onMarriedCardClick)
            }
        }
    }

    /**
     * 显示结婚前的视图
     */
    private fun showMarriedViews(result: CoupleInfo) {
        with(binding) {
            loadSvgaEffect()
            // Before the wedding, the parties get the invite button, the countdown and the
            // edit-time icon. Other viewers get a one-time refresh, a card tap that goes to the
            // host, and the wedding time in the description.
            if (userType != UserType.OTHER) {
                this.ivBtn.toVisible()
                this.ivBtn.text = ResourceUtils.getString(R.string.couple_invite_friends)
                this.ivBtn.setOnClickListener(::onInviteFriendsClick)

                this.ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_4)
                showCountDown(result)
                this.tvLoveHouseCoupleCardDesc.toInvisible()
                // One-time congratulations for the proposer only, gated by a local flag that is
                // cleared after the dialog is shown.
                if (LoveHouseLocaleService.showDialogIsMarried && userType == UserType.PROPOSAL) {
                    // Null when the current activity is not a FragmentActivity; it is handed to
                    // the positive-button handler as is.
                    val activity = AppUtil.getCurrentActivity() as? FragmentActivity
                    CpCommonDialog.Builder()
                        .setTitle(ResourceUtils.getString(AppR.string.couple_congratulations))
                        .setText(ResourceUtils.getString(R.string.couple_first_isMarried_tip))
                        .setConfirmText(ResourceUtils.getString(AppR.string.commonui_go))
                        .setShowCloseIc(true).setOnPositive(LoveHouseCoupleCardCompHandleMarriedClosure1x2(activity))
                        .show(fragmentManager)
                    LoveHouseLocaleService.showDialogIsMarried = false
                }
            } else {
                if (isFirstMarried) {
                    loveHouseViewModel.triggerRefresh()
                }
                isFirstMarried = false
                root.setOnClickListener(::onMarriedCardClick)

                this.tvLoveHouseCoupleCardDesc.toVisible()
                this.ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_3)
                val weddingTime = result.weddingTime
                this.tvLoveHouseCoupleCardDesc.text =
                    ResourceUtils.getString(AppR.string.couple_wedding_time, DateFormatter.formatDateTime(weddingTime))
            }
        }
    }

    /**
     * 绑定各种状态，比如未结婚，结婚，结婚礼和结婚后
     */
    private fun bindStatus(result: CoupleInfo) {
        // Dispatches on the same isMarried-overridden status as showHaveCpViews. HasCouplePartner
        // and TimeLimit share the proposing layout and first reset the button background. A status
        // that matches no branch changes nothing here.
        val loveHouseTypeStatus = if (result.isMarried) {
            LoveHouseType.IsMarried.status
        } else {
            result.getLoveHouseStatus()
        }
        when {
            loveHouseTypeStatus == LoveHouseType.HasCouplePartner.status
                    || loveHouseTypeStatus == LoveHouseType.TimeLimit.status -> {
                binding.ivBtn.setBackgroundResource(AppR.drawable.couple_love_btn)
                showProposalActions(result)
            }

            loveHouseTypeStatus == LoveHouseType.Proposed.status -> {
                showProposedViews(result)
            }

            loveHouseTypeStatus == LoveHouseType.IsMarried.status -> {
                showMarriedViews(result)
            }

            loveHouseTypeStatus == LoveHouseType.Reject.status -> {
                showRefusedViews(result)
            }

            loveHouseTypeStatus == LoveHouseType.Marrying.status -> {
                showMarryingViews(result)
            }

            loveHouseTypeStatus == LoveHouseType.AfterMarried.status -> {
                showAfterMarriedViews(result)
            }
        }
    }


    /**
     * An empty URL leaves the background view as it was, including any image from an earlier
     * record.
     */
    private fun loadBackground(result: CoupleInfo) {
        if (result.loveHouseProfileUrl.isNotEmpty()) {
            ivLoveHouseBg.toVisible()
            ivLoveHouseBg.setImageUrl(result.loveHouseProfileUrl)
        }
    }

    ///////////// 婚前婚后显示 END /////////////


    ///////////// 未结婚 START /////////////

    /**
     * 没有情侣显示与隐藏
     */
    private fun showNoCpViews() {
        // Resets the card to a single-user layout: it hides the after-marriage group and the day
        // and counter rows, and fills the left side with the current user once the callback
        // arrives. The right side becomes an add-partner button.
        with(binding) {
            this.clAfterMarried.toInvisible()
            this.clLoveHouseDayDesc.toGone()
            this.clIntimacyValueBlessing.toGone()
            this.clMid.toVisible()
            listener.getUserInfo {
                currentUserInfo = it
                this@LoveHouseCoupleCardComp.binding.ivLoveHouseLeftAvatar.setImageUrl(it.avatarUrl)
                this@LoveHouseCoupleCardComp.binding.tvLoveHouseLeftName.text = it.name
            }

            // The left frame uses coupleId, so the frame shown is that of the user whose card this
            // is.
            loadAvatarFrame(coupleId, this.ivLoveHouseLeftAvatarFrame, this.svLoveHouseLeftAvatarFrame)

            this.tvLoveHouseRightName.text = ResourceUtils.getString(R.string.couple_add)
            this.ivLoveHouseRightAvatar.setActualImageResource(R.drawable.couple_love_house_add_couple_btn)
            this.tvLoveHouseCoupleCardDesc.text = ResourceUtils.getString(R.string.couple_love_house_no_couple_desc)
            // The modified params are assigned back to the view so that it lays itself out again;
            // the margins are given in dp and converted to pixels (3 dp and 8 dp).
            this.tvLoveHouseCoupleCardDesc.layoutParams = (this.tvLoveHouseCoupleCardDesc.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DensityUtils.dp2px(3)
            }
            this.ivLoveHouseTipBg.setImageResource(R.drawable.couple_love_house_tip_bg_1)
            this.ivLoveHouseTipBg.layoutParams = (this.ivLoveHouseTipBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = DensityUtils.dp2px(8)
            }
            this.ivLoveHouseRightAvatar.setOnClickListener(::onAddButtonClick)
        }
    }

    /**
     * 加载头像框
     * @param uid 头像框的用户id
     * @param ivUserDecorate 头像框的视图
     * @param ivUserSvgaDecorate 头像框svga的视图
     */
    internal fun loadAvatarFrame(
        uid: Long,
        ivUserDecorate: View,
        ivUserSvgaDecorate: ScaleSVGAImageView
    ) {
        // Observes the avatar-frame decoration for uid on this component's lifecycle; if the decor
        // view model is null, no frame is loaded.
        userDecorViewModel?.getDecor(uid, DecorType.AVATAR_FRAME, false)
            ?.observe(lifecycleOwner, LoveHouseCoupleCardCompShowAvatarFrameClosure(ivUserDecorate, ivUserSvgaDecorate))
    }

    ///////////// 未结婚 END /////////////


    internal fun applyLoveHouseType(loveHouseType: LoveHouseType, result: CoupleInfo? = null) {
        // Divorce shares the no-partner layout. HasCouplePartner needs a record and does nothing
        // without one, and every other type is ignored at this level.
        when (loveHouseType) {
            LoveHouseType.NoCouplePartner, LoveHouseType.Divorce -> {
                showNoCpViews()
            }

            LoveHouseType.HasCouplePartner -> {
                if (result != null) showHaveCpViews(result)
            }

            else -> {}
        }
    }

    // 刷新亲密度和祝福值
    internal fun refreshIntimacyValue() {
        // Re-fetches the couple by coupleId and updates only the two counters, with a null
        // blessing value shown as 0. Status, avatars and listeners are left alone. A success also
        // re-stamps lastUpdateTime for the gift throttle.
        coupleViewModel.getCp(coupleId).observe(lifecycleOwner) { result ->
            if (result is Resource.Success) {
                lastUpdateTime = System.currentTimeMillis()

                with(binding) {
                    this.tvIntimacyValue.text = "${result.data.exp}"
                    this.tvBlessingValue.text = "${result.data.blessValue ?: 0}"
                }
            }
        }
    }
}

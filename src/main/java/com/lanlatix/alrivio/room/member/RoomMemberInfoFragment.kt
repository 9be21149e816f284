/*
 * Shows a bottom-sheet card for one room member and wires its actions: mute, leave mic, quit or
 * leave Ludo matching, follow, chat, mention, gift, couple invite and report. The viewer's room
 * role and the target's role are turned into a ClickType, and that choice decides which button
 * groups are visible. Profile, couple, decoration, tag, medal and level data then arrive as
 * LiveData from several view models and fill the card piece by piece. Almost everything reads
 * opUid and opMicIndex, and these are first read when components and views are built, so uid,
 * micIndex and source have to be set before the dialog is shown. The mute icon is recomputed from
 * taps, from mute-change events and from mic seat updates.
 */
package com.lanlatix.alrivio.room.member

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.alrivio.module.anchor.AnchorModule
import click.clicks
import com.lanlatix.frame.aab.util.ResourceUtils as ResUtil
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.locale.country.CountryCode
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.anchor.data.FromScene
import app.anchor.service.AnchorService as AnchorViewModel2
import com.lanlatix.alrivio.module.couple.data.CoupleType
import couple.CoupleViewModel
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel2
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.module.medal.MedalModule
import medal.view.MedalLevelItem as LevelMedalItem
import app.profile.repository.ProfileRepository as MedalViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.report.ReportUserComp
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.module.rank.RankModule
import com.lanlatix.alrivio.room.chat.view.ChatInputDialog
import com.lanlatix.alrivio.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.component.MicSeatOperateComp
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import app.settings.Result2 as Resource2
import common.createLazy as safeLazy
import app.couple.CoupleUserInfo as CoupleInfo
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import helper.SeatBadgeUpdater
import com.lanlatix.frame.util.dp
import app.profile.svga.applyCustomIdEffect
import app.ludo2.LudoGameController as LudoViewModel2
import app.room.member.RoomMemberSource as RankViewModel
import toast.ToastUtil
import vip.SVipLevelRenderer
import level.applyNameGradient
import db.SeatNameStyler
import viewutil.gone
import viewutil.invisible
import viewutil.show
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.R as AlrivioR

/**
 * 麦位用户信息
 */
class RoomMemberInfoFragment : BottomDialogFragment(RoomR.layout.fragment_room_member_info) {

    /**
     * Holds the log tag and the two enums that pick the button layout and read the CP button
     * state.
     */
    companion object {
        private const val TAG = "MemberInfoFragment"

        /**
         * Viewer-to-target relation: the prefix is the viewer's room role and the rest is who was
         * tapped. getClickType picks one value and updateUIByClickType maps it to visibility.
         * AUDIENCE_CLICK_OTHER is the fallback for every case the other checks miss.
         */
        enum class ClickType {
            OWNER_CLICK_OWNER,
            OWNER_CLICK_ADMIN,
            OWNER_CLICK_AUDIENCE,
            ADMIN_CLICK_SELF,
            ADMIN_CLICK_OWNER,
            ADMIN_CLICK_ADMIN,
            ADMIN_CLICK_AUDIENCE,
            AUDIENCE_CLICK_SELF,
            AUDIENCE_CLICK_OTHER
        }

        /**
         * value is compared with the status in the CP button state. This class only checks HadCp:
         * a status of 1 hides the CP button, while -1 or 0 leave it eligible.
         */
        enum class CPStatus(val value: Int) {
            CanInvite(-1),
            InviteIng(0),
            HadCp(1),
        }
    }

    /**
     * All view access in this class goes through this binding.
     */
    private val binding by viewBinding(RoomMemberInfoFragmentBindingClosure2)

    /**
     * Passed to MicSeatOperateComp. The two Ludo sources also hide the leave-mic button, control
     * the quit button, and choose how quitting works.
     */
    var source: MemberInfoDialogSource? = null
    /**
     * Nullable target id. opUid reads null as 0. The CP button click and the second pair of
     * requests in loadData are skipped when it is null.
     */
    var uid: Long? = 0L
    /**
     * Optional. When null, opMicIndex falls back to a seat lookup by uid.
     */
    var micIndex: MicIndex? = null

    /**
     * Non-null view of uid, with 0 when uid is null. The level-upgrade observer ignores this 0
     * value.
     */
    internal val opUid: Long
        get() = uid ?: 0L

    /**
     * Not cached. While micIndex is null, every read calls getMicIndexByUid again, so two reads
     * can return different seats if seats change in between.
     */
    internal val opMicIndex: MicIndex
        get() = micIndex ?: seatViewModel.getMicIndexByUid(opUid)
    /**
     * Set only in updateMemberInfo. Until then, the mention button only dismisses the card.
     */
    private var opRoomMember: RoomMember? = null
    /**
     * Follow state behind the follow button. Only updateFollowed changes it, and it does so from
     * follow status events.
     */
    private var followed = false

    /**
     * Computed once in initViews and not recomputed if roles change while the card is open.
     */
    private var clickType = ClickType.AUDIENCE_CLICK_OTHER

    override val fgTag: String = TAG

    /**
     * The activity-scoped view models below are resolved lazily on first use and are nullable.
     * Every caller goes through ?., so a null result silently skips that feature.
     */
    private val followViewModel: FollowViewModel2? by safeLazy {
        FollowModule.getFollowViewModel(requireActivity())
    }

    /**
     * These three are owned by this fragment, because viewModels uses the fragment as its default
     * owner, and they are built through the given factory producers.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = RoomMemberInfoFragmentMemberViewModelClosure2)
    internal val seatViewModel: RoomSeatViewModel by viewModels(factoryProducer = RoomMemberInfoFragmentSeatViewModelClosure2)
    internal val deviceViewModel: RoomDeviceViewModel by viewModels(factoryProducer = RoomMemberInfoFragmentDeviceViewModelClosure2)
    private val userDecorViewModel: UserDecorViewModel2? by safeLazy {
        ProfileManager.getUserDecorViewModel(requireActivity())
    }
    private val anchorViewModel2: AnchorViewModel2? by safeLazy {
        AnchorModule.getAnchorViewModel(requireActivity())
    }
    internal val coupleViewModel: CoupleViewModel? by safeLazy {
        AnalyticsManager.getCoupleViewModel(requireActivity())
    }
    private val medalViewModel: MedalViewModel2? by safeLazy {
        MedalModule.obtainMedalViewModel(requireActivity())
    }
    private val profileViewModel: ProfileViewModel2? by safeLazy {
        ProfileManager.obtainProfileViewModel(requireActivity())
    }
    private val rankViewModel: RankViewModel? by safeLazy {
        RankModule.getRankViewModel(requireActivity())
    }
    /**
     * Built lazily with childFragmentManager, so it is created only once medals are shown, and
     * then reused for later medal lists.
     */
    private val medalItemClickListener by safeLazy {
        MedalModule.createItemClickListener(childFragmentManager)
    }

    private val levelViewModel: LevelViewModel2? by safeLazy {
        LevelModule.getLevelViewModel(requireActivity())
    }
    private val ludoViewModel: LudoViewModel2? by safeLazy {
        LudoManager.getLudoViewModel(requireActivity())
    }

    val searchType = CoupleType.Couple

    /**
     * Attaches the seat-operation controls inside operateLayout and the report button. Both
     * receive the uid and seat values as they are at this moment.
     */
    override fun initComponents() {
        super.initComponents()
        MicSeatOperateComp(
            this,
            binding.operateLayout,
            uid ?: 0L,
            opMicIndex,
            source
        ).attach()
        //举报
        ReportUserComp(this, binding.reportIv, opUid, ReportType.OTHER, ReportFrom.ROOM_MEMBER).attach()
    }

    /**
     * First applies the role-based visibility, then the Ludo and self overrides, and then binds
     * click handlers. The overrides run after updateUIByClickType, so their micOffBtn and quit
     * choices win. bottomLeftCl is not rechecked after them.
     */
    override fun initViews() {
        super.initViews()
        clickType = getClickType()
        updateUIByClickType(clickType)

        val myUid = ProfileManager.getMyUid()
        // In Ludo sources the leave-mic button is always hidden. The quit button shows only on the
        // viewer's own card when the viewer is not the game creator. For example, the creator
        // tapping themselves sees no quit button.
        if (getFromLudoGame()) {
            binding.micOffBtn.gone()
            if (myUid == opUid) {
                val gameInfo = LudoManager.getGameInfo()
                if (gameInfo?.gameCreator == opUid) {
                    binding.quitGameBtn.gone()
                } else {
                    binding.quitGameBtn.show()
                }
            } else {
                binding.quitGameBtn.gone()
            }
        }
        if (myUid == opUid) {
            binding.atIv.gone()
        } else {
            binding.atIv.show()
            // Opens a chat input on the activity's fragment manager, prefilled with the target uid
            // and name, so it stays after this card is gone. The card dismisses even when member
            // data has not loaded and nothing opens.
            binding.atIv.setOnClickListener {
                opRoomMember?.let { member ->
                    activity?.let { act ->
                        val manager = act.supportFragmentManager
                        val bundle = Bundle().apply {
                            putLong("extra_at_uid", opUid)
                            putString("extra_at_name", member.name)
                        }
                        // Uses reflection, so ChatInputDialog needs a public no-argument
                        // constructor and has to be a BaseDialogFragment, otherwise this throws.
                        val dialog = ChatInputDialog::class.java.newInstance() as BaseDialogFragment
                        dialog.arguments = bundle
                        dialog.show(manager)
                    }
                }
                dismiss()
            }
        }
        // Sets the starting icon from the current mute state. Later changes arrive through the
        // observers in observeViewModel.
        switchMicMuteIcon(deviceViewModel.isUserMuted(opUid))
        binding.muteIv.setOnClickListener {
            // The result is handled by the closure. It is bound to viewLifecycleOwner, so it stops
            // when the card's view is destroyed.
            deviceViewModel.switchUserMute(opUid)
                .observe(viewLifecycleOwner, RoomMemberInfoFragmentInitViewsClosure2x1(this))
        }
        binding.avatar.setOnClickListener {
            activity?.also { a ->
                Router.build(a, "/userProfile").withLong("extra_uid", opUid).start()
            }
        }

        binding.micOffBtn.setOnClickListener {
            // A PK seat needs confirmation: the dialog's positive action is left to the closure
            // and nothing is sent here. Any other seat sends MIC_OFF right away for the current
            // opMicIndex.
            if (PKSeatsTemplate.isPkSeat(opMicIndex)) {
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResUtil.getString(RoomR.string.room_pk_leave_mic_tip))
                    .setShowDefaultCancel(true)
                    .setOnPositive(RoomMemberInfoFragmentInitViewsClosure4x1(this))
                    .setThemeColor(CommonThemeColor.PINK.value)
                    .setShowDefaultCancel(true)
                    .show(childFragmentManager)
                return@setOnClickListener
            }
            seatViewModel.seatOperate(MicOperate.MIC_OFF, opMicIndex, opUid)
                .observe(viewLifecycleOwner, RoomMemberInfoFragmentInitViewsClosure4x2(this))
        }

        binding.quitGameBtn.setOnClickListener {
            // While matching, it leaves the matching queue for this seat index and keeps the card
            // open for the result. Otherwise it exits the game and dismisses without waiting.
            if (source == MemberInfoDialogSource.LudoMatchingMic) {
                ludoViewModel?.exitLudoGameMatching(opMicIndex.index)
                    ?.observe(viewLifecycleOwner, RoomMemberInfoFragmentInitViewsClosure5x1(this))
                return@setOnClickListener
            }
            ludoViewModel?.exitGame()
            dismiss()
        }

        // The label does not change here. It updates once the follow status observer reports the
        // new state.
        binding.followLayout.followBtn.setOnClickListener {
            if (followed) {
                unfollowUser()
            } else {
                followUser()
            }
        }
        binding.followLayout.chatBtn.setOnClickListener {
            activity?.also { a ->
                Router.build(a, "/session_list").withLong(
                    "extra_to_uid",
                    opUid
                ).withInt("extra_from_scene", FromScene.COMMON_IM.scene).start()
            }
        }

        // 送礼物
        binding.giftBtn.setOnClickListener {
            (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.also {
                // The panel gets the profile gift scene and the target uid. It is shown on the
                // parent fragment manager, so dismissing this card does not remove it.
                val sendGiftPanelArgs = Bundle().apply {
                    putInt("extra_from_scene", FromScene.SCENE_GIFT_SEND_PROFILE.scene)
                    putLong("extra_to_uid", opUid)
                }
                it.setArguments(sendGiftPanelArgs)
                it.show(parentFragmentManager, "SendGiftPanel")
            }
            // Dismisses even when the router returned no panel.
            dismiss()
        }
        binding.cpBtn.setOnClickListener {
            // A null uid leaves the click lambda early. Otherwise it fetches the user's info and
            // hands the result to the closure.
            profileViewModel?.getUidUserInfo(uid ?: return@setOnClickListener, true, null, GetProfileScene.UNDEFINED)
                ?.observe(viewLifecycleOwner, RoomMemberInfoFragmentInitViewsClosure9x1(this))
        }

    }

    /**
     * Starts every data request: member info, follow state (only when the follow area is visible),
     * couple info, avatar frame, and then member info again plus the CP button state. All results
     * are observed with viewLifecycleOwner.
     */
    override fun loadData() {
        super.loadData()
        // Only Success updates the card. Other results leave the layout as it was inflated.
        memberViewModel.getRoomMemberInfo(opUid, GetProfileScene.ROOM_MEMBER)
            .observe(viewLifecycleOwner) { response ->
                if (response is Resource2.Success) {
                    updateMemberInfo(response.data)
                }
            }
        // Relies on initViews having run first, so the follow area's visibility already reflects
        // the click type.
        if (binding.followLayout.root.visibility == View.VISIBLE) {
            // 仅展示时，请求接口更新关注状态
            followViewModel?.checkFollowed(opUid)
        }

        // Failure calls updateCoupleInfo(null), which changes nothing, so the couple views keep
        // their layout visibility. States that are neither success nor failure are ignored.
        coupleViewModel?.getCoupleRoomInfo(opUid)?.observe(viewLifecycleOwner) {
            if (it is Resource2.Success) {
                updateCoupleInfo(it.data)
            } else if (it is Resource2.Failure) {
                updateCoupleInfo(null)
            }
        }

        getAvatarFrame()
        memberViewModel.apply {
            // Unlike the call above, which uses opUid and so 0 for null, these run only when uid
            // is non-null. The CP state arrives through getCpBtnState in observeViewModel.
            uid?.let { getRoomMemberInfo(it, GetProfileScene.ROOM_MEMBER) }
            uid?.let { showCpBtn(it) }
        }
    }

    /**
     * Only a successful AvatarFrameDecor result changes the frame: a missing animation hides it,
     * otherwise it plays with the decor's scale. Other results leave the frame as it is.
     */
    private fun getAvatarFrame() {
        userDecorViewModel?.getDecor(opUid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) {
                if (it is Resource2.Success) {
                    val item = it.data
                    if (item is AvatarFrameDecor) {
                        if (item.svgaVideoEntity == null) {
                            binding.avatarFrame.visibility = View.GONE
                        } else {
                            binding.avatarFrame.visibility = View.VISIBLE
                            binding.avatarFrame.setVideoScaled(item.svgaVideoEntity!!, item.svgaDynamicEntity, item.scale)
                        }
                    }
                }
            }
    }

    /**
     * The closure receives the request result. The button text itself is updated by the follow
     * status observer.
     */
    private fun followUser() {
        followViewModel?.follow(
            opUid,
            FollowOpFrom.ROOM_MEMBER_CARD
        )?.observe(viewLifecycleOwner, RoomMemberInfoFragmentFollowUserClosure)
    }

    private fun unfollowUser() {
        followViewModel?.unfollow(opUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(
            viewLifecycleOwner,
            RoomMemberInfoFragmentUnfollowUserClosure
        )
    }

    /**
     * Shows the toast only when there is an id and copyToClipboard reports success.
     */
    private fun copyId(id: String?) {
        if (id != null && copyToClipboard(id, id)) {
            ToastUtil.showToast(AlrivioR.string.profile_id_copied, 0)
        }
    }

    override fun observeViewModel() {
        // Follow status events carry a pair of uid and followed flag. Only events for this card's
        // opUid are applied, so follows made elsewhere for other users are ignored.
        followViewModel?.run {
            // 取消关注成功或者关注成功刷新关注UI
            getFollowStatus().observe(viewLifecycleOwner) {
                if (it is Resource2.Success) {
                    if (it.data.first == opUid) {
                        updateFollowed(it.data.second)
                    }
                }
            }
        }
        // Prefers the level from the cached user info over the event's curLevel. Events arriving
        // while opUid is 0 are ignored.
        levelViewModel?.upgradeNotifyLiveData?.observe(viewLifecycleOwner) {
            if (it != null && opUid != 0L && it.uid == opUid) {
                val userInfo = profileManager().getUserInfoFromCache(opUid)
                if (userInfo != null) {
                    binding.levelView.setLevel(userInfo.level)
                } else {
                    binding.levelView.setLevel(it.curLevel)
                }
            }
        }
        // Each event is a pair of uid and muted flag.
        deviceViewModel.userMuteChange.observe(viewLifecycleOwner) {
            if (it.first == opUid) {
                switchMicMuteIcon(it.second)
            }
        }
        // Looks up the seat at opMicIndex.index on every seat update. An empty seat resets the
        // icon with null, which shows the open icon unless it is hidden. Otherwise it uses the
        // mute state of whoever sits there, which may not be opUid.
        seatViewModel.allMicSeats.observe(viewLifecycleOwner) {
            val info = it[opMicIndex.index]
            if (info == null) {
                switchMicMuteIcon()
            } else {
                switchMicMuteIcon(deviceViewModel.isUserMuted(info.micUid))
            }
        }
        // Shown only for a successful result with enable true, a status other than HadCp, and
        // someone other than the viewer. For example, status -1 or 0 shows the button, status 1
        // hides it, and any non-success result hides it.
        memberViewModel.getCpBtnState().observe(viewLifecycleOwner) { res ->
            if (res is Resource2.Success && res.data.enable && res.data.status != CPStatus.HadCp.value && !isSelf()) binding.cpBtn.show() else binding.cpBtn.gone()
        }
    }

    private fun isSelf(): Boolean {
        return opUid == ProfileManager.getMyUid()
    }

    /**
     * Stores the member for the mention button, then fills each section. Tags, medals, high
     * potential and sometimes the country start further requests, so those parts fill in later.
     */
    private fun updateMemberInfo(member: RoomMember) {
        opRoomMember = member
        binding.avatar.setImageUrl(member.avatarUrl)
        binding.name.text = member.name
        binding.genderIv.setImageResource(
            when (member.sex) {
                Gender.FEMALE.gender -> AlrivioR.drawable.common_gender_female_pink_16_ic
                else -> AlrivioR.drawable.common_gender_male_blue_16_ic
            }
        )
        // With a good id, level decides the style. Below 40 (for example 39) it shows plain orange
        // text with the good-id icon and hides the copy icon. At 40 or above it re-anchors the row
        // to the animated id view and lets applyCustomIdEffect draw it.
        if (member.goodIdInfo != null) {
            val goodId = member.goodIdInfo?.goodId?.toString() ?: "null"
            if (member.level < 40) {
                binding.ivCopy.gone()
                binding.ivGoodId.visibility = View.VISIBLE
                binding.shortId.text = goodId
                binding.shortId.setTextColor(ResUtil.getColor(AlrivioR.color.color_FFFF4B00))
            } else {
                // Re-anchors the divider and the role label to the animated id view. Reassigning
                // layoutParams makes the view lay out again with the new constraints.
                val lineParams = binding.vLine1.layoutParams as ConstraintLayout.LayoutParams
                lineParams.startToEnd = binding.svgaEffectId.id
                binding.vLine1.layoutParams = lineParams
                val roleParams = binding.ivRoomRole.layoutParams as ConstraintLayout.LayoutParams
                roleParams.endToStart = binding.svgaEffectId.id
                binding.ivRoomRole.layoutParams = roleParams

                // The first lambda lets the effect check whether the fragment is still active. The
                // second swaps in the copy icon and hides the plain id views, at a time chosen by
                // applyCustomIdEffect.
                applyCustomIdEffect(
                    binding.svgaEffectId,
                    goodId,
                    AlrivioR.color.color_FFFFFF,
                    AlrivioR.color.color_FFFFE34E,
                    AlrivioR.color.color_7D000000,
                    { isFragmentActive() },
                    {
                        binding.ivCopy.show()
                        binding.ivGoodId.invisible()
                        binding.shortId.invisible()
                    }
                )
                // Tapping the animated id copies the good id.
                binding.svgaEffectId.clicks {
                    copyId(goodId)
                }
            }

        } else {
            // Without a good id, the row is anchored to the short id text. The role label ends at
            // ivGoodId, which is then set GONE; ConstraintLayout still resolves constraints to a
            // gone view, at its position with zero size.
            val lineParams = binding.vLine1.layoutParams as ConstraintLayout.LayoutParams
            lineParams.startToEnd = binding.shortId.id
            binding.vLine1.layoutParams = lineParams
            val roleParams = binding.ivRoomRole.layoutParams as ConstraintLayout.LayoutParams
            roleParams.endToStart = binding.ivGoodId.id
            binding.ivRoomRole.layoutParams = roleParams
            binding.ivGoodId.visibility = View.GONE
            binding.shortId.text =
                ResUtil.getString(RoomR.string.room_member_short_id, member.shortId)
            binding.shortId.setTextColor(ResUtil.getColor(AlrivioR.color.color_AAAAAA))
        }
        binding.officialIv.visibility = if (member.isOfficial()) View.VISIBLE else View.GONE
        binding.levelView.setLevel(member.level)
        SVipLevelRenderer.render(member.sVipLevel, binding.vSVipLevel)
        // No tag ids hides the marks. Otherwise it shows at most three, reversed in RTL. For
        // example, [a,b,c,d,e] becomes [a,b,c], or [c,b,a] in RTL. An empty result leaves
        // mpvMark's visibility untouched.
        if (member.tagIds.isEmpty()) {
            binding.mpvMark.gone()
        } else
            rankViewModel?.getMembers(member.uid, member.tagIds)?.observe(viewLifecycleOwner) {
                val marks = it.take(3)
                if (marks.isNotEmpty()) {
                    binding.mpvMark.show()
                    binding.mpvMark.setMarks(
                        marks.let {
                            if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                                it.reversed()
                            else it
                        }
                    )
                }
            }
        // A null medal list is passed as empty. The cap is 6, or 7 when the first item is a level
        // medal, which leaves six places after it. For example, 9 medals with a level medal first
        // shows 7.
        medalViewModel?.run {
            this.getProfileMedals(member.vipLevel, member.medals ?: emptyList())
                ?.observe(viewLifecycleOwner) { medals ->
                    if (medals.isEmpty()) {
                        binding.vMedalProfile.gone()
                    } else {
                        binding.vMedalProfile.show()
                        val maxMedalNum = if (medals[0] is LevelMedalItem) 6 + 1 else 6
                        binding.vMedalProfile.setMedals(medals.take(maxMedalNum))
                        binding.vMedalProfile.onItemClickListener = medalItemClickListener
                    }
                }
        }
        // The vip level picks the card border and background. adjustLayoutWithCardBorder has to
        // run after showCardBorder because it reads the border views' visibility.
        SeatNameStyler.showCardBorder(member.vipLevel, binding.ivCardBorder, binding.svgaCardBorder)
        SeatNameStyler.showBackground(member.vipLevel, binding.bgIv, binding.bgSvga)
        adjustLayoutWithCardBorder()
        applyNameGradient(member.vipLevel, binding.name)
        showCountry(member.country)

        // The badge shows only when the member is flagged and the anchor check succeeds with true.
        // Any other result hides it. With no anchor view model, visibility stays as inflated.
        if (member.highPotential) {
            anchorViewModel2?.canSeeHighPotential()?.observe(viewLifecycleOwner) {
                if (it is Resource2.Success && it.data) {
                    binding.highPotentialIv.visibility = View.VISIBLE
                } else {
                    binding.highPotentialIv.visibility = View.GONE
                }
            }
        } else {
            binding.highPotentialIv.visibility = View.GONE
        }
        binding.currencySellerIv.visibility = if (member.currencySeller) View.VISIBLE else View.GONE
        // Only owners and admins get a role label. UNKNOWN and AUDIENCE hide it.
        when (memberViewModel.getRoomRole(member.uid)) {
            MemberRoomRole.UNKNOWN -> {
                binding.ivRoomRole.gone()
            }
            MemberRoomRole.OWNER -> {
                binding.ivRoomRole.show()
                binding.ivRoomRole.setImageResource(RoomR.drawable.room_owner_label_ic)
            }
            MemberRoomRole.ADMIN -> {
                binding.ivRoomRole.show()
                binding.ivRoomRole.setImageResource(RoomR.drawable.room_admin_label_ic)
            }
            MemberRoomRole.AUDIENCE -> {
                binding.ivRoomRole.gone()
            }
        }
        //展示公会标识
        binding.familyLogoView.bindInfo(member.familyInfo)

        // Bound here, so tapping outside closes the card only after member info has arrived.
        binding.dismissView.setOnClickListener { dismiss() }

        // The tags are a JSON list stored in the config map under the ACTIVITY_TAG value as a
        // string. A missing key, a null value or an empty list hides the label.
        val activityTags: List<ActivityTag>? =
            member.configType2ConfigInfoMap?.get(DecorType.ACTIVITY_TAG.value.toString())?.configValue?.let {
                fromJson(it, DecorateListTypeToken().type)
            }
        if (activityTags.isNullOrEmpty()) {
            binding.activityLabel.gone()
        } else {
            binding.activityLabel.show()
            binding.activityLabel.setTags(activityTags)
        }
    }

    /**
     * A non-empty country other than CountryCode.SY is always shown. For SY, it shows when the
     * viewer is a currency seller, is official, is level 3 or higher, or also has SY; otherwise it
     * waits for the anchor check. For example, a level 2 viewer with none of these falls through
     * to that check. An empty country is hidden.
     */
    private fun showCountry(country: String) {
        if (country.isNotEmpty() && country != CountryCode.SY.code) {
            binding.countryTv.visibility = View.VISIBLE
            binding.countryTv.text = ProfileManager.getCountryName(country)
        } else if (country.isNotEmpty()) {
            val userInfo = ProfileManager.getMyUserInfo()
            if (userInfo != null && (userInfo.currencySeller || userInfo.isOfficial || userInfo.level >= 3 || userInfo.country == CountryCode.SY.code)) {
                binding.countryTv.visibility = View.VISIBLE
                binding.countryTv.text = ProfileManager.getCountryName(country)
            } else {
                // Shows the country only for anchors or trade-union managers. With no anchor view
                // model, countryTv's visibility stays as inflated.
                anchorViewModel2?.observeAnchorType(true)?.observe(viewLifecycleOwner) {
                    when {
                        it is Resource2.Success && (it.data.isAnchor() || it.data.isTradeUnionManager()) -> {
                            binding.countryTv.visibility = View.VISIBLE
                            binding.countryTv.text = ProfileManager.getCountryName(country)
                        }
                        else -> {
                            binding.countryTv.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            binding.countryTv.visibility = View.GONE
        }
    }

    /**
     * Red theme and no cancel button. It is shown on childFragmentManager, so it closes together
     * with this card.
     */
    internal fun showInvitationSendTip() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResUtil.getString(RoomR.string.couple_invited_sent))
            .setShowDefaultCancel(false)
            .build()
        dialog.show(childFragmentManager)
    }

    /**
     * Applies the per-type visibility, then collapses bottomLeftCl when every child is GONE. The
     * gift button is shown for other users, and for the viewer's own card only when self-gifting
     * is enabled.
     */
    private fun updateUIByClickType(ct: ClickType) {
        when (ct) {
            ClickType.OWNER_CLICK_OWNER -> ownerClickOwner()
            ClickType.OWNER_CLICK_ADMIN -> ownerClickAdmin()
            ClickType.OWNER_CLICK_AUDIENCE -> ownerClickAudience()
            ClickType.ADMIN_CLICK_SELF -> adminClickSelf()
            ClickType.ADMIN_CLICK_OWNER -> adminClickOwnerOrAdmin()
            ClickType.ADMIN_CLICK_ADMIN -> adminClickOwnerOrAdmin()
            ClickType.ADMIN_CLICK_AUDIENCE -> adminClickAudience()
            ClickType.AUDIENCE_CLICK_SELF -> audienceClickSelf()
            ClickType.AUDIENCE_CLICK_OTHER -> audienceClickOther()
        }
        if (isBottomLeftAllGone()) {
            binding.bottomLeftCl.gone()
        } else {
            binding.bottomLeftCl.show()
        }
        if (opUid != ProfileManager.getMyUid()) {
            binding.giftBtn.show()
        } else if (opUid == ProfileManager.getMyUid() && GiftModule.isSelfGiftEnable()) {
            binding.giftBtn.show()
        } else {
            binding.giftBtn.gone()
        }
    }

    /**
     * Only GONE counts as gone, so an INVISIBLE child keeps the container visible. An empty
     * container counts as all gone.
     */
    private fun isBottomLeftAllGone(): Boolean {
        for (i in 0 until binding.bottomLeftCl.getChildCount()) {
            if (binding.bottomLeftCl.getChildAt(i).visibility != View.GONE) {
                return false
            }
        }
        return true
    }

    /**
     * Also re-enables the button. In the not-followed state the add icon sits on the text's start
     * side: left in LTR, right in RTL. The followed state clears all compound drawables.
     */
    private fun updateFollowed(b: Boolean) {
        followed = b
        binding.followLayout.followBtn.isEnabled = true
        binding.followLayout.followTv.text = if (b) ResUtil.getString(AlrivioR.string.common_unfollow) else ResUtil.getString(
            AlrivioR.string.common_follow
        )
        if (b) {
            binding.followLayout.followTv.setCompoundDrawables(null, null, null, null)
        } else {
            if (ScreenUtil.isRtl()) binding.followLayout.followTv.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResUtil.getDrawable(RoomR.drawable.room_follow_add_btn_ic),
                null
            ) else binding.followLayout.followTv.setCompoundDrawablesWithIntrinsicBounds(
                ResUtil.getDrawable(RoomR.drawable.room_follow_add_btn_ic),
                null,
                null,
                null
            )
        }
    }

    private fun updateFansNum(n: Int? = null) {
        if (n != null) {
            binding.fansNumTv.visibility = View.VISIBLE
            binding.fansNumTv.text = ResUtil.getString(AlrivioR.string.common_fans_num, n)
        } else {
            binding.fansNumTv.visibility = View.GONE
        }
    }

    /**
     * Null changes nothing. Tapping the couple frame opens the target's profile on tab 1.
     */
    private fun updateCoupleInfo(coupleInfo: CoupleInfo?) {
        coupleInfo?.let {
            binding.coupleAvatarFrame.visibility = View.VISIBLE
            binding.coupleAvatar.visibility = View.VISIBLE
            binding.coupleAvatar.setImageUrl(coupleInfo.avatar)
            SeatBadgeUpdater.loadAvatarFrame(coupleInfo.level, binding.coupleAvatarFrame, binding.coupleAvatarFrameSvga)
            binding.coupleAvatarFrame.setOnClickListener {
                activity?.let { a ->
                    Router.build(a, "/userProfile").withLong("extra_uid", opUid)
                        .withInt("extra_tab_index", 1).start()
                }
            }
        }
    }

    /**
     * The per-role helpers below only switch four groups: leave-mic, follow, seat operations and
     * report. Seat operations show for an owner tapping an admin or audience and for an admin
     * tapping an audience. Self cases also hide the CP button and show leave-mic only while on
     * mic.
     */
    private fun adminClickOwnerOrAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followLayout.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followLayout.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followLayout.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    /**
     * Order decides ties: owner checks run before admin checks, and an admin's self check runs
     * before the target-role checks. For example, an admin tapping another admin gives
     * ADMIN_CLICK_ADMIN. An audience member tapping the owner gives AUDIENCE_CLICK_OTHER. An owner
     * whose target matches no role falls through to the admin checks and then to the fallback.
     */
    private fun getClickType(): ClickType {
        val myUid = ProfileManager.getMyUid()
        val iAmOwner = memberViewModel.isCurrentUserOwner()
        val iAmAdmin = memberViewModel.isCurrentUserAdmin()
        val iAmAudience = memberViewModel.isCurrentUserAudience()
        return when {
            iAmOwner && memberViewModel.isOwner(opUid) -> ClickType.OWNER_CLICK_OWNER
            iAmOwner && memberViewModel.isAdmin(opUid) -> ClickType.OWNER_CLICK_ADMIN
            iAmOwner && memberViewModel.isAudience(opUid) -> ClickType.OWNER_CLICK_AUDIENCE
            iAmAdmin && myUid == opUid -> ClickType.ADMIN_CLICK_SELF
            iAmAdmin && memberViewModel.isOwner(opUid) -> ClickType.ADMIN_CLICK_OWNER
            iAmAdmin && memberViewModel.isAdmin(opUid) -> ClickType.ADMIN_CLICK_ADMIN
            iAmAdmin && memberViewModel.isAudience(opUid) -> ClickType.ADMIN_CLICK_AUDIENCE
            iAmAudience && myUid == opUid -> ClickType.AUDIENCE_CLICK_SELF
            else -> ClickType.AUDIENCE_CLICK_OTHER
        }
    }

    private fun audienceClickSelf() {
        if (seatViewModel.isUidOnMic(opUid)) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followLayout.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
        binding.cpBtn.visibility = View.GONE
    }

    private fun audienceClickOther() {
        binding.micOffBtn.visibility = View.GONE
        binding.followLayout.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun adminClickSelf() {
        if (seatViewModel.isUidOnMic(opUid)) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followLayout.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
        binding.cpBtn.visibility = View.GONE
    }

    private fun adminClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followLayout.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickOwner() {
        if (seatViewModel.isUidOnMic(opUid)) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followLayout.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
        binding.cpBtn.visibility = View.GONE
    }

    /**
     * Hidden for the logged-in account's own card, for a target not on mic, and for owner or admin
     * viewers. Otherwise true shows the closed icon, and false or null shows the open icon.
     */
    fun switchMicMuteIcon(isMuteOn: Boolean? = null) {
        if (AccountManager.getUid() == opUid || !seatViewModel.isUidOnMic(opUid) || memberViewModel.isCurrentUserOwnerOrAdmin()) {
            binding.muteIv.gone()
            return
        }
        binding.muteIv.show()
        if (isMuteOn == true) {
            binding.muteIv.setImageResource(RoomR.drawable.room_mute_user_close_ic)
        } else {
            binding.muteIv.setImageResource(RoomR.drawable.room_mute_user_open_ic)
        }
    }

    /**
     * Top margins for the report, mention and mute icons are 40dp when either card border view is
     * visible, and 20dp otherwise.
     */
    private fun adjustLayoutWithCardBorder() {
        if (binding.ivCardBorder.visibility == View.VISIBLE || binding.svgaCardBorder.visibility == View.VISIBLE) {
            val layoutParams =
                binding.reportIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 40.dp
            binding.reportIv.layoutParams = layoutParams

            val layoutParams1 =
                binding.atIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.topMargin = 40.dp
            binding.atIv.layoutParams = layoutParams1

            val layoutParams2 =
                binding.muteIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.topMargin = 40.dp
            binding.muteIv.layoutParams = layoutParams2
        } else {
            val layoutParams =
                binding.reportIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 20.dp
            binding.reportIv.layoutParams = layoutParams

            val layoutParams1 =
                binding.atIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.topMargin = 20.dp
            binding.atIv.layoutParams = layoutParams1

            val layoutParams2 =
                binding.muteIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.topMargin = 20.dp
            binding.muteIv.layoutParams = layoutParams2
        }
    }

    /**
     * True only for the two Ludo sources. It drives the Ludo overrides in initViews.
     */
    private fun getFromLudoGame() =
        source == MemberInfoDialogSource.LudoMatchingMic || source == MemberInfoDialogSource.LudoGameMic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}

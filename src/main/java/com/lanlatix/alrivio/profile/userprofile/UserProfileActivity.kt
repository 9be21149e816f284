/*
 * Shows one user's profile page: a collapsing header with cover, avatar, id, gender and age,
 * badges, medals, marks and room status, a bottom bar for follow, chat and gift, and a two-page
 * pager with profile and cp pages. onResume asks the view models for user info, room status,
 * follow state, fans count and avatar frame. The observers registered in observeViewModel drop
 * results for any other uid and pass the rest to updateHeaderInfo, showFansCount and
 * updateFollowButton. The shared state is uid, the cached userInfo and the followed flag. isSelf
 * reads uid, so uid must be injected before the views and components are set up.
 */
package com.lanlatix.alrivio.profile.userprofile

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.module.anchor.AnchorModule
import click.clicks
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabTitleAdapter as BaseFragmentAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.couple.view.GiftComp
import com.lanlatix.alrivio.couple.view.SendGiftComboComp
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.level.LevelModule as LevelManager
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.decorate.data.DecorEmpty
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.lanlatix.alrivio.profile.report.ReportUserComp
import com.lanlatix.alrivio.profile.stat.ProfileStatEvent
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.module.rank.RankModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.google.android.material.appbar.AppBarLayout
import app.settings.Result2 as Resource2
import common.LazyFactory
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import databinding.UserProfileBinding
import db.SeatNameStyler
import vip.SVipLevelRenderer
import level.applyNameGradient
import level.bindBackground
import level.bindVipMedal
import app.profile.svga.applyCustomIdEffect
import viewutil.RecyclerViewUtil
import viewutil.gone
import viewutil.hide
import viewutil.show
import media.openImagePreview
import com.lanlatix.alrivio.profile.data.GetProfileScene
import toast.ToastUtil

class UserProfileActivity : BaseActivity() {

    /**
     * Created on first access, which is setContentView in initViews; LazyThreadSafetyMode.NONE
     * adds no locking, so it may only be touched from the main thread.
     */
    private val binding: UserProfileBinding by lazy(
        LazyThreadSafetyMode.NONE,
        UserProfileActivitySpecialInlinedViewBindingClosure(this)
    )

    private val profileViewModel by viewModels<ProfileViewModel>(
        factoryProducer = UserProfileActivityProfileViewModelClosure2
    )
    /**
     * These module view models come from LazyFactory and are always used through safe calls, so
     * when one is null its request or observer is simply skipped.
     */
    private val levelViewModel by LazyFactory.create { LevelManager.getLevelViewModel(this) }
    private val followViewModel by LazyFactory.create { FollowModule.getFollowViewModel(this) }
    private val rankViewModel by LazyFactory.create { RankModule.getRankViewModel(this) }
    private val userDecorViewModel by LazyFactory.create { ProfileManager.getUserDecorViewModel(this) }
    private val anchorViewModel by LazyFactory.create { AnchorModule.getAnchorViewModel(this) }
    private val medalViewModel by LazyFactory.create { MedalModule.obtainMedalViewModel(this) }
    private val coupleViewModel by LazyFactory.create { AnalyticsManager.getCoupleViewModel(this) }

    /**
     * The profile owner's uid, 0 until injected; isSelf compares it with the logged-in uid and
     * every observer filters results on it.
     */
    var uid: Long = 0L

    /**
     * Page selected in initViews: 0 is the profile page and 1 the cp page, matching
     * ProfilePagerAdapter positions.
     */
    var tabIndex = 0

    /**
     * When this equals "cp", initViews overrides tabIndex to 1.
     */
    var fromTab: String? = null

    private lateinit var profilePageAdapter: ProfilePagerAdapter
    /**
     * Collapsed app bar height used as the lower end of the title alpha range in initViews.
     */
    private var appBarMinHeight = ResourceUtils.getDimension(R.dimen.user_profile_app_bar_layout_min_height)

    /**
     * Last user info accepted for this uid; null until the first successful load, and read by
     * copyGoodId and the avatar preview click.
     */
    private var userInfo: UserInfo? = null
    /**
     * Mirrors the last follow status received for this uid and decides whether a tap on the follow
     * button follows or unfollows.
     */
    private var followed = false

    /**
     * Lazy so that one listener is created and reused every time the medal list is redrawn.
     */
    private val medalClickListener by lazy {
        MedalModule.createItemClickListener(this@UserProfileActivity.supportFragmentManager)
    }

    private fun selectTab(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * A null count hides the fans text instead of showing a placeholder.
     */
    private fun showFansCount(fansCount: Int?) {
        if (fansCount != null) {
            binding.headerLayout.tvFans.visibility = View.VISIBLE
            binding.headerLayout.tvFans.text = ResourceUtils.getString(R.string.profile_fans_num, fansCount)
        } else {
            binding.headerLayout.tvFans.visibility = View.GONE
        }
    }

    /**
     * The absolute-side drawable call puts the add icon on the right in RTL and on the left
     * otherwise; following shows unfollow text with no icon.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        binding.followContent.visibility = View.VISIBLE
        if (isFollowing) {
            binding.tvFollow.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_unfollow)
            binding.tvFollow.setCompoundDrawables(null, null, null, null)
        } else {
            binding.tvFollow.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_follow)
            if (ScreenUtil.isRtl()) {
                binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ResourceUtils.getDrawable(R.drawable.profile_add_follow_ic), null)
            } else {
                binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.profile_add_follow_ic), null, null, null)
            }
        }
    }

    /**
     * Has two callers: the user info observer passes userInfo and no roomId, and the room status
     * observer passes a null userInfo with a roomId. Each half runs only for its non-null
     * argument, so one update never clears the other's views.
     */
    private fun updateHeaderInfo(userInfo: UserInfo?, roomId: Long? = null) {
        userInfo?.let { userInfo ->
            binding.titleBar.setTitle(userInfo.name)
            // Cover fallback order: personal cover, then avatar url, then no image with the dark
            // mask hidden.
            if (!userInfo.personalCover.isNullOrBlank()) {
                binding.headerBg.setImageUrl(userInfo.personalCover)
                binding.vHeaderBgMask.show()
            } else if (userInfo.url.isNotBlank()) {
                binding.headerBg.setImageUrl(userInfo.url)
                binding.vHeaderBgMask.show()
            } else {
                binding.headerBg.setImageUrl(null)
                binding.vHeaderBgMask.gone()
            }
            binding.headerLayout.ivAvatar.setImageUrl(userInfo.url)
            binding.headerLayout.tvName.text = userInfo.name
            binding.headerLayout.tvId.visibility = View.VISIBLE
            binding.headerLayout.tvId.run {
                // With a good id, levels below 40 get the styled text badge with extra start
                // padding for the icon; level 40 and up get the animated effect below.
                if (userInfo.goodIdInfo != null) {
                    text = userInfo.goodIdInfo!!.goodId.toString()
                    if (userInfo.level < 40) {
                        show()
                        binding.headerLayout.svgaEffectId.gone()
                        binding.headerLayout.ivGoodId.show()
                        setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF4B00))
                        setBackgroundResource(com.lanlatix.alrivio.R.drawable.label_good_id_bg)
                        ClipboardUtil.setTextDrawable(this, R.drawable.profile_good_id_copy_ic)
                        setPaddingRelative(ScreenUtil.dp2px(24f), paddingTop, paddingEnd, paddingBottom)
                    } else {
                        // From level 40 the id is shown as an animated effect instead of the text
                        hide()
                        // tvId is hidden here, so the fans text is re-anchored after the effect
                        // view.
                        binding.headerLayout.tvFans.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            startToEnd = binding.headerLayout.svgaEffectId.id
                        }
                        binding.headerLayout.svgaEffectId.apply {
                            // The first lambda reports whether this activity is still alive and
                            // the second reveals the copy icon; applyCustomIdEffect decides when
                            // each one runs.
                            applyCustomIdEffect(
                                this,
                                userInfo.goodIdInfo?.goodId.toString(),
                                com.lanlatix.alrivio.R.color.color_FFFFFF,
                                com.lanlatix.alrivio.R.color.color_FFFFE34E,
                                com.lanlatix.alrivio.R.color.color_7D000000,
                                {
                                    !ActivityUtils.isFinishingOrDestroyed(this@UserProfileActivity)
                                },
                                {
                                    binding.headerLayout.ivCopy.show()
                                }
                            )
                            clicks {
                                copyGoodId()
                            }
                        }
                    }
                } else {
                    // This update can follow one that used the effect view, so every view the
                    // good-id path changed is reset here, including the fans anchor back to tvId.
                    show()
                    binding.headerLayout.tvFans.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToEnd = binding.headerLayout.tvId.id
                    }
                    binding.headerLayout.svgaEffectId.gone()
                    binding.headerLayout.ivGoodId.visibility = View.GONE
                    setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                    setBackgroundResource(R.drawable.profile_sid_bg)
                    ClipboardUtil.setTextDrawable(this, R.drawable.profile_copy_ic)
                    setPaddingRelative(ScreenUtil.dp2px(6f), paddingTop, paddingEnd, paddingBottom)
                    text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.profile_short_id, userInfo.shortId)
                }
            }
            binding.headerLayout.tvGender.visibility = View.VISIBLE
            // Any gender value other than FEMALE gets the male style.
            if (userInfo.gender == Gender.FEMALE.gender) {
                binding.headerLayout.tvGender.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_sex_female_bg)
                binding.headerLayout.tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.alrivio.R.drawable.common_female_ic, 0, 0, 0)
            } else {
                binding.headerLayout.tvGender.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_sex_male_bg)
                binding.headerLayout.tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.alrivio.R.drawable.common_male_ic, 0, 0, 0)
            }
            // With no birthday the age text is not touched, so tvGender keeps whatever text it
            // already had.
            if (userInfo.birthday > 0L) {
                binding.headerLayout.tvGender.text = ClipboardUtil.getAge(userInfo.birthday).toString()
            }
            binding.headerLayout.ivOfficial.isVisible = userInfo.isOfficial
            binding.headerLayout.levelView.setLevel(userInfo.level)
            applyNameGradient(userInfo.vipLevel, binding.headerLayout.tvName)
            SVipLevelRenderer.render(userInfo.sVipLevel, binding.headerLayout.vSVipLevel)
            // The badge appears only when the viewer may see high potential users and this user is
            // flagged; non-success results leave it as it was.
            anchorViewModel?.canSeeHighPotential()?.observe(this) {
                if (it is Resource2.Success) {
                    binding.headerLayout.ivHighPotential.isVisible = it.data && userInfo.highPotential
                }
            }
            if (userInfo.currencySeller) {
                binding.headerLayout.ivCurrencySeller.visibility = View.VISIBLE
            } else {
                binding.headerLayout.ivCurrencySeller.visibility = View.GONE
            }
            binding.headerLayout.familyLogoView.bindInfo(userInfo.familyInfo)
            // Reads the JSON configValue of the ACTIVITY_TAG decor entry and parses it as a list
            // of tags; a missing map, entry or value yields null and hides the label.
            val list = userInfo.configType2ConfigInfoMap?.get(
                DecorType.ACTIVITY_TAG.value.toString()
            )?.configValue?.let {
                val listType = DecorListTypeToken().type
                it.fromJson<List<ActivityTag>>(listType)
            }
            if (list.isNullOrEmpty()) {
                binding.headerLayout.activityLabel.gone()
            } else {
                binding.headerLayout.activityLabel.show()
                binding.headerLayout.activityLabel.setTags(list)
            }
            // Medal ids default to an empty list; an empty medal result hides the view, otherwise
            // the medals and the shared click listener are applied.
            medalViewModel?.getProfileMedals(userInfo.vipLevel, userInfo.medalIds ?: emptyList())
                ?.observe(this) { medals ->
                    if (medals.isEmpty()) {
                        binding.headerLayout.medalProfileView.gone()
                    } else {
                        binding.headerLayout.medalProfileView.show()
                        binding.headerLayout.medalProfileView.setMedals(medals)
                        binding.headerLayout.medalProfileView.onItemClickListener = medalClickListener
                    }
                }
            // Without tag ids the marks are hidden without a request; otherwise at most three
            // members are shown, for example 5 returned gives the first 3, and an empty result
            // leaves visibility unchanged.
            if (userInfo.tagIds.isEmpty()) {
                binding.headerLayout.mpvMark.gone()
            } else {
                rankViewModel?.getMembers(uid, userInfo.tagIds)
                    ?.observe(this) { list ->
                        if (list.isNotEmpty()) {
                            binding.headerLayout.mpvMark.setMarks(list.take(3))
                            binding.headerLayout.mpvMark.show()
                        }
                    }
            }
            // The shortcut to the medal page exists only on one's own profile.
            if (isSelf()) {
                binding.headerLayout.ivGoToMedalPage.show()
                binding.headerLayout.ivGoToMedalPage.setOnClickListener {
                    Router.build(this, "/medal").start()
                }
            } else {
                binding.headerLayout.ivGoToMedalPage.gone()
            }
        }
        // A null roomId skips this block, 0 means not in a room, and any other id shows the
        // in-room wave, which opens that room with the PROFILE join source.
        roomId?.let { id ->
            if (id != 0L) {
                binding.headerLayout.inRoomLayout.visibility = View.VISIBLE
                binding.headerLayout.ivInRoomWave.setActualImageResource(R.drawable.profile_in_room_wave)
                binding.headerLayout.tvNotInRoom.visibility = View.GONE
                binding.headerLayout.inRoomLayout.setOnClickListener {
                    ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                        btn.setValue(ProfileStatEvent.Btn.ENTER_ROOM)
                        report()
                    }
                    Router.build(this, "/room")
                        .withParcelable("extra_enter_room_info", EnterRoomInfo(id, JoinRoomFrom.PROFILE.from))
                        .start()
                }
            } else {
                binding.headerLayout.inRoomLayout.visibility = View.GONE
                binding.headerLayout.tvNotInRoom.visibility = View.VISIBLE
                binding.headerLayout.tvNotInRoom.setOnClickListener {
                    ToastUtil.show(R.string.profile_enter_room_no_in_room, 0)
                }
            }
        }
    }

    /**
     * Runs only for one's own profile. Expire is a millisecond timestamp, and a stored show time
     * lets at most one reminder appear per day. A reminder shows only inside the seventh or third
     * day before expiry. For example, 6.5 days left is 561600 s, which lies between 518400 and
     * 604800, so day is 7. 2.5 days is 216000 s, between 172800 and 259200, giving 3. 5 days
     * matches neither window and returns.
     */
    private fun checkCustomIdExpire(userInfo: UserInfo) {
        val time = userInfo.goodIdInfo?.expire ?: return
        if (time <= 0) return
        val showTime = ProfileLocalService.showCustomIdExpireTipTime
        if (DateUtils.isToday(showTime)) return
        val diffTimeSeconds = (time - System.currentTimeMillis()) / 1000
        if (diffTimeSeconds < 0) return
        // Remind at most once a day when the custom id expires in about 7 or 3 days
        var day = if (diffTimeSeconds > 6 * 24 * 3600 && diffTimeSeconds < 7 * 24 * 3600) 7 else 0
        if (diffTimeSeconds > 2 * 24 * 3600 && diffTimeSeconds < 3 * 24 * 3600) {
            day = 3
        }
        if (day == 0) return
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.profile_custom_id_expire_tip, day))
            .setShowDefaultCancel(false)
            .setDismissAfterClick(true)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_renew))
            .setOnPositive {
                Router.build(this, "/store")
                    .withInt("extra_index", 3)
                    .start()
            }
            .show(supportFragmentManager)
        // Stored right after showing, so the isToday check above suppresses the dialog until the
        // next day.
        ProfileLocalService.showCustomIdExpireTipTime = System.currentTimeMillis()
    }

    /**
     * Reports the click first, then copies the good id if there is one, else the short id. Nothing
     * is copied while userInfo is null, and the toast shows only when copyText returns true.
     */
    private fun copyGoodId() {
        ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(ProfileStatEvent.Btn.COPY_ID)
            report()
        }
        val id = if (userInfo?.goodIdInfo != null) {
            userInfo?.goodIdInfo!!.goodId.toString()
        } else {
            userInfo?.shortId?.toString()
        }
        if (id != null) {
            if (ClipboardUtil.copyText(id, id))
                ToastUtil.show(com.lanlatix.alrivio.R.string.profile_id_copied, 0)
        }
    }

    /**
     * Other users' profiles get the report component, attached to the title bar's right view,
     * which initViews gives the "more" icon in that case.
     */
    override fun initComponents() {
        super.initComponents()

        if (!isSelf()) {
            ReportUserComp(this, binding.titleBar.getRightView(), uid, ReportType.OTHER, ReportFrom.USER_PROFILE).attach()
        }
    }

    /**
     * Runs on every onResume. A frame with a video entity is shown scaled, a frame without one or
     * DecorEmpty hides the view, and other results leave it unchanged.
     */
    fun loadAvatarFrame() {
        userDecorViewModel?.getDecor(uid, DecorType.AVATAR_FRAME, false)?.observe(this) {
            if (it is Resource2.Success) {
                val item = it.data
                if (item is AvatarFrameDecor) {
                    if (item.svgaVideoEntity == null) {
                        binding.headerLayout.ivAvatarFrame.visibility = View.GONE
                    } else {
                        binding.headerLayout.ivAvatarFrame.visibility = View.VISIBLE
                        binding.headerLayout.ivAvatarFrame.setVideoScaled(item.svgaVideoEntity!!, item.svgaDynamicEntity, item.scale)
                    }
                }
                if (item is DecorEmpty) {
                    binding.headerLayout.ivAvatarFrame.visibility = View.GONE
                }
            }
        }
    }

    override fun initViews() {
        // First access to binding, so the layout is inflated here.
        setContentView(binding.root)

        // The app bar is pushed below the status bar by its height.
        val statusHeight = ScreenUtil.getStatusBarHeight(this)
        binding.appBarLayout.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            topMargin = statusHeight
        }
        binding.titleBar.setTitleTextColor(com.lanlatix.alrivio.R.color.white)
        // The offset is 0 when expanded and negative while collapsing, and the divisor is also
        // negative, so the ratio goes from 0 to 1. For example, height 600, min 200 and offset
        // -200 give -200 / -400 = 0.5. A bar no taller than min keeps the title transparent.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout == null) return@OnOffsetChangedListener
            val normalHeight = appBarLayout.height.toFloat()
            val alpha = if (normalHeight <= appBarMinHeight) 0f else {
                val ratio = verticalOffset / (appBarMinHeight - normalHeight)
                ratio.coerceIn(0f, 1f)
            }
            binding.titleBar.setTitleAlpha(alpha)
        })
        // Own profile: an edit icon opening profile editing. Others: a more icon on the same right
        // view that initComponents hands to ReportUserComp.
        if (isSelf()) {
            binding.titleBar.setRightDrawable(R.drawable.profile_edit_white_48_ic)
            binding.titleBar.getRightView().setOnClickListener {
                Router.build(this, "/editProfile").start()
            }
        } else {
            binding.titleBar.setRightDrawable(R.drawable.profile_more_white_48_ic)
        }

        // The follow, chat and gift bar is hidden on one's own profile.
        binding.bottomLayout.isVisible = isSelf().not()

        profilePageAdapter = ProfilePagerAdapter()
        binding.viewPager.adapter = profilePageAdapter
        // The pager saves no view state, so its pages are always built by the adapter from the
        // current uid.
        binding.viewPager.isSaveEnabled = false
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { RecyclerViewUtil.setup(it) }
        binding.tabLayout.setupViewPager(binding.viewPager, profilePageAdapter, 0)

        if (fromTab == "cp") {
            tabIndex = 1
        }
        selectTab(tabIndex)

        // The action is chosen from followed as it stands at tap time; followed itself changes
        // when getFollowStatus delivers a result for this uid.
        binding.followBtn.setOnClickListener {
            if (followed) {
                followViewModel?.unfollow(uid, FollowOpFrom.PROFILE)
                    ?.observe(this) { UserProfileActivityInitViewsClosure3x1(it) }
            } else {
                followViewModel?.follow(uid, FollowOpFrom.PROFILE)
                    ?.observe(this) { UserProfileActivityInitViewsClosure3x2(it) }
            }
            ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(if (followed) ProfileStatEvent.Btn.UN_FOLLOW else ProfileStatEvent.Btn.FOLLOW)
                report()
            }
        }
        binding.btnChat.setOnClickListener {
            Router.build(this, "/session_list")
                .withLong("extra_to_uid", uid)
                .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                .start()
        }
        binding.headerBg.setOnClickListener {
            if (!isSelf()) return@setOnClickListener
            Router.build(this, "/userProfileCover").start()
        }

        binding.headerLayout.tvId.setOnClickListener {
            copyGoodId()
        }
        binding.headerLayout.ivAvatar.setOnClickListener {
            ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(ProfileStatEvent.Btn.AVATAR)
                report()
            }
            userInfo?.url?.let { url ->
                openImagePreview(this, arrayListOf(url), 0, uid)
            }
        }
        // The router may return no panel, in which case the tap does nothing; otherwise the panel
        // gets the profile scene and this uid before showing.
        binding.btnGift.setOnClickListener {
            (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.let { fragment ->
                fragment.arguments = Bundle().apply {
                    putInt("extra_from_scene", FromScene.SCENE_GIFT_SEND_PROFILE.scene)
                    putLong("extra_to_uid", uid)
                }
                fragment.show(supportFragmentManager)
            }
        }

        // Gift combo and gift effect components are attached to this page's views, with the avatar
        // passed as an extra target.
        SendGiftComboComp(this, binding.sendGiftComboView).attach()
        GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.staticGiftEffectView,
            binding.headerLayout.ivAvatar
        ).attach()
    }

    /**
     * Only starts the couple room request; no result is observed here.
     */
    override fun loadData() {
        super.loadData()
        coupleViewModel?.getCoupleRoomInfo(uid)
    }

    override fun observeViewModel() {
        // Results for a uid other than this page's are dropped, so only the shown user is cached
        // and drawn; failures are ignored.
        profileViewModel.getSelfUserInfo().observe(this) {
            if (it is Resource2.Success) {
                if (uid != it.data.uid) return@observe
                userInfo = it.data
                updateHeaderInfo(it.data)
                if (isSelf()) {
                    checkCustomIdExpire(it.data)
                }
            } else if (it is Resource2.Failure) {
            }
        }
        // The data is a pair of uid and counts; only the pair for this uid updates the fans text.
        followViewModel?.getFansCountData()
            ?.observe(this) {
                if (it is Resource2.Success) {
                    if (it.data.first == uid) {
                        showFansCount(it.data.second.fans)
                    }
                } else if (it is Resource2.Failure) {
                }
            }
        followViewModel?.getFollowStatus()
            ?.observe(this) {
                if (it is Resource2.Success) {
                    if (it.data.first == uid) {
                        followed = it.data.second
                        updateFollowButton(isFollowing = it.data.second)
                    }
                }
            }
        // Room status is a map keyed by uid; an absent entry gives null, and updateHeaderInfo then
        // skips the room part.
        profileViewModel.getRoomStatus().observe(this) {
            if (it is Resource2.Success) {
                updateHeaderInfo(null, it.data[uid])
            }
        }
        // A level upgrade for this user triggers a fresh user info load, which the observer above
        // then redraws.
        levelViewModel?.upgradeNotifyLiveData
            ?.observe(this) {
                if (it?.uid == uid) {
                    profileViewModel.getUidUserInfo(uid, false, null, GetProfileScene.UNDEFINED)
                }
            }
    }

    /**
     * Fills this activity's injectable fields from the route; uid must be set here before isSelf
     * or any request is used.
     */
    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    /**
     * Each resume refreshes everything. Other users' profiles check follow state and fans count;
     * one's own profile loads its own fans count. A page-show event is reported as master or
     * guest.
     */
    override fun onResume() {
        super.onResume()
        profileViewModel.getUidUserInfo(uid, false, null, GetProfileScene.UNDEFINED)
        profileViewModel.getUserInRoomStatus(uid)
        if (isSelf().not()) {
            followViewModel?.checkFollowed(uid)
            followViewModel?.loadFansCount(uid)
        } else {
            followViewModel?.loadMyFansCount()
        }
        loadAvatarFrame()
        ProfileStatEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(if (isSelf()) ProfileStatEvent.Page.MASTER else ProfileStatEvent.Page.GUEST)
            report()
        }
    }

    private fun isSelf() = uid == ProfileManager.getMyUid()

    /**
     * Two fixed pages, 0 profile and 1 couple, each given this uid; if the router returns no
     * fragment, an EmptyFragment takes its place.
     */
    private inner class ProfilePagerAdapter : BaseFragmentAdapter(this@UserProfileActivity) {

        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                (Router.getFragment("/userProfile/profile") as BaseFragment?)?.apply {
                    arguments = Bundle().apply {
                        putLong("extra_uid", this@UserProfileActivity.uid)
                    }
                } ?: EmptyFragment()
            } else {
                (Router.getFragment("/couple") as BaseFragment?)?.apply {
                    arguments = Bundle().apply {
                        putLong("extra_uid", this@UserProfileActivity.uid)
                    }
                } ?: EmptyFragment()
            }
        }

        // Titles follow the same order as createFragment: position 0 profile, any other position
        // cp.
        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                ResourceUtils.getString(R.string.profile_profile)
            } else ResourceUtils.getString(R.string.profile_cp)
        }
    }
}

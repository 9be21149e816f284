/*
 * Shows a full-screen dialog with another user's profile card, keyed by the uid read from the
 * fragment arguments in onCreate. loadData starts the profile, avatar-frame and follow-info
 * requests. When the profile arrives, updateMemberInfo fills the card, and some fields start
 * further observed requests or resource downloads. The fan count arrives on its own through the
 * follow event registered in observeViewModel, and is applied only when its uid matches the shown
 * one. Every observer is bound to viewLifecycleOwner, so results that arrive after the view is
 * destroyed are not delivered.
 */
package com.lanlatix.alrivio.zalvovo.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import click.ViewClickBinder
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.Gender
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorateItem
import com.lanlatix.alrivio.module.rank.RankModule
import app.settings.Result2
import common.LazyFactory
import app.follow.FollowInfoRes
import level.applyNameGradient
import level.bindSvipLabel
import medal.view.MedalLevelItem
import media.getAge
import media.setGenderStyle
import app.room.member.RoomMemberSource
import params.Mp4EffectParams
import profile.DecorService
import profile.UserInfoService
import app.profile.repository.ProfileRepository
import resource.DefaultResType
import resource.VipResType
import app.follow2.FollowService
import config.SvgaEffectConfig
import viewutil.hide
import app.ui.util.isMp4
import app.ui.util.isSvga
import viewutil.show
import java.io.File

/**
 * 用户信息弹窗
 */
class ZalvoVoUserInfoDialog :
    BaseDialogFragment(layoutId = R.layout.dialog_cocos_game_user_info) {

    private val binding by viewBinding(ZalvoVoUserInfoDialogBindingClosure2)

    /**
     * Each view-model property is nullable because it comes from a module lookup. Every use goes
     * through ?., so a missing one just skips its part of the card.
     */
    private val profileViewModel: UserInfoService? by LazyFactory.from {
        ProfileModule.getProfileFriendViewModel(
            this
        )
    }
    /**
     * Built from requireActivity() rather than this fragment, as rankViewModel is below.
     */
    private val userDecorViewModel: DecorService? by LazyFactory.from {
        ProfileModule.getProfileViewModel(
            requireActivity()
        )
    }
    private val medalViewModel: ProfileRepository? by LazyFactory.from {
        MedalModule.obtainMedalViewModel(
            this
        )
    }
    /**
     * Scoped to this fragment through androidx viewModels(); it is used for both the VIP
     * background and the VIP border downloads.
     */
    private val downloadViewModel: DownloadViewModel by viewModels()
    private val rankViewModel: RoomMemberSource? by LazyFactory.from {
        RankModule.getRankViewModel(
            requireActivity()
        )
    }
    private val followViewModel: FollowService? by LazyFactory.from {
        FollowModule.getViewModel(this)
    }
    private var opRoomMember: UserInfo? = null
    private val medalItemClickListener: MedalProfileView.OnItemClickListener by LazyFactory.from {
        MedalModule.createItemClickListener(childFragmentManager)
    }
    var uid: Long? = null
    /**
     * Falls back to 0 when uid is null, so a dialog opened without arguments sends its requests
     * for uid 0.
     */
    private val opUid get() = uid ?: 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong gives 0 when the key is absent, so uid stays null only when there are no
        // arguments at all.
        uid = arguments?.getLong("extra_uid")
    }

    /**
     * Makes the window fill the screen with a transparent background, so only the layout's own
     * card is drawn, and dims the content behind it by 0.7 on the 0 to 1 dim scale.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val drawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(drawable)
        window.setWindowAnimations(R.style.CommonDialogAnim)
        // The attributes are read, changed and assigned back, because the gravity and dim take
        // effect through the assignment to window.attributes.
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
    }

    override fun initComponents() {
        super.initComponents()
        // Uses the same 0 fallback as opUid, with a listener that overrides nothing.
        ZalvoVoFriendGiftOperateComp(
            this,
            binding.clFriendGift,
            uid ?: 0L,
            object : ZalvoVoFriendGiftOperateComp.Listener {},
        ).attach()
    }


    override fun initViews() {
        super.initViews()
        ViewClickBinder.bindClick(binding.ivClose) { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        //资料数据
        profileViewModel?.run {
            // With onlyDb = false the request may go beyond the local database. Only a Success
            // with non-null data updates the card, so a failure leaves the layout as inflated.
            getUidUserInfo(opUid, onlyDb = false).observe(viewLifecycleOwner,
                FunctionObserver { result ->
                    if (result is Result2.Success) {
                        result.data?.let { updateMemberInfo(it) }
                    }
                })
        }
        //头像框
        userDecorViewModel?.run {
            // preferDb is false so the frame is fetched again each time the dialog loads, not
            // taken from a cached value.
            getDecor(opUid, DecorType.AVATAR_FRAME, preferDb = false)?.observe(
                viewLifecycleOwner,
                FunctionObserver { result: Result2<DecorData?> ->
                    if (result is Result2.Success) {
                        val decorData = result.data
                        // Only DecorateItem results are drawn. Any other DecorData, or null,
                        // leaves the frame view untouched.
                        if (decorData is DecorateItem)
                            binding.avatarFrame.showAvatarFrame(decorData)
                    }
                })
        }
        // Runs on every data load for the shown uid, after the profile and decor requests are
        // started; the answer reaches the follow event observed for the fan count.
        followViewModel?.getFollowInfo(opUid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The event carries a (uid, FollowInfoRes) pair, and checking the first item against opUid
        // drops events for any other uid. A failure changes nothing, so the fan text keeps its
        // previous value.
        followViewModel?.getFollowEvent()?.observe(
            viewLifecycleOwner,
            FunctionObserver { result: Result2<Pair<Long, FollowInfoRes>> ->
                when (result) {
                    is Result2.Success -> {
                        if (result.data.first == opUid) {
                            binding.tvFans.text = "${result.data.second.fans} fans"
                        }
                    }

                    is Result2.Failure -> {}
                }
            },
        )
    }

    /**
     * Fills the card's fields from one profile and starts the dependent tag and medal requests. It
     * runs again whenever the observed profile emits a new Success.
     */
    private fun updateMemberInfo(userInfo: UserInfo) {
        opRoomMember = userInfo
        binding.ivAvatar.setImageUrl(userInfo.avatarUrl)
        binding.name.text = userInfo.name
        // A birthday of 0 is treated as unset, so the age text is empty rather than an age
        // computed from 0.
        val age = if (userInfo.birthday == 0L) "" else getAge(userInfo.birthday).toString()
        binding.genderAgeTv.setGenderStyle(Gender.fromValue(userInfo.gender), age)
        binding.vUserLevel.setLevel(userInfo.level)

        binding.shortId.text = userInfo.shortId.toString()
        //SVip等级展示
        val svipLevel = userInfo.sVipLevel
        bindSvipLabel(svipLevel, binding.vSVipLevel)
        //币商标识
        binding.tvCoinMerchants.visibility = if (userInfo.currencySeller) View.VISIBLE else View.GONE
        //渲染主页个人展示标签
        if (userInfo.tagIds.isEmpty()) {
            binding.userHallFame.mpvMark.hide()
        } else {
            rankViewModel?.getMembers(userInfo.uid, userInfo.tagIds)?.observe(viewLifecycleOwner,
                FunctionObserver {
                    // At most three marks are shown, and an empty result neither shows nor hides
                    // the view. In right-to-left layouts the order is reversed, so marks A, B, C
                    // reach the view as C, B, A.
                    var marks = it.take(3)
                    if (marks.isNotEmpty()) {
                        binding.userHallFame.mpvMark.show()
                        if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) marks = marks.reversed()
                        binding.userHallFame.mpvMark.setMarks(marks)
                    }
                })
        }

        //获取佩戴勋章
        medalViewModel?.run {
            // A missing wealth level becomes 0 and missing medal ids become an empty list, so the
            // request is still made whenever the repository exists.
            val obtainWealthLevels = userInfo.wealthLevelInfo?.currLevel ?: 0
            val obtainMedalIds = userInfo.medalIds ?: emptyList()
            observeGiftWishes(
                obtainWealthLevels,
                userInfo.vipLevel,
                obtainMedalIds,
            )?.observe(viewLifecycleOwner,
                FunctionObserver { result ->
                    if (result.isEmpty()) {
                        binding.vMedalProfile.hide()
                    } else {
                        binding.vMedalProfile.show()
                        binding.vMedalProfile.setMedals(
                            result.take(
                                if (result[0] is MedalLevelItem) {
                                    // Seven items are kept when the first one is a MedalLevelItem,
                                    // otherwise six. Nulls are removed after taking, so fewer can
                                    // remain: six taken with one null gives five.
                                    7
                                } else {
                                    6
                                }
                            ).filterNotNull()
                        )
                        // The listener is set only when there are medals to show; it is built once
                        // through LazyFactory with childFragmentManager.
                        binding.vMedalProfile.onItemClickListener = medalItemClickListener
                    }
                })
        }
        //个人资料等级背景
        showVipProfileCardBg(userInfo.vipLevel)
        // The background, name gradient and border all read the same vipLevel, each through its
        // own lookup.
        applyNameGradient(userInfo.vipLevel, binding.name)
        //会员背景边框
        showVipProfileCardBorder(userInfo.vipLevel)

        // A null country is passed as empty, which hides the country label.
        showCountry(userInfo.country ?: "")
    }

    /**
     * A non-empty code is shown by its display name. The exception is "SY", which is shown only
     * when the current user is a currency seller, is official, is at level 3 or above, or also has
     * country "SY". Otherwise, and also when the current user is unknown, the label is hidden.
     */
    private fun showCountry(country: String) {
        if (country.isNotEmpty()) {
            if (country == "SY") {
                val userInfo = ProfileModule.getCurrentUserInfo()
                if (userInfo?.run { currencySeller || isOfficial() || level >= 3 || this.country == "SY" } == true) {
                    binding.tvCountry.visibility = View.VISIBLE
                    binding.tvCountry.text = ProfileModule.getDisplayName(country)
                } else {
                    binding.tvCountry.visibility = View.GONE
                }
            } else {
                binding.tvCountry.visibility = View.VISIBLE
                binding.tvCountry.text = ProfileModule.getDisplayName(country)
            }
        } else {
            binding.tvCountry.visibility = View.GONE
        }
    }

    /**
     * Handles three cases. With no background, both views are hidden. An SVGA or MP4 background is
     * downloaded into FilePath.levelPath and played in bgEffectView. Any other value is loaded as
     * an image URL into bgIv.
     */
    private fun showVipProfileCardBg(level: Int) {
        val backgrounds = LevelModule.getVipConfig(level)?.parseUserInfoDynamicCard()?.background
        if (backgrounds.isNullOrEmpty()) {
            binding.bgIv.hide()
            binding.bgEffectView.hide()
        } else if (backgrounds.isSvga() || backgrounds.isMp4()) {
            binding.bgIv.hide()
            val levelPath = FilePath.levelPath
            // With an empty level path no download starts and the effect view is hidden. A failed
            // download changes nothing, so bgEffectView keeps whatever state it had.
            if (!levelPath.isNullOrEmpty()) {
                downloadViewModel.downloadResource(
                    levelPath,
                    backgrounds,
                    TaskPriority.HIGH,
                    DefaultResType()
                )
                    .observe(viewLifecycleOwner, FunctionObserver {
                        when (it) {
                            is Result2.Success -> {
                                showVipEffect(it.data, binding.bgEffectView)
                            }

                            else -> {}
                        }
                    })
            } else binding.bgEffectView.hide()
        } else {
            binding.bgIv.show()
            binding.bgEffectView.hide()
            binding.bgIv.setImageUrl(backgrounds)
        }
    }

    /**
     * Chooses the player by the path's ending, which endsWith checks case-sensitively. Both
     * players are muted. A null or empty path, or any other ending, hides the view.
     */
    private fun showVipEffect(path: String?, view: EffectView) {
        when {
            path.isNullOrEmpty() -> {
                view.setVisibility(false)
            }

            path.endsWith(".svga") -> {
                view.setVisibility(true)
                view.play(
                    SvgaEffectConfig(
                        url = path,
                        type = PathType.FILE,
                        loopCount = -1,
                        mScaleType = ImageView.ScaleType.CENTER_CROP,
                        muteAudio = true,
                    )
                )
            }

            path.endsWith(".mp4") -> {
                view.setVisibility(true)
                view.play(
                    Mp4EffectParams(
                        videoPath = path,
                        loopTotal = -1,
                        isMute = true,
                    )
                )
            }

            else -> {
                view.setVisibility(false)
            }
        }
    }

    /**
     * Only a null border hides both border views; an empty string falls through to the image
     * branch. An SVGA border is downloaded to FilePath.effectPath, and any other value is loaded
     * as an image URL into ivCardBorder.
     */
    private fun showVipProfileCardBorder(level: Int) {
        val border = LevelModule.getVipConfig(level)?.parseUserInfoDynamicCard()?.border
        if (border == null) {
            binding.ivCardBorder.hide()
            binding.svgaCardBorder.hide()
        } else if (border.isSvga()) {
            downloadViewModel.downloadResource(
                FilePath.effectPath,
                border,
                TaskPriority.HIGH,
                VipResType()
            ).observe(
                viewLifecycleOwner,
                FunctionObserver {
                    when (it) {
                        is Result2.Success -> {
                            binding.svgaCardBorder.show()
                            // The download result is a local file path, which is wrapped in File
                            // for the SVGA view. The static border is hidden only after a
                            // successful download.
                            binding.svgaCardBorder.setFile(File(it.data))
                            binding.ivCardBorder.hide()
                        }

                        else -> {}
                    }
                })
        } else {
            binding.ivCardBorder.visibility = View.VISIBLE
            binding.svgaCardBorder.visibility = View.GONE
            binding.ivCardBorder.setImageUrl(border)
        }
    }
}

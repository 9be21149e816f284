package com.lanlatix.alrivio.couple.view

import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import backpack.CpNotify
import app.settings.Result2 as Resource2
import base.unsafeLazy
import com.lanlatix.frame.aab.util.getString
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.getViewCenterLocation
import com.lanlatix.frame.util.getViewLocation
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.couple.effect.GiftEffectEntity
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectCoupleLayout
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel2
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.gift.effect.GiftEffectParams
import com.lanlatix.alrivio.gift.effect.MediaEffectParams
import com.lanlatix.alrivio.gift.export.R
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.module.wallet.WalletModule
import app.wallet.WalletSource as WalletViewModel2
import app.gift.SendGiftParam as ComboGift
import app.gift.SendGiftNotify
import density.DensityUtils as DensityUtil
import roommember.toRoomMember
import svga.SvgaEffectData
import toast.ToastUtil

class GiftComp(lifecycleOwner: LifecycleOwner,
               private val staticGiftEffectView: StaticGiftEffectCoupleLayout,
               private val giftEffectView: EffectView,
               private val sendGiftNoticeView: SendGiftNoticeLayout,
               private val fromView: View,
               private var toView:View,) : ViewComponent(lifecycleOwner) {
    private val giftViewModel: GiftViewModel2? by unsafeLazy {
        GiftModule.getGiftViewModel(
            getFullRouter()
        )
    }
    private val profileViewModel: ProfileViewModel2? by unsafeLazy {
        ProfileManager.currentUserViewModel(
            getFullRouter()
        )
    }
    private val walletViewModel: WalletViewModel2? by unsafeLazy {
        WalletModule.getWalletViewModel(
            getFullRouter()
        )
    }

    private val coupleViewModel: CoupleViewModel2? by unsafeLazy {
        AnalyticsManager.getCoupleViewModel(
            getFullRouter()
        )
    }
    private val userDecorViewModel: UserDecorViewModel2? by unsafeLazy {
        ProfileManager.userDecorViewModel(
            getFullRouter()
        )
    }
    private var giftEffectEnabled = true

    override fun onCreate() {
        super.onCreate()
        // The decor is loaded before observers attach so the flag reflects the saved setting as
        // early as possible; until then it defaults to enabled.
        loadGiftEffectDecor()
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        // Leftover effects are cleared whenever the component becomes visible again, so stale
        // queued animations do not replay at once.
        giftEffectView.removeAllEffect()
    }

    override fun onStop() {
        super.onStop()
        // Playback stops while hidden; queued effects stay until the next start clears them.
        giftEffectView.stop()
    }

    override fun onReset(intent: Intent?) {
        super.onReset(intent)
        // 清理可能存在的的礼物效果
        giftEffectView.stop()
        // Stopping alone leaves queued items, so the queue and static images are also cleared to
        // start fresh for the new intent.
        giftEffectView.removeAllEffect()
        staticGiftEffectView.clearGifts()
    }

    /**
     * Later gift animations fly to this new view; effects already queued through GiftEffectParams
     * also pick it up because they read the field lazily.
     */
    fun updateToView(toView: View) {
        this.toView = toView
    }

    /**
     * 展示礼物信息
     */
    private fun showGiftNotice(
        notice: ComboGift,
        owner: RoomMember,
        receivers: List<RoomMember>,
        users: Map<Long, UserInfo>
    ) {
        // Returns without showing anything when the gift has no icon URL, so both the notice and
        // its image need the same gift info.
        val itemIcon = notice.giftInfo?.iconUrl ?: return
        sendGiftNoticeView.showGiftNotice(
            imageUrl = itemIcon,
            sendNotice = SendGiftNotify(
                id = 0L,
                uid = owner.uid,
                content = notice.toUids,
                item = notice.giftInfo ?: return,
                comboInfo = notice.comboCount,
                createAt = System.currentTimeMillis(),
                toUserMap = users,
                giftCount = notice.giftCount,
                extraInfo = notice.extraInfo
            ),
            contributionMessage = null,
            owner = owner,
            receivers = receivers,
            fromScene = FromScene.SCENE_CP_WALL.scene
        )
    }

    private fun loadGiftEffectDecor() {
        val userDecorViewModel = userDecorViewModel ?: return
        userDecorViewModel.useItem(AccountManager.getUid(), DecorType.GIFT_EFFECT, true)
            ?.observe(getLifecycleOwner()) {
                when (it) {
                    is Resource2.Success -> {
                        // Only a Success result changes the flag; a loading or error result leaves
                        // effects at their previous value, which starts as enabled.
                        giftEffectEnabled = (it.value as? GiftEffectDecor)?.enable == true
                    }

                    else -> {}
                }
            }
    }

    private fun observeViewModels() {
        giftViewModel?.listenSendGift()?.on(getLifecycleOwner()) {
            when (it) {
                is Resource2.Success -> {
                    handleSendGiftNotify(it.value)
                }

                else -> {}
            }
        }
        giftViewModel?.luckyBagReward()?.observe(getLifecycleOwner()) {
            showLuckyGiftReward(it)
        }
        userDecorViewModel?.userDecorListData?.observe(getLifecycleOwner()) {
            // The map is keyed by one uid but read by another; if the current user's entry exists
            // but has no GIFT_EFFECT key, the flag stays unchanged, while a missing entry or
            // non-GiftEffectDecor value turns effects off.
            if (!it.containsKey(AccountManager.getUid())) return@observe
            val decorListData = it[ProfileManager.getMyUid()]
            if (decorListData != null && decorListData.containsKey(DecorType.GIFT_EFFECT).not()) return@observe
            val giftEffect = decorListData?.get(DecorType.GIFT_EFFECT) as? GiftEffectDecor
            giftEffectEnabled = if (giftEffect == null) false else (giftEffect.enable)
        }
        coupleViewModel?.gift()?.observe(getLifecycleOwner()){
            playSendBackpackItemEffect(it)
        }
    }


    /**
     * 处理发送礼物通知
     */
    private fun handleSendGiftNotify(comboGift: ComboGift) {
        val giftItem =  comboGift.giftInfo
        if (giftItem == null || !giftItem.isVisibleToUser) return
        // The toggle is checked before both the notice and the animation, so a disabled decor
        // suppresses the banner as well as the effect.
        if (giftEffectEnabled.not()) return
        // The notice is shown only after receiver profiles load, so it can appear after the
        // animation below has already started; a failed load drops the notice but not the
        // animation.
        profileViewModel?.userProfile(comboGift.toUids, true)?.observe(getLifecycleOwner()) {
            when (it) {
                is Resource2.Success -> {
                    // The current user is the sender; if their info or RoomMember conversion is
                    // unavailable, the notice is skipped silently.
                    val user = ProfileManager.getMyUserInfo()
                        ?.copy() ?: return@observe
                    showGiftNotice(
                        notice = comboGift,
                        owner = user.toRoomMember() ?: return@observe,
                        receivers = toRoomMembers(it.value.values.toList()),
                        users = it.value
                    )
                }

                else -> {
                    // do nothing
                }
            }
        }
        // The branch uses the gift's anim type; unknown types show only the notice, with no
        // animation.
        when (comboGift.giftInfo?.animType) {
            GiftAnimType.IMAGE.type -> {
                val itemIcon =  comboGift.giftInfo?.iconUrl ?: return
                // The flying image is 80 dp wide, converted to pixels for the current screen
                // density.
                val width: Int = DensityUtil.getWidthPX(80)
                staticGiftEffectView.loadGiftImage(
                    GiftEffectEntity(
                        giftUrl = itemIcon,
                        giftSize = width,
                        startView = fromView,
                        endView = toView
                    )
                )
            }

            GiftAnimType.SVGA.type -> {
                // The animation resource is resolved asynchronously; an empty path means nothing
                // is available and no effect is queued.
                giftViewModel?.gchatGiftEntity(comboGift.giftInfo?: return)?.observe(getLifecycleOwner()) {
                    when (it) {
                        is Resource2.Success -> {
                            if (it.value.isEmpty()) return@observe
                            giftEffectView.addEffect(
                                SvgaEffectData(
                                    url = it.value,
                                    pathType = PathType.FILE,
                                    entity = comboGift.giftInfo?.SVGAGiftDynamicEntity,
                                    defaultAnimScaleType = ImageView.ScaleType.CENTER_CROP,
                                    timeout = 15000L
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
            }

            GiftAnimType.MP4.type -> {
                giftViewModel?.gchatGiftEntity(comboGift.giftInfo?: return)?.observe(getLifecycleOwner()) {
                    when (it) {
                        is Resource2.Success -> {
                            if (it.value.isEmpty()) return@observe
                            giftEffectView.addEffect(
                                MediaEffectParams(
                                    path = it.value,
                                    isExcludeFromList = false,
                                    pathType = PathType.FILE,
                                    loop = false,
                                    timeout = 15000L
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun showLuckyGiftReward(notify: LuckyGiftLotteryNotify) {
        // Rewards for other users are ignored; only the winner sees the toast or dialog and
        // refreshes the balance.
        if (notify.userInfo.uid == ProfileManager.getMyUid()) {
            // Combo gifts get a short toast with the gift name and ratio instead of a dialog, so
            // repeated combo hits don't stack dialogs.
            if (notify.giftInfo.isComboGift == 1) {
                ToastUtil.showToast(
                    getString(
                        R.string.common_lucky_gift_reward,
                        notify.giftInfo.name,
                        notify.lotteryRatio
                    )
                )
            } else {
                // If the route does not resolve to a dialog, nothing is shown, but the balance is
                // still refreshed.
                Router.getRouter<BaseDialogFragment>("/gift/lucky_gift_reward")
                    ?.apply {
                        val bundle = Bundle()
                        arguments =
                            bundle.apply {
                                putParcelable("extra_lucky_gift_reward", notify)
                            }
                        show(pageContext())
                    }
            }
            // The balance is refreshed after every reward for this user, since the lottery payout
            // changes it.
            walletViewModel?.requestBalance()
        }
    }
    private fun playSendBackpackItemEffect(cpNotify: CpNotify) {
        // Backpack item effects follow the same toggle as sent gifts.
        if (!giftEffectEnabled) return
        giftEffectView.addEffect(
            GiftEffectParams(
                giftIconUrl = cpNotify.iconUrl,
                giftIconSize = DensityUtil.getWidthPX(80),
                giftAnimContent = cpNotify.animContent,
                giftAnimUrls = cpNotify.animUrls.toMutableList(),
                getStartView = { fromView },
                getEndViews = { setOf(toView) },
                getImageTarget = { giftEffectView.getViewLocation() },
                getAnimTarget = { giftEffectView.getViewCenterLocation() })
        )
    }

    private fun toRoomMembers(list: List<UserInfo>): List<RoomMember> {
        val members = ArrayList<RoomMember>()
        // Keeps the order of the profile list, so receivers line up with the loaded user entries.
        for (i in 0 until list.size) {
            members.add(list[i].toRoomMember())
        }
        return members
    }
}

/*
 * Runs the gift animations and notices on a couple screen as a view component tied to a lifecycle.
 * On creation it loads the current user's gift-effect decoration and subscribes to several view
 * models. Send-gift results, couple gift pushes and lucky-draw rewards reach their observers,
 * which hand the data to the static image layer, the effect view, the notice layout, a toast or a
 * dialog. The shared giftEffectEnabled flag is written by the decoration observers and gates
 * send-result notices, send-result animations and couple gift effects. The effect view starts and
 * stops with the lifecycle and restarts when a new intent arrives.
 */
package com.lanlatix.alrivio.couple.view

import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import coupledata.CpNotify
import app.settings.Result2 as Resource2
import app.settings.lazyUnsafe as unsafeLazy
import com.lanlatix.frame.aab.util.getString
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.getViewCenterInWindow as getViewCenterLocation
import com.lanlatix.frame.util.getViewLocationInWindow as getViewLocation
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.effect.SendStaticGiftEffectEntityCouple as GiftEffectEntity
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectCoupleLayout
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel2
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.gift.effect.GiftEffectParams
import params.Mp4EffectParams as MediaEffectParams
import com.lanlatix.alrivio.R
import couple.CoupleManager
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
import config.SvgaEffectConfig as SvgaEffectData
import toast.ToastUtil

class GiftComp(lifecycleOwner: LifecycleOwner,
               private val staticGiftEffectView: StaticGiftEffectCoupleLayout,
               private val giftEffectView: EffectView,
               private val sendGiftNoticeView: SendGiftNoticeLayout,
               private val fromView: View,
               private var toView:View,) : ViewComponent(lifecycleOwner) {
    /**
     * Each view model is resolved through getViewModelOwner on first use and may be null. Every
     * call site uses safe calls, so a missing model only skips that feature.
     */
    private val giftViewModel: GiftViewModel2? by unsafeLazy {
        GiftModule.getGiftViewModel(
            getViewModelOwner()
        )
    }
    private val profileViewModel: ProfileViewModel2? by unsafeLazy {
        ProfileManager.obtainProfileViewModel(
            getViewModelOwner()
        )
    }
    private val walletViewModel: WalletViewModel2? by unsafeLazy {
        WalletModule.getWalletViewModel(
            getViewModelOwner()
        )
    }

    private val coupleViewModel: CoupleViewModel2? by unsafeLazy {
        CoupleManager.getCoupleViewModel(
            getViewModelOwner()
        )
    }
    private val userDecorViewModel: UserDecorViewModel2? by unsafeLazy {
        ProfileManager.getUserDecorViewModel(
            getViewModelOwner()
        )
    }
    /**
     * Starts as true, so effects play until a decoration result says otherwise.
     * loadGiftEffectDecor and the decorMapLiveData observer both write it, and whichever delivers
     * last wins.
     */
    private var giftEffectEnabled = true

    override fun onCreate() {
        super.onCreate()
        // The decoration request is made before the subscriptions, but it is asynchronous. A send
        // result delivered before it resolves still sees the default true.
        loadGiftEffectDecor()
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        giftEffectView.start()
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 清理可能存在的的礼物效果
        giftEffectView.stop()
        giftEffectView.start()
        staticGiftEffectView.clearGifts()
    }

    /**
     * Image flights built after this call capture the new view. The receiver provider in
     * playSendBackpackItemEffect reads this field each time it is invoked.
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
        // A gift without an icon shows no notice at all.
        val itemIcon = notice.gift?.iconUrl ?: return
        // The notify uses roomId 0, the current time as ts and the CP wall scene. If panelGift is
        // null, the whole function returns before anything is shown.
        sendGiftNoticeView.showGiftNotice(
            giftIcon = itemIcon,
            sendGiftNotify = SendGiftNotify(
                roomId = 0L,
                fromUid = owner.uid,
                toUidSet = notice.toUidSet,
                gitInfo = notice.panelGift ?: return,
                combo = notice.combo,
                ts = System.currentTimeMillis(),
                notifyUserInfo = users,
                count = notice.count,
                comboFlag = notice.comboFlag
            ),
            giftExtra = null,
            fromMember = owner,
            toMembers = receivers,
            fromScene = FromScene.SCENE_CP_WALL.scene
        )
    }

    private fun loadGiftEffectDecor() {
        val userDecorViewModel = userDecorViewModel ?: return
        // Only a Success result changes the flag. Loading or error states leave the previous value
        // in place.
        userDecorViewModel.getDecor(AccountManager.getUid(), DecorType.GIFT_EFFECT, true)
            ?.observe(lifecycleOwner) {
                when (it) {
                    is Resource2.Success -> {
                        // Example: data that is a GiftEffectDecor with isEnabled() true gives
                        // true. Null data, data of another type or a disabled decor gives false.
                        giftEffectEnabled = (it.data as? GiftEffectDecor)?.isEnabled() == true
                    }

                    else -> {}
                }
            }
    }

    private fun observeViewModels() {
        // Only Success results are handled; other states are ignored.
        giftViewModel?.getSendGiftResultLive()?.observeEvent(lifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    handleSendGiftNotify(it.data)
                }

                else -> {}
            }
        }
        giftViewModel?.getLuckyRewardLive()?.observe(lifecycleOwner) {
            // Null reward values are dropped.
            showLuckyGiftReward(it ?: return@observe)
        }
        userDecorViewModel?.decorMapLiveData?.observe(lifecycleOwner) {
            // Maps without an entry for the current account are ignored, so another user's decor
            // update cannot change this flag.
            if (!it.containsKey(AccountManager.getUid())) return@observe
            val decorListData = it[ProfileManager.getMyUid()]
            // If the user's entry exists but has no GIFT_EFFECT key, the flag keeps its current
            // value.
            if (decorListData != null && decorListData.containsKey(DecorType.GIFT_EFFECT).not()) return@observe
            val giftEffect = decorListData?.get(DecorType.GIFT_EFFECT) as? GiftEffectDecor
            // A GIFT_EFFECT value that is null or not a GiftEffectDecor turns effects off.
            // Otherwise the decor's own isEnabled() decides.
            giftEffectEnabled = if (giftEffect == null) false else (giftEffect.isEnabled())
        }
        coupleViewModel?.gift()?.observe(lifecycleOwner){
            // Each couple gift push plays one flying-icon effect, gated by the flag inside the
            // method it calls.
            playSendBackpackItemEffect(it)
        }
    }


    /**
     * 处理发送礼物通知
     */
    private fun handleSendGiftNotify(comboGift: ComboGift) {
        val giftItem =  comboGift.gift
        // A missing or invisible gift, or disabled effects, stops both the notice and the
        // animation.
        if (giftItem == null || !giftItem.isVisibleToUser()) return
        if (giftEffectEnabled.not()) return
        // Fetches receiver profiles for toUidSet and shows the notice only on Success. The sender
        // is a copy of my own user info, and if that is missing only the notice is skipped. This
        // request runs independently of the animation started below.
        profileViewModel?.getUsersInfoByUid(comboGift.toUidSet, true, null)?.observe(lifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    val user = ProfileManager.getMyUserInfo()
                        ?.copy() ?: return@observe
                    showGiftNotice(
                        notice = comboGift,
                        owner = user.toRoomMember() ?: return@observe,
                        receivers = toRoomMembers(it.data.values.toList()),
                        users = it.data
                    )
                }

                else -> {
                    // do nothing
                }
            }
        }
        // The animation is chosen by animType: IMAGE flies a static icon, SVGA and MP4 first
        // resolve an effect file path, and any other type shows only the notice.
        when (comboGift.gift?.animType) {
            GiftAnimType.IMAGE.type -> {
                val itemIcon =  comboGift.gift?.iconUrl ?: return
                // 80 is converted to pixels by DensityUtil, so the icon size scales with screen
                // width.
                val width: Int = DensityUtil.getWidthPX(80)
                staticGiftEffectView.loadGiftImage(
                    GiftEffectEntity(
                        iconUrl = itemIcon,
                        giftImgSizePx = width,
                        fromView = fromView,
                        toView = toView
                    )
                )
            }

            GiftAnimType.SVGA.type -> {
                // A null panelGift or view model returns from the whole handler. The notice
                // request above has already been issued by then.
                val pathLive = giftViewModel?.getGiftInfoEffectPath(comboGift.panelGift?: return) ?: return
                pathLive.observe(lifecycleOwner) {
                    when (it) {
                        is Resource2.Success -> {
                            // Removing observers on the first Success stops later emissions from
                            // replaying the effect. This removes every observer this owner has on
                            // pathLive. An empty path means there is nothing to play.
                            pathLive.removeObservers(lifecycleOwner)
                            if (it.data.isEmpty()) return@observe
                            // The resolved path is played as a local file, center-cropped, with
                            // the gift's dynamic SVGA entity.
                            giftEffectView.play(
                                SvgaEffectData(
                                    url = it.data,
                                    type = PathType.FILE,
                                    dynamicEntity = comboGift.gift?.getSVGAGiftDynamicEntity(),
                                    mScaleType = ImageView.ScaleType.CENTER_CROP
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
            }

            GiftAnimType.MP4.type -> {
                val pathLive = giftViewModel?.getGiftInfoEffectPath(comboGift.panelGift?: return) ?: return
                pathLive.observe(lifecycleOwner) {
                    when (it) {
                        is Resource2.Success -> {
                            // Same single-shot handling as the SVGA branch, but here the path is
                            // played as an MP4 video.
                            pathLive.removeObservers(lifecycleOwner)
                            if (it.data.isEmpty()) return@observe
                            giftEffectView.play(
                                MediaEffectParams(
                                    videoPath = it.data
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
        // Only rewards won by the current user are handled. Combo gifts (isComboGift == 1) get a
        // toast with the gift name and lottery ratio; other gifts open the reward dialog. The
        // balance is synced in both cases.
        if (notify.userInfo.uid == ProfileManager.getMyUid()) {
            if (notify.giftInfo.isComboGift == 1) {
                ToastUtil.showToast(
                    getString(
                        R.string.common_lucky_gift_reward,
                        notify.giftInfo.name,
                        notify.lotteryRatio
                    )
                )
            } else {
                (Router.getFragment("/gift/lucky_gift_reward") as BaseDialogFragment?)
                    ?.apply {
                        // The notify travels as a parcelable under extra_lucky_gift_reward. If the
                        // router returns no fragment, no dialog appears, but the balance is still
                        // synced.
                        val bundle = Bundle()
                        arguments =
                            bundle.apply {
                                putParcelable("extra_lucky_gift_reward", notify)
                            }
                        show(this@GiftComp.fragmentManager)
                    }
            }
            // Refreshes the wallet so the reward shows up in the balance.
            walletViewModel?.syncBalance()
        }
    }
    private fun playSendBackpackItemEffect(cpNotify: CpNotify) {
        // The sender and receiver views are supplied through providers rather than captured.
        // Receiver ids stay empty because the receiver is the single toView. The icon size is 80
        // converted through DensityUtil, as in the image branch.
        if (!giftEffectEnabled) return
        giftEffectView.play(
            GiftEffectParams(
                giftIconUrl = cpNotify.iconUrl,
                giftSize = DensityUtil.getWidthPX(80),
                senderId = ProfileManager.getMyUid(),
                receiverIds = emptySet(),
                senderViewProvider = { fromView },
                receiverViewsProvider = { setOf(toView) },
                parentLocationProvider = { giftEffectView.getViewLocation() },
                flyTargetProvider = { giftEffectView.getViewCenterLocation() })
        )
    }

    /**
     * Converts every UserInfo in list order, so the result has the same size and order as the
     * input.
     */
    private fun toRoomMembers(list: List<UserInfo>): List<RoomMember> {
        val members = ArrayList<RoomMember>()
        for (i in 0 until list.size) {
            members.add(list[i].toRoomMember())
        }
        return members
    }
}

/*
 * Plays gift animations and send notices between a sender view and a receiver view on a couple
 * screen, following the host lifecycle. On create it reads the login user's gift-effect decor
 * setting and subscribes to gift send results, lucky gift lottery notifications, decor updates and
 * couple backpack item sends. A successful gift send fetches receiver profiles to build a notice,
 * and separately fetches the effect resource, whose animation type picks an MP4, SVGA, TC or
 * static image player. The shared giftEffectEnabled flag, written by both decor observers, gates
 * gift and backpack effects. The effect view is started and stopped with the lifecycle and
 * restarted on a new intent.
 */
package com.lanlatix.alrivio.module.couple.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.couple.SendBackpackItemNotify
import app.gift.SendGiftNotify
import app.gift.SendGiftParam
import roommember.toRoomMember
import tceffect.TcEffectConfig
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.getViewCenterInWindow
import com.lanlatix.frame.util.getViewLocationInWindow
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.effect.EffectAnimType
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.effect.CoupleGiftEffectEntity
import com.lanlatix.alrivio.module.couple.effect.StaticGiftEffectCoupleLayout
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.buildFetchResource
import com.lanlatix.alrivio.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.alrivio.module.gift.effect.MinimizableGiftEffectEntity
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorGiftEffect
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.RoomMember
import com.lanlatix.alrivio.module.wallet.WalletModule
import svgaeffect.SvgaEffectConfig
import dimension.DimensionUtils
import app.settings.Result2
import display.DpUtils
import toast.ToastUtil

/**
 * toView is a var so updateToView can retarget the receiver; the backpack effect reads it lazily
 * through a getter lambda, while the static gift branch reads it when the effect is built.
 */
class GiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectCoupleLayout,
    private val giftEffectView: EffectView,
    private val sendGiftNoticeView: SendGiftNoticeLayout,
    private val fromView: View,
    private var toView: View,
) : ViewComponent(lifecycleOwner) {

    /**
     * Every view model is used through safe calls, so a null result from a module getter silently
     * disables that feature instead of failing.
     */
    private val giftViewModel by lazy { GiftModule.getGiftViewModel(viewModelStoreOwner()) }

    private val profileViewModel by lazy { ProfileModule.getProfileFriendViewModel(viewModelStoreOwner()) }

    private val walletViewModel by lazy { WalletModule.getWalletViewModel(viewModelStoreOwner()) }

    private val coupleViewModel by lazy { CoupleModule.getCoupleViewModel(viewModelStoreOwner()) }

    private val userDecorViewModel by lazy { ProfileModule.getProfileViewModel(viewModelStoreOwner()) }

    /**
     * Starts true, so effects play until a decor result arrives; a successful lookup without an
     * enabled DecorGiftEffect turns it off.
     */
    private var giftEffectEnabled = true

    /**
     * Only the logged-in user's own wins are shown: combo gifts get a toast with the gift name and
     * lottery ratio, others open a routed dialog that receives the whole notify as a parcelable.
     * If the route yields no fragment, nothing is shown, but the wallet cache is still cleared so
     * the balance is reloaded.
     */
    private fun showLuckGiftReward(notify: LuckyGiftLotteryNotify) {
        if (notify.userInfo.uid != ProfileModule.getLoginUid()) {
            return
        }
        if (notify.giftInfo.isComboGift == 1) {
            val hint = ResourceUtil.getString(
                R.string.common_lucky_gift_reward,
                notify.giftInfo.name,
                notify.lotteryRatio
            )
            ToastUtil.show(hint)
        } else {
            val fragment =
                RouterManager.instance.createRouteInstance<BaseDialogFragment>("/gift/lucky_gift_reward")
            fragment?.apply {
                val bundle = Bundle()
                bundle.putParcelable("extra_lucky_gift_reward", notify)
                arguments = bundle
                this.show(hostFragmentManager())
            }
        }
        walletViewModel?.clearCache()
    }

    private fun loadData() {
        // A success whose data is not a DecorGiftEffect, or has isEnabled false, disables effects;
        // a failure leaves the flag unchanged.
        userDecorViewModel?.getDecor(AccountModule.uid, DecorType.GIFT_EFFECT, true)?.observe(viewLifecycleOwner(), Observer { result ->
            if (result is Result2.Success) {
                giftEffectEnabled = (((result as? Result2.Success<DecorData>)?.data as? DecorGiftEffect)?.isEnabled == true)
            } else if (result is Result2.Failure) {
                // 获取失败
            }
        })
    }

    private fun observerViewModel() {
        giftViewModel?.run {
            // Only successful sends reach the effect pipeline; failed sends are ignored here.
            this.observeSendResult()?.observeTracked(viewLifecycleOwner(), Observer {
                if (it is Result2.Success) {
                    handleSendGiftNotify(it.data)
                }
            })
            this.observeLuckyGiftNotify()?.observe(viewLifecycleOwner(), Observer { showLuckGiftReward(it) })
        }
        // The map is keyed by uid and checked with AccountModule.uid but read with
        // ProfileModule.getLoginUid(). A null entry disables effects, an entry with GIFT_EFFECT
        // sets the flag from its isEnabled, and an entry without that type leaves the flag as it
        // was.
        userDecorViewModel?.getAllDecors()?.observe(viewLifecycleOwner(), Observer { result ->
            if (result.containsKey(AccountModule.uid)) {
                result[ProfileModule.getLoginUid()].run {
                    if (this == null || this.containsKey(DecorType.GIFT_EFFECT)) {
                        val data = this?.get(DecorType.GIFT_EFFECT) as? DecorGiftEffect
                        giftEffectEnabled = data?.isEnabled == true
                    }
                }
            }
        })
        coupleViewModel?.run {
            this.observeSendBackItem()?.observe(viewLifecycleOwner(), Observer {
                handleSendBackItemNotify(it)
            })
        }
    }

    private fun showSendGiftNotice(
        sendGiftParam: SendGiftParam,
        userMember: RoomMember,
        toMembers: List<RoomMember>,
        map: Map<Long, UserInfo>
    ) {
        // Both elvis returns abort the whole notice when the gift or its icon URL is null. The
        // notify is built locally with id 0 and the current time, tagged with the CP wall scene.
        this.sendGiftNoticeView.showNotice(
            iconUrl = sendGiftParam.gift?.iconUrl ?: return,
            sendGiftNotify = SendGiftNotify(
                0,
                srcUser = userMember.uid,
                toUids = sendGiftParam.toUidSet,
                info = sendGiftParam.gift ?: return,
                count = sendGiftParam.count,
                time = System.currentTimeMillis(),
                userInfoMap = map,
                combo = sendGiftParam.combo,
                comboFlag = sendGiftParam.comboFlag,
            ),
            userList = null,
            userMember = userMember,
            toMembers = toMembers,
            source = FromScene.SCENE_CP_WALL.scene
        )
    }

    /**
     * Backpack sends are gated by the same flag as gifts. The getter and resolver lambdas are
     * evaluated by the effect entity, so the view positions are taken when it runs, not now.
     */
    private fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        if (giftEffectEnabled.not()) {
            return
        }
        val entity = CommonGiftEffectEntity(
            previewIcon = notify.previewUrl,
            iconSize = DpUtils.dp2px(80),
            sendUid = notify.sender,
            receivedUids = notify.receivers.toSet(),
            senderGetter = { fromView },
            receiverGetter = { setOf(toView) },
            giftViewLocationResolver = { giftEffectView.getViewLocationInWindow() },
            giftViewCenterResolver = { giftEffectView.getViewCenterInWindow() },
        )
        giftEffectView.play(entity)
    }

    /**
     * The gift must exist, be visible to the user and effects must be enabled; then the notice and
     * the animation are requested independently, so either can appear without the other.
     */
    private fun handleSendGiftNotify(sendGiftParam: SendGiftParam) {
        val gift = sendGiftParam.gift ?: return
        if (gift.isVisibleToUser.not()) {
            return
        }
        if (giftEffectEnabled.not()) {
            return
        }
        // 展示礼物通知
        profileViewModel?.fetchUserInfos(sendGiftParam.toUidSet, true)?.observe(viewLifecycleOwner(), Observer { result ->
            if (result is Result2.Success) {
                // The notice needs the current user as a room member; if there is no current user
                // info or the conversion gives null, only the notice is skipped.
                val user = ProfileModule.getCurrentUserInfo()?.copy() ?: return@Observer
                val loginMember = user.toRoomMember() ?: return@Observer
                val toMembers = result.data.values.toList().toRoomMembers()
                showSendGiftNotice(sendGiftParam, loginMember, toMembers, result.data)
            }
        })

        // 显示动效
        giftViewModel?.observeGiftSendResult(sendGiftParam.gift ?: return)?.observe(viewLifecycleOwner(), Observer { result ->
            if (result is Result2.Success) {
                // A success with null data plays nothing.
                result.data?.run {
                    playGiftEffect(sendGiftParam, this)
                }
            } else if (result is Result2.Failure) {
                // 拉取礼物特效失败
            }
        })
    }

    fun updateToView(toView: View) {
        this.toView = toView
    }

    /**
     * MP4, SVGA and TC effects each need a non-empty save path and use a 15 second timeout; an
     * empty path plays nothing. Any other or unrecognised animation type falls through to the
     * static image layout, which shows the gift icon at 80dp between the two views.
     */
    private fun playGiftEffect(sendGiftParam: SendGiftParam, effectResource: EffectSaveResource?) {
        val gift = sendGiftParam.gift ?: return
        if (effectResource == null) {
            return
        }
        val targetPath = effectResource.savePath
        when (EffectAnimType.fromValue(effectResource.animType)) {
            EffectAnimType.MP4 -> {
                // mp4 特效动画
                if (targetPath.isNotEmpty()) {
                    val entity = MinimizableGiftEffectEntity(
                        path = targetPath,
                        customGift = gift.isCustomGift,
                        pathType = PathType.FILE,
                        fetchResource = sendGiftParam.dynamicEntities?.buildFetchResource(),
                        timeout = 15000L,
                    )
                    giftEffectView.play(entity)
                }
            }

            EffectAnimType.SVGA -> {
                // svga 特效动画
                if (targetPath.isNotEmpty()) {
                    val svgaEffectConfig = SvgaEffectConfig(
                        path = targetPath,
                        pathType = PathType.FILE,
                        dynamicEntity = gift.getSVGAGiftDynamicEntity(),
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        timeout = 15000L,
                    )
                    giftEffectView.play(svgaEffectConfig)
                }
            }

            EffectAnimType.TC -> {
                // TC 特效动画
                if (targetPath.isNotEmpty()) {
                    val entity = TcEffectConfig(
                        path = targetPath,
                        newApiPath = gift.newResourceUrl,
                        timeout = 15000L,
                    )
                    giftEffectView.play(entity)
                }
            }

            else -> {
                staticGiftEffectView.preloadGiftImage(
                    CoupleGiftEffectEntity(
                        previewIcon = gift.iconUrl,
                        iconSize = DimensionUtils.dp2px(80),
                        sendView = fromView,
                        receiveView = toView,
                    )
                )
            }
        }
    }

    /**
     * Converts in list order, so receivers keep the order of the fetched profile map's values.
     */
    private fun List<UserInfo>.toRoomMembers(): List<RoomMember> {
        return mutableListOf<RoomMember>().apply {
            for (i in 0 until size) {
                this.add(get(i).toRoomMember())
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadData()
        observerViewModel()
    }

    override fun onStart() {
        super.onStart()
        // The effect view runs only while the host is started; onStop halts it.
        giftEffectView.start()
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }

    /**
     * Stopping then starting the effect view resets anything in progress, and the static layout is
     * cleared so effects from the previous intent do not linger.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        giftEffectView.stop()
        giftEffectView.start()
        staticGiftEffectView.clearEffects()
    }
}

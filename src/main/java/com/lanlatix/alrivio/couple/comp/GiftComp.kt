/*
 * Plays the visual effect for each successful gift send that the gift view model reports, as long
 * as the current user's gift-effect decor allows it. Image gifts fly an 80 dp icon from fromView
 * to toView in the static layout. SVGA and MP4 gifts first have their source file loaded through
 * the view model, then play in the effect view with a 15 second timeout. canPlay is written by
 * both a one-time decor load and the decor cache observer, and whichever writes last wins.
 */
package com.lanlatix.alrivio.couple.comp

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.account.AccountModule
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectCoupleLayout
import com.lanlatix.alrivio.couple.effect.StaticGiftEffectData
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.effect.Mp4EffectData
import com.lanlatix.alrivio.profile.ProfileModule
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import decor.GiftEffectDecor
import app.gift.SendGiftNotify
import app.settings.Result2 as Outcome
import config.SvgaEffectConfig as SvgaEffectData
import util.SizeUtil

class GiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectCoupleLayout,
    private val giftEffectView: EffectView,
    private val fromView: View,
    private val toView: View
) : ViewComponent(lifecycleOwner) {
    private val giftViewModel by lazy { GiftModule.getGiftViewModel(viewModelStoreOwner) }
    private val userDecorViewModel by lazy { ProfileModule.getUserDecorViewModel(owner) }

    // 默认可播放礼物特效，随礼物特效装扮更新
    var canPlay = true

    /**
     * The gift is dropped if it isn't visible to the user, if canPlay is false, or if its animType
     * is not one of the three handled; any null along the way ends the call silently.
     */
    private fun showSendGift(sendGift: SendGiftNotify) {
        if (sendGift.giftInfo?.isVisibleToUser() != true) return
        if (!canPlay) return
        when {
            sendGift.giftInfo?.animType == GiftAnimType.IMAGE.type -> {
                val url = sendGift.giftInfo?.iconUrl?:return
                val staticGiftEffectPattern = StaticGiftEffectData(url, SizeUtil.dp(80), fromView, toView)
                staticGiftEffectView.show(staticGiftEffectPattern)
            }
            sendGift.giftInfo?.animType == GiftAnimType.SVGA.type -> {
                val vm = giftViewModel?:return
                val giftEntity = sendGift.giftInfo?:return
                val liveData = vm.loadGiftSource(giftEntity)?:return
                // The observer waits for a Success result and leaves other results registered. On
                // success it detaches itself before anything else, so a later value from the same
                // LiveData cannot play the gift again. An empty file path plays nothing.
                liveData.observe(this) {
                    if (it is Outcome.Success) {
                        val sourceFile = it.data
                        liveData.removeObservers(this)
                        if (sourceFile.isEmpty()) return@observe
                        val svgaGiftDynamicEntity = sendGift.giftInfo?.getSVGAGiftDynamicEntity()
                        val svgaPattern = SvgaEffectData(sourceFile, pathType = PathType.FILE, svgaGiftDynamicEntity = svgaGiftDynamicEntity, scaleType = ImageView.ScaleType.CENTER_CROP, timeout = 15000L)
                        giftEffectView.play(svgaPattern)
                    }
                }
            }
            sendGift.giftInfo?.animType == GiftAnimType.MP4.type -> {
                val vm = giftViewModel?:return
                val giftEntity = sendGift.giftInfo?:return
                val liveData = vm.loadGiftSource(giftEntity)?:return
                // This follows the same flow as the SVGA branch: detach on the first success, skip
                // an empty path, then play the file with alpha video off.
                liveData.observe(this) {
                    if (it is Outcome.Success) {
                        val sourceFile = it.data
                        liveData.removeObservers(this)
                        if (sourceFile.isEmpty()) return@observe
                        val mp4Pattern = Mp4EffectData(sourceFile, false, pathType = PathType.FILE, alphaVideo = false, timeout = 15000L)
                        giftEffectView.play(mp4Pattern)
                    }
                }
            }
            else -> return
        }
    }

    /**
     * Any Success result decides canPlay: data that is not a GiftEffectDecor, including null, or a
     * decor that is disabled turns playing off.
     */
    private fun loadGiftEffectDecor() {
        val vm = userDecorViewModel?:return
        val liveData = vm.getUserDecor(AccountModule.getUid(), DecorType.GIFT_EFFECT, true)?:return
        liveData.observe(viewLifecycleOwner) {
            if (it is Outcome.Success) {
                val data = it.data
                val avatarDecor = data as? GiftEffectDecor
                canPlay = avatarDecor != null && avatarDecor.isEnabled
            }
        }
    }

    private fun observeViewModels() {
        giftViewModel?.sendGiftResult?.observeEvent(this) {
            if (it is Outcome.Success) {
                showSendGift(it.data)
            }
        }
        // Tracks later decor changes. An update is ignored when the uid has no entry, or when its
        // map lacks a GIFT_EFFECT key. A uid mapped to null still reaches the assignment and turns
        // playing off. For example, {uid -> {GIFT_EFFECT -> enabled decor}} sets canPlay true, and
        // {uid -> null} sets it false.
        userDecorViewModel?.userDecorCache?.observe(viewLifecycleOwner) {
            // Both the outer check and the lookup use AccountModule.getUid().
            if (!it.containsKey(AccountModule.getUid())) return@observe
            val cacheMap = it[AccountModule.getUid()]
            if (cacheMap != null && !cacheMap.containsKey(DecorType.GIFT_EFFECT)) return@observe
            val data = cacheMap?.get(DecorType.GIFT_EFFECT)
            canPlay = data is GiftEffectDecor && data.isEnabled
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadGiftEffectDecor()
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()
        giftEffectView.resume()
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }

    /**
     * Runs the effect view through the same stop and resume pair that onStop and onStart make, and
     * empties the static layout.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        giftEffectView.stop()
        giftEffectView.resume()
        staticGiftEffectView.clear()
    }
}

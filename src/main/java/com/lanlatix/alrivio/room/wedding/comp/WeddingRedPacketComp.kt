/*
 * Plays a red-packet animation each time the wedding ViewModel posts a reward notice, and shows
 * the result dialog once no animation is still running. On create it starts observing reward data
 * and loads red-packet info for the joined room. A new intent reloads that info. Each reward
 * downloads the effect, plays it on the given EffectView and reloads the info. effectCount tracks
 * animations in flight, and its value decides whether a finished animation opens the dialog.
 */
package com.lanlatix.alrivio.room.wedding.comp

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import effectcallback.AnimationCallback
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.alrivio.room.wedding.dialog.WeddingRedPacketResultDialog
import mp4effect.EffectConfig
import app.settings.Result2 as Resource2

class WeddingRedPacketComp(
    lifecycleOwner: LifecycleOwner,
    giftEffectView: EffectView
) : ViewComponent(lifecycleOwner) {

    // 动效界面
    private val _effectView = giftEffectView
    val effectView: EffectView
        get() = _effectView

    // 正在播放的红包动效数量，大于0时不弹结果弹窗
    private var effectCount: Int = 0

    // 婚礼红包ViewModel
    private val weddingRedPacketViewModel: WeddingRedPacketViewModel by viewModels({ getHostViewModelOwner() })

    // 设备状态ViewModel
    private val roomDeviceViewModel: RoomDeviceViewModel by viewModels(
        factoryProducer = { RoomViewModelFactory() })

    /**
     * 加载婚礼红包信息
     */
    private fun loadRedPacketData() {
        // 获取当前房间ID
        val roomId = getRoomService().getJoinController().channelInfo?.roomId ?: return
        weddingRedPacketViewModel.getWeddingRedPacketInfo(roomId)
    }

    /**
     * 监听ViewModel数据变化
     */
    private fun observeViewModel() {
        // Each notice starts its own animation and then requests fresh red-packet info for the
        // current room.
        weddingRedPacketViewModel.getRewardData().observe(viewLifecycleOwner) { notify ->
            // 收到红包奖励通知，显示动画并重新加载红包信息
            showRedPacketEffect(notify)
            loadRedPacketData()
        }
    }

    /**
     * 显示红包动画
     */
    private fun showRedPacketEffect(notify: WeddingRedPacketRewardNotify) {
        // A new download LiveData is observed per notice. Only a Success with a non-empty url is
        // played. Other results return without changing the count.
        weddingRedPacketViewModel.downloadRedPacketEffect()
            .observe(viewLifecycleOwner) { result ->
                val url = (result as? Resource2.Success)?.data ?: return@observe
                if (url.isEmpty()) return@observe
                // The count is raised before play, so showResultDialog treats this animation as
                // running until one of its callbacks lowers it.
                effectCount++
                effectView.play(
                    EffectConfig(
                        url,
                        isMuted = roomDeviceViewModel.isMicMuted(),
                        callback = object : AnimationCallback {
                            // The stopped and error paths only lower the count and never open the
                            // dialog.
                            override fun onStopped(playCount: Int) {
                                effectCount--
                            }

                            override fun onError(code: Int) {
                                effectCount--
                            }

                            override fun onComplete() {
                                // Example: two overlapping animations make the count 2. The first
                                // completion drops it to 1, so its dialog is skipped. The second
                                // drops it to 0 and shows the dialog with its own notice.
                                effectCount--
                                // 显示动画完成后，显示红包结果弹窗
                                if (isActive() && activity?.isFinishing != true) {
                                    showResultDialog(notify)
                                }
                            }
                        },
                        playTimeout = 15000L
                    )
                )
            }
    }

    /**
     * 显示红包结果弹窗
     */
    private fun showResultDialog(notify: WeddingRedPacketRewardNotify) {
        // Any dialog already open under the tag is dismissed first, even when a running animation
        // then blocks a new one.
        val dialog = fragmentManager.findFragmentByTag(TAG_WEDDING_RED_PACKET_OPENED) as? BaseDialogFragment
        dialog?.dismissAllowingStateLoss()
        if (effectCount > 0) return
        WeddingRedPacketResultDialog.newInstance(notify)
            .show(fragmentManager, TAG_WEDDING_RED_PACKET_OPENED)
    }

    override fun onCreate() {
        super.onCreate()
        // 监听ViewModel数据变化
        observeViewModel()
        // Observation is set up before the first load.
        loadRedPacketData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadRedPacketData()
    }

    companion object {
        /**
         * This tag lets showResultDialog find and dismiss the dialog it showed earlier.
         */
        private const val TAG_WEDDING_RED_PACKET_OPENED = "WeddingRedPacketOpened"
    }
}

/*
 * Plays rocket-gift effects in a room and, once each one finishes, shows a reward or no-reward
 * dialog to the current user. onCreate takes two paths. It subscribes to the rocket view model's
 * UI events, and it reads a headline extra from the activity intent, which fetches level detail
 * through observeLevelDetail. Both paths play through the same EffectView, muted whenever the
 * device mic is muted at play time. Completion callbacks check that the component is active and at
 * least STARTED before routing to a dialog fragment by path. If the rocket view model is null,
 * nothing is observed or played.
 */
package com.lanlatix.alrivio.room.game.rocket

import android.content.Intent
import android.os.Bundle
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import app.game.rocket.RocketLevelProvider as RocketViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.HeadLineInfo
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource
import common.fastLazy
import effectcallback.AnimationCallback
import mp4effect.EffectConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 展示火箭礼物玩法动效：
 * 1. 监听跳楼礼物请求结果，展示跳楼玩法特效，播放完毕后展示个人奖励列表
 * 2. 监听个人火箭礼物奖励查询请求网络消息
 */
class RoomRocketComp(
    lifecycleOwner: LifecycleOwner,
    private val effectView: EffectView,
) : ViewComponent(lifecycleOwner) {

    /**
     * Nullable: every method that uses it returns early on null, so without a view model this
     * component shows nothing.
     */
    private val rocketViewModel: RocketViewModel? by fastLazy {
        GameGiftRepository.getGameEntryView(viewModelStoreOwner)
    }

    /**
     * Read only through isMicMuted, once per effect, so muting the mic after an effect starts does
     * not change that effect.
     */
    private val deviceViewModel: RoomDeviceViewModel by viewModels(ownerProducer = {
        viewModelStoreOwner
    }, factoryProducer = {
        RoomViewModelFactory()
    })

    override fun onCreate() {
        super.onCreate()
        observeRocketEvents()
        loadHeadLineFromIntent(activity?.intent)
    }

    /**
     * 展示跳楼礼物礼物结果，需要监听RocketViewModel的火箭事件
     */
    private fun observeRocketEvents() {
        val rocketViewModel = rocketViewModel ?: return
        val rocketEvent = rocketViewModel.getUiEvents()
        // Runs for every emitted event; a null effectPath is passed on as an empty string, not
        // skipped.
        rocketEvent.observe(lifecycleOwner) { result ->
            // 弹出特效动画，播放完成后弹出用户奖励列表
            playEffect(result.level, result.effectPath ?: "")
        }
    }

    private fun playEffect(level: Int, svgaUrl: String) {
        effectView.play(
            EffectConfig(
                path = svgaUrl,
                isMuted = deviceViewModel.isMicMuted(),
                callback = object : AnimationCallback {
                    override fun onProgress(frame: Int) = Unit
                    override fun onError(code: Int) = Unit
                    override fun onComplete() {
                        // The animation can end after the component stops or the screen goes to
                        // the background; the dialog is then dropped, and nothing shows it later.
                        if (!isActive() || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                        showRocketRewardDialog(level)
                    }
                },
                playTimeout = DEFAULT_EFFECT_TIME
            )
        )
    }

    /**
     * 展示跳楼礼物奖励列表
     */
    private fun showRocketRewardDialog(level: Int) {
        val vm = rocketViewModel ?: return
        // The callback runs on every emission of the returned source while lifecycleOwner is
        // active, and each run may show a dialog.
        vm.observeLevelDetail(RocketLevel.fromLevel(level))
            .observe(lifecycleOwner) callback@{ result ->
                if (result is Resource.Success) {
                    if (result.data.rankInfo.isNotEmpty()) {
                        // The first rankInfo entry whose uid matches the current user wins.
                        // Example: three entries, own uid at index 1, so that entry's rewards are
                        // shown and the loop ends.
                        for (reward in result.data.rankInfo) {
                            if (reward.uid == ProfileManager.getMyUid()) {
                                val activity = activity ?: return@callback
                                // If this fragment is null, nothing is shown, yet the callback
                                // still returns, so the no-reward dialog is skipped too.
                                val fragment = Router.getFragment("/game/rocket/user_reward") as BaseDialogFragment?
                                fragment?.let {
                                    val bundle = Bundle()
                                    bundle.putInt("extra_reward_level", level)
                                    bundle.putParcelableArrayList("extra_reward_info", reward.rewards)
                                    fragment.arguments = bundle
                                    fragment.show(activity.supportFragmentManager)
                                }
                                return@callback
                            }
                        }
                    }
                    // Reached when rankInfo is empty or no entry carries the current user's uid.
                    val activity = activity ?: return@callback
                    val fragment = Router.getFragment("/game/rocket/user_no_reward") as BaseDialogFragment?
                    fragment?.let {
                        val bundle = Bundle()
                        bundle.putInt("extra_no_reward_level", level)
                        fragment.arguments = bundle
                        it.show(activity.supportFragmentManager)
                    }

                } else if (result is Resource.Failure) {
                    // do nothing
                }
            }
    }

    /**
     * 运行房间时, 如果参数中添加了跳楼火箭HeadLineInfo参数, 展示跳楼小动效
     */
    private fun loadHeadLineFromIntent(intent: Intent?) {
        intent ?: return
        // Without this extra, or with a level of 0 or below, no headline effect is played.
        val headLineInfo = intent.getParcelableExtra<HeadLineInfo>("extra_rocket_headline_info") ?: return
        if (headLineInfo.level <= 0) return
        val vm = rocketViewModel ?: return
        val liveData = vm.observeLevelDetail(RocketLevel.fromLevel(headLineInfo.level))
        liveData.observe(lifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // An empty rankInfo means no effect and no dialog at all.
                    if (result.data.rankInfo.isEmpty()) return@observe
                    effectView.play(
                        EffectConfig(
                            path = headLineInfo.effectPath,
                            isMuted = deviceViewModel.isMicMuted(),
                            callback = object : AnimationCallback {
                                override fun onProgress(frame: Int) = Unit
                                override fun onError(code: Int) = Unit
                                override fun onComplete() {
                                    if (!isActive() || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
                                    val activity = activity ?: return
                                    // Unlike showRocketRewardDialog, this path always shows the
                                    // no-reward dialog for the headline level, whatever rankInfo
                                    // contains.
                                    val fragment = Router.getFragment("/game/rocket/user_no_reward") as BaseDialogFragment?
                                    fragment?.let {
                                        val bundle = Bundle()
                                        bundle.putInt("extra_no_reward_level", headLineInfo.level)
                                        fragment.arguments = bundle
                                        it.show(activity.supportFragmentManager)
                                    }
                                }
                            },
                            playTimeout = DEFAULT_EFFECT_TIME
                        )
                    )
                }
                is Resource.Failure -> {}
                else -> Unit
            }
        }
    }
}

/**
 * 15 seconds, passed as playTimeout to both effects.
 */
private const val DEFAULT_EFFECT_TIME = 15 * 1000L

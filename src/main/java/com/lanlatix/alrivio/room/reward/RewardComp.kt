/*
 * Feeds reward notices into a shared effect view and forwards host lifecycle events to it.
 * onCreate runs the init, observe and listener steps in that order. Observing subscribes to the
 * anchor view model's room-state stream and queues each emission as a RewardItem with an empty
 * first argument. Pause, resume and stop are passed straight to the effect view, and a new intent
 * restarts it.
 */
package com.lanlatix.alrivio.room.reward

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import app.anchor.service.AnchorService as AnchorViewModel2
import common.LazyFactory

class RewardComp(
    lifecycleOwner: LifecycleOwner,
    private val rewardEffectView: EffectView
) : ViewComponent(lifecycleOwner) {

    /**
     * The view model is resolved lazily on first use and may be null. When it is null,
     * observeViewModels subscribes to nothing and no rewards are ever queued.
     */
    private val anchorViewModel: AnchorViewModel2? by LazyFactory.create { AnchorModule.getAnchorViewModel(viewModelStoreOwner) }

    fun initViews() { }

    fun observeViewModels() {
        anchorViewModel?.observeRoomState()?.observe(lifecycleOwner) { rewardData ->
            rewardEffectView.addEffect(RewardItem("", rewardData))
        }
    }

    fun initListeners() { }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
        initListeners()
    }

    override fun onPause() {
        super.onPause()
        rewardEffectView.pause()
    }

    override fun onResume() {
        super.onResume()
        rewardEffectView.start()
    }

    override fun onStop() {
        super.onStop()
        rewardEffectView.stop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Calling stop before start makes a new intent restart playback instead of only resuming
        // it.
        rewardEffectView.stop()
        rewardEffectView.start()
    }
}

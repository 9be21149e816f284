/*
 * Drives a rotating banner of room widgets: a rocket progress item and a single-PK countdown item,
 * which are added to, updated in and removed from one shared adapter as the view models' LiveData
 * change. onCreate sets up the banner and subscribes to both view models. It then asks for the
 * room's current PK and starts a once-a-minute refresh that reposts itself until onDestroy removes
 * it. The PK item is paired with one CountDownTimer that rewrites its remaining seconds; new info
 * or removal cancels the old timer first.
 */
package com.lanlatix.alrivio.room.roomwidget

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallback
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKStatus
import com.lanlatix.alrivio.room.RoomManager
import databinding.RoomPkViewBinding
import databinding.RoomWidgetBinding
import common.createLazy
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager

/**
 * galdeToViewBinding is only read for its root visibility, which decides whether PK updates may
 * reach the banner.
 */
class RoomWidgetComp(lifecycleOwner: LifecycleOwner, private val galdeToViewBinding: RoomPkViewBinding, private val binding: RoomWidgetBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Either view model may be null, so every use below goes through a safe call.
     */
    private val rocketViewModel by createLazy { GameGiftRepository.getGameEntryView(viewModelStoreOwner) }
    private val singlePKViewModel by createLazy { PKServiceManager.getSinglePKViewModel(getHostViewModelOwner()) }

    private val widgetAdapter by createLazy {
        WidgetAdapter(mutableListOf())
    }

    /**
     * Non-null exactly while the rocket item sits in the adapter, so presence is checked here
     * rather than by scanning the adapter.
     */
    private var rocketWidget: RocketProgressItem? = null

    /**
     * Same pairing for the PK item; countDownTimer belongs to it and is cancelled whenever the
     * item is replaced or removed.
     */
    private var singlePKWidget: SinglePKWidgetItem? = null
    private var countDownTimer: CountDownTimer? = null

    // Re-fetches the current PK once a minute
    private val refreshRunnable = Runnable {
        updatePkId()
        scheduleRefresh()
    }

    private fun setupBanner() {
        with(binding.banner) {
            setLoopTime(6000)
            addBannerLifecycleObserver(lifecycleOwner)
            setIndicator(binding.indicator, false)
            setAdapter(widgetAdapter)
        }
    }

    private fun resetRocketWidget() {
        rocketViewModel?.observeResult(false)
        updatePkId()
        // Called on onCreate and onNewIntent; scheduleRefresh drops any pending refresh first, so
        // repeated resets never stack two loops.
        scheduleRefresh()
    }

    private fun updatePkId() {
        // With no room id no PK request is made.
        RoomManager.getRoomId()?.apply {
            singlePKViewModel?.getRoomSinglePK(this)
        }
    }

    private fun observeViewModels() {
        rocketViewModel?.run {
            isRocketOpen().observe(viewLifecycleOwner) { show ->
                if (show) {
                    val level = getCurrentLevel().value?.level
                    val progress = getProgress().value ?: 0
                    // A first show builds the item from the current level and progress, defaulting
                    // progress to 0 when unset; later shows update the existing item instead.
                    val r = rocketWidget ?: RocketProgressItem(level, progress)
                    if (rocketWidget == null) {
                        rocketWidget = r
                        widgetAdapter.addView(r)
                    } else {
                        // The lambda returns true only for the rocket item, leaving other widgets
                        // untouched.
                        widgetAdapter.updateAnyView { p ->
                            if (p is RocketProgressItem) {
                                p.updateProgress(getProgress().value ?: 0)
                                p.updateLevel(getCurrentLevel().value?.level)
                                true
                            } else {
                                false
                            }
                        }
                    }
                } else {
                    // Clearing the reference means the next show creates a fresh item rather than
                    // updating a removed one.
                    rocketWidget?.let {
                        widgetAdapter.removeView(it)
                        rocketWidget = null
                    }
                }
            }
            // Progress changes are ignored while no rocket item is shown; the level is re-read
            // from its current value each time.
            getProgress().observe(viewLifecycleOwner) { progress ->
                rocketWidget?.let {
                    widgetAdapter.updateAnyView { p ->
                        if (p is RocketProgressItem) {
                            p.updateProgress(progress)
                            p.updateLevel(getCurrentLevel().value?.level)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }

        singlePKViewModel?.run {
            // The widget is only shown while the PK view itself is hidden
            getSinglePKInfo().observe(viewLifecycleOwner) {
                if (galdeToViewBinding.root.visibility != View.VISIBLE) {
                    updateSinglePKWidget(it)
                }
            }
            // A closed PK removes the item regardless of the PK view's visibility.
            pkClosed().observe(viewLifecycleOwner) {
                removeSinglePKWidget()
            }
            // When the panel hides, the banner takes over showing the cached info; with nothing
            // cached it asks for the room's PK again.
            hidePanel().observe(viewLifecycleOwner) {
                updateSinglePKWidget(getSinglePKInfo().value)
                if (getSinglePKInfo().value == null) {
                    updatePkId()
                }
            }
            pkRemoved().observe(viewLifecycleOwner) {
                // With no item shown pkId is null, and removal then does nothing anyway.
                val pkId = singlePKWidget?.getSinglePKInfo()?.pkId
                if (it == pkId) {
                    removeSinglePKWidget()
                }
            }
            pkListRefresh().observe(viewLifecycleOwner) {
                val pkId = singlePKWidget?.getSinglePKInfo()?.pkId
                if (it == pkId) {
                    removeSinglePKWidget()
                }
            }
            pkEnded().observe(viewLifecycleOwner) { info ->
                if (galdeToViewBinding.root.visibility != View.VISIBLE && !PKServiceManager.isInSinglePK()) {
                    updateSinglePKWidget(info.nextGaldeToInfo)
                }
            }
        }
    }

    private fun removeSinglePKWidget() {
        singlePKWidget?.let {
            // The timer is cancelled first so no later tick writes to a removed item.
            countDownTimer?.cancel()
            widgetAdapter.removeView(it)
            singlePKWidget = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupBanner()
        observeViewModels()
        resetRocketWidget()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both the countdown and the pending refresh so neither runs after destroy.
        countDownTimer?.cancel()
        removeUiCallback(refreshRunnable)
    }

    private fun scheduleRefresh() {
        removeUiCallback(refreshRunnable)
        // 1000 * 60 = 60,000 ms between refreshes.
        postUiDelayed(refreshRunnable, 1000 * 60L)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        resetRocketWidget()
    }

    private fun updateSinglePKWidget(info: SinglePKInfo?) {
        if (info == null) {
            removeSinglePKWidget()
            return
        }
        // A rejected or canceled PK is removed instead of shown.
        if (info.pkStatus == SinglePKStatus.PKRejected.status || info.pkStatus == SinglePKStatus.PKCanceled.status) {
            removeSinglePKWidget()
            return
        }
        val w = singlePKWidget
        if (w == null) {
            val pkCountDownTime = Math.rint(((info.endTime - System.currentTimeMillis()).toDouble() / 1000)).toInt()
            singlePKWidget = SinglePKWidgetItem(info, pkCountDownTime)
            widgetAdapter.addView(singlePKWidget!!)
        } else {
            // The info goes to the held item and to the adapter's matching PK item.
            w.updateSinglePKInfo(info)
            widgetAdapter.updateAnyView { p ->
                if (p is SinglePKWidgetItem) {
                    p.updateSinglePKInfo(info)
                    true
                } else {
                    false
                }
            }
        }

        // Every info update restarts the countdown from the new endTime.
        countDownTimer?.cancel()

        val durationMs = info.endTime - System.currentTimeMillis()
        if (durationMs <= 0) {
            onSinglePKCountdownFinish()
        } else {
            // Ticks every 1000 ms; 4,499 ms left rounds to 4 seconds.
            countDownTimer = object : CountDownTimer(durationMs, 1000) {
                override fun onFinish() {
                    onSinglePKCountdownFinish()
                }
                override fun onTick(millisUntilFinished: Long) {
                    widgetAdapter.updateAnyView {
                        if (it is SinglePKWidgetItem) {
                            val pkCountDownTime = Math.rint((millisUntilFinished.toDouble() / 1000)).toInt()
                            it.updatePkCountDownTime(pkCountDownTime)
                            true
                        } else {
                            false
                        }
                    }
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Sets the shown time to 0 but keeps the item; it leaves only through a removal path.
     */
    private fun onSinglePKCountdownFinish() {
        widgetAdapter.updateAnyView {
            if (it is SinglePKWidgetItem) {
                it.updatePkCountDownTime(0)
                true
            } else {
                false
            }
        }
    }
}

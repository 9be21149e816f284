/*
 * Runs a bottom dialog with rocket level tabs, an energy bar, a launch pad animation and a
 * countdown to the next day in UTC. loadData starts a RocketCountDownTimer and asks
 * RocketViewModel for rocket info. The view model's level LiveData then drives
 * onLevelRocketSelected, which updates the view model, the launch pad rocket and the reward
 * component. The same LiveData also syncs the tabs' selection flags. The timer calls
 * updateLeftTime on every tick and calls loadData again when it finishes, which restarts the
 * cycle. A view-lifecycle observer cancels the timer and stops both effect views when the view is
 * destroyed.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ba.FamilyListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.isViewValid
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.comp.RocketLevelRewardComp
import com.lanlatix.alrivio.game.rocket.comp.RocketRandListComp
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import decoration.SpaceItemDecoration
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import common.LazyFactory
import viewutil.gone
import viewutil.invisible
import viewutil.visible
import y9.RocketTabViewBinder
import z9.RocketTab
import java.io.File
import java.util.Date
import java.util.TimeZone

class RocketPanelDialog : BottomDialogFragment(R.layout.dialog_rocket_panel), FamilyListener {

    private val binding by fragmentBinding(RocketPanelDialogBindingClosure2)
    private val rocketViewModel by viewModels<RocketViewModel>(factoryProducer = RocketPanelDialogRocketViewModelClosure3)
    private val rocketTabsAdapter by LazyFactory.lazyUnsafe(RocketPanelDialogRocketTabsAdapterClosure2)
    private val rocketTabsList by LazyFactory.lazyUnsafe(RocketPanelDialogRocketTabsListClosure2)
    private val totalEnergyBarHeightPx by LazyFactory.lazyUnsafe(RocketPanelDialogTotalEnergyBarHeightPxClosure2)
    /**
     * Stays null until a level comes from the view model or a tab. Changes are detected by
     * comparing level numbers, so different instances with the same number count as the same
     * level.
     */
    private var selectedRocketLevel: RocketLevel? = null

    /**
     * Kept so the view-destroy observer can cancel it; startCountDown replaces it each time it
     * runs.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept so onLevelRocketSelected can push a new level number into the component after it has
     * been created.
     */
    private var rocketLevelRewardComp: RocketLevelRewardComp? = null

    /**
     * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
     */
    private fun getTimeNumStr(num: Long): String {
        return if (num >= 10) num.toString() else "0$num"
    }

    /**
     * Hides the static rocket and its light, then plays the video at path in the effect view.
     * Returns at once when the view is not valid, because every later step uses binding.
     */
    private fun playRocketVapVideo(path: String) {
        if (!this.isViewValid()) {
            return
        }
        binding.rocketIv.invisible()
        binding.rocketBottomLightIv.invisible()
        binding.rocketEffectView.visible()
        if (binding.rocketEffectView.isRunning()) {
            // Restart with the new file only after the running video has been released
            binding.rocketEffectView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                }

                // Stops binding from being touched if the stop finishes after the view has been
                // torn down.
                override fun onVideoDestroy() {
                    if (!isViewCreated) {
                        return
                    }
                    binding.rocketEffectView.startPlay(File(path))
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    Logger.d("tag_rocket_effect", "play error, errorType:$errorType, errorMsg:$errorMsg")
                }
            })
            // The new file is started from onVideoDestroy above, not here.
            binding.rocketEffectView.stopPlay()
        } else {
            binding.rocketEffectView.startPlay(File(path))
        }
    }

    /**
     * Observes the effect path for the view's lifetime; on success the background image is swapped
     * for the effect video, which initViews set to loop.
     */
    private fun showLaunchPadAnimation() {
        // On failure the static background is shown and the effect view is hidden.
        rocketViewModel.getLaunchPadEffectPath().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                binding.bgIv.gone()
                binding.bgEffect.visible()
                binding.bgEffect.startPlay(File(result.data))
            } else if (result is Resource.Failure) {
                binding.bgIv.visible()
                binding.bgEffect.gone()
            }
        }
    }

    /**
     * Fallback used when no rocket video is available. Levels 2 and 3 each get their own drawable,
     * and 4 or above share the level 4 drawable. Level 1, anything below 2, or no selection at all
     * uses level 1. For example, level 6 shows the level 4 image.
     */
    private fun showStaticLaunchPadRocket() {
        val rocketLevel = selectedRocketLevel?.level ?: 1
        val rocketIcon = when {
            rocketLevel == 2 -> R.drawable.game_rocket_large_level_2_ic
            rocketLevel == 3 -> R.drawable.game_rocket_large_level_3_ic
            rocketLevel >= 4 -> R.drawable.game_rocket_large_level_4_ic
            else -> R.drawable.game_rocket_large_level_1_ic
        }
        binding.rocketIv.visible()
        binding.rocketIv.setImageResource(rocketIcon)
        binding.rocketBottomLightIv.visible()
    }

    /**
     * Measures from now to the time DateFormatter.getNextDayStart returns for today in UTC. If
     * that end is 5,400,000 ms away, the first tick shows 01:30:00.
     */
    private fun startCountDown() {
        val endTime = DateFormatter.getNextDayStart(Date(), TimeZone.getTimeZone("UTC"))
        val countDownTime = endTime.time - System.currentTimeMillis()
        countDownTimer = RocketCountDownTimer(countDownTime, this).also { it.start() }
    }

    /**
     * progress is a percentage: 45 gives 0.45, so both bars fill to 0.45 and the marker rises to
     * 45% of the bar height in pixels. At 90 or above, both bars switch to the second color pair.
     */
    private fun updateEnergyProgress(progress: Int) {
        val percentageFloat = progress / 100f
        val progressHeightPx = totalEnergyBarHeightPx * percentageFloat
        binding.energyProgressBgView.progress = percentageFloat
        binding.energyProgressView.progress = percentageFloat
        if (progress >= 90) {
            binding.energyProgressView.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF52CD))
            binding.energyProgressBgView.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFB600A9))
        } else {
            binding.energyProgressView.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF00F9FF))
            binding.energyProgressBgView.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_990091C8))
        }
        binding.curEnergyNumTv.text = "$progress%"
        // The percentage marker follows the fill through its bottom margin; assigning layoutParams
        // back makes the view apply the new margin.
        val staffConstraintLayoutParams = binding.curEnergyNumIv.layoutParams as ConstraintLayout.LayoutParams
        staffConstraintLayoutParams.bottomMargin = progressHeightPx.toInt()
        binding.curEnergyNumIv.layoutParams = staffConstraintLayoutParams
    }

    private fun updateLaunchPadRocket() {
        // Does nothing until a level has been chosen.
        val rocketLevel = selectedRocketLevel ?: return
        // A new observer is added on every level change. Results from an earlier level's query are
        // ignored once another level is selected.
        rocketViewModel.getLaunchPadRocketEffectPath(rocketLevel).observe(viewLifecycleOwner) { result ->
            if (selectedRocketLevel?.level != rocketLevel.level) return@observe
            if (result is Resource.Success) {
                playRocketVapVideo(result.data)
            } else if (result is Resource.Failure) {
                showStaticLaunchPadRocket()
            }
        }
    }

    /**
     * Called on every timer tick. Returns early once the view is gone, so late ticks never touch
     * binding.
     */
    internal fun updateLeftTime(time: Long) {
        if (!isViewCreated) {
            return
        }

        // Splits the time by integer division and drops the remainder at each step. For 3,725,999
        // ms: 1 hour leaves 125,999 ms, which gives 2 minutes and leaves 5,999 ms, which gives 5
        // seconds, shown as 01:02:05.
        val hour = time / (1 * 60 * 60 * 1000).toLong()

        var otherTimestamp = time % (1 * 60 * 60 * 1000)
        val minute = otherTimestamp / (1 * 60 * 1000).toLong()

        otherTimestamp = otherTimestamp % (1 * 60 * 1000)
        val seconds = otherTimestamp / (1 * 1000).toLong()

        binding.hourTv.text = getTimeNumStr(hour)
        binding.minuteTv.text = getTimeNumStr(minute)
        binding.secondTv.text = getTimeNumStr(seconds)
    }

    /**
     * Creates the reward and ranking components. If no level is selected yet, the reward component
     * starts with level 1, and onLevelRocketSelected corrects it later.
     */
    override fun initComponents() {
        super.initComponents()
        val rocketLevel = selectedRocketLevel?.level ?: 1
        rocketLevelRewardComp = RocketLevelRewardComp(this, binding, rocketLevel).also { it.attach() }
        RocketRandListComp(this, binding.rankRv.apply { tag = "RocketPanel" }).also {
            it.attach()
        }
    }

    /**
     * Registers the tab binder and submits rocketTabsList to a vertical list with 3f spacing. The
     * rule and record buttons open dialogs fetched from Router, shown only when the route returns
     * one. Both effect views are set to loop.
     */
    override fun initViews() {
        super.initViews()
        rocketTabsAdapter.register(RocketTab::class.java, RocketTabViewBinder(this))
        binding.rocketTabsRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rocketTabsRv.addItemDecoration(SpaceItemDecoration(3f, 0f, 0f))
        binding.rocketTabsRv.adapter = rocketTabsAdapter
        rocketTabsAdapter.submitList(rocketTabsList)

        binding.ruleIv.setOnClickListener {
            val fragment = Router.getFragment("/game/rocket/rule") as BaseDialogFragment?
            fragment?.show(childFragmentManager)
        }

        binding.recordIv.setOnClickListener {
            val fragment = Router.getFragment("/game/rocket/record") as BaseDialogFragment?
            fragment?.show(childFragmentManager)
        }
        binding.bgEffect.setScaleType(ScaleType.FIT_CENTER)
        binding.bgEffect.setLoop(Int.MAX_VALUE)

        binding.rocketEffectView.setScaleType(ScaleType.CENTER_CROP)
        binding.rocketEffectView.setLoop(Int.MAX_VALUE)

        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Also reached from RocketCountDownTimer.onFinish, so each expiry starts a fresh countdown and
     * fetches rocket info again.
     */
    override fun loadData() {
        super.loadData()
        startCountDown()
        rocketViewModel.getRocketInfo(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Selects the emitted level when it differs from the current one. Then it sets each
        // RocketTab's isSelected to whether its level number matches. Only rows whose flag flipped
        // are notified, and a null level deselects every tab.
        rocketViewModel.level.observe(viewLifecycleOwner) {
            if (selectedRocketLevel != it && it != null) {
                onLevelRocketSelected(it)
            }
            val list = rocketTabsAdapter.getCurrentList()
            val indexedList = list.withIndex()
            val filteredList = mutableListOf<Int>()
            indexedList.forEach { (index, item) ->
                if (item is RocketTab) {
                    var isChanged = false
                    if (item.isSelected && item.level.level != it?.level) {
                        item.isSelected = false
                        isChanged = true
                    } else if (!item.isSelected && item.level.level == it?.level) {
                        item.isSelected = true
                        isChanged = true
                    }
                    if (isChanged) {
                        filteredList.add(index)
                    }
                }
            }
            filteredList.forEach { rocketTabsAdapter.notifyItemChanged(it) }
        }
        // Each progress value is passed to updateEnergyProgress as a percentage.
        rocketViewModel.getProgress().observe(viewLifecycleOwner) { progress ->
            updateEnergyProgress(progress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * FamilyListener callback, also called by the level observer. A level with the same number as
     * the current one is ignored, which stops repeated selection from restarting the launch pad
     * video.
     */
    override fun onLevelRocketSelected(level: RocketLevel) {
        if (selectedRocketLevel == null || selectedRocketLevel?.level != level.level) {
            // Assigned before updateLaunchPadRocket, which reads this field, and whose observer
            // drops results for any other level.
            selectedRocketLevel = level
            rocketViewModel.changeToLevel(level, true)
            updateLaunchPadRocket()
            selectedRocketLevel?.let { rocketLevelRewardComp?.rocketLevel = it.level }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle rather than the fragment's. The animation listeners are
        // cleared before stopping, so the onVideoDestroy handler in playRocketVapVideo cannot
        // restart a video during teardown.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
                binding.bgEffect.setAnimListener(null)
                binding.bgEffect.stopPlay()
                binding.rocketEffectView.setAnimListener(null)
                binding.rocketEffectView.stopPlay()
            }
        })
        showLaunchPadAnimation()
    }

    /**
     * Makes the window full width and as tall as its content, with a transparent background,
     * centered, and a 0.7 dim behind it.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}

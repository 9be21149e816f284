/*
 * Shows a clickable mic charm PK banner with a formatted countdown. The banner shows while the PK
 * view model reports the PK as active or sends info, and hides once results arrive. The view model
 * is fetched lazily from the game module the first time it is read. Tapping the banner asks the
 * router for the result dialog.
 */
package com.lanlatix.alrivio.room.miccharmpk

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2
import common.createLazy as viewModelLazy
import databinding.RoomMicCharmPkBinding

class RoomMicCharmPKComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RoomMicCharmPkBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Reading this without an attached activity throws, because of activity!!.
     */
    private val micCharmPKViewModelLazy = viewModelLazy { GameGiftRepository.getMicCharmPKViewModel(activity!!) }

    val micCharmPKViewModel: MicCharmPKViewModel2?
        get() = micCharmPKViewModelLazy.value

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        // Sets the starting visibility from isMicCharmPKActive; any later infoData or resultsData
        // update overrides it.
        updateRootVisibility()
    }

    /**
     * Re-evaluates visibility from the current active state each time the host gets a new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateRootVisibility()
    }

    fun initView() {
        binding.root.setOnClickListener {
            // If the router returns no fragment for this path, the click does nothing.
            Router.getFragment<BaseDialogFragment>("/game/mic_charm_pk/result")?.show(fragmentManager)
        }
    }

    fun observeViewModel() {
        // With a null view model no observers are registered, so only updateRootVisibility
        // controls the banner.
        micCharmPKViewModel?.let { vm ->
            vm.infoData.observe(viewLifecycleOwner) {
                binding.root.visibility = View.VISIBLE
            }
            vm.countDownData.observe(viewLifecycleOwner) {
                binding.tvCountdown.text = DateFormatter.formatDuration(it)
            }
            vm.resultsData.observe(viewLifecycleOwner) {
                binding.root.visibility = View.GONE
            }
        }
    }

    fun updateRootVisibility() {
        // A null view model counts as inactive, so the banner is hidden.
        if (micCharmPKViewModel?.isMicCharmPKActive() == true) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }
    }
}

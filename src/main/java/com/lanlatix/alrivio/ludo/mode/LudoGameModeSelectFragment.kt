/*
 * Lets the user pick a Ludo game mode, then confirm or cancel through the activity-scoped
 * LudoViewModel. onCreate injects router arguments into mode and seeds selectedMode from it,
 * defaulting to Classical. initViews then syncs the two checkable options to that choice. Confirm
 * passes the selection to the view model; cancel closes the game while it is matching and
 * otherwise posts the current uid.
 */
package com.lanlatix.alrivio.ludo.mode

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import click.ClickListenerWrapper
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.ludo.R
import com.lanlatix.alrivio.ludo.databinding.LayoutGameModeSelectBinding
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import ui.toast.showToast

class  LudoGameModeSelectFragment : BaseFragment(R.layout.layout_game_mode_select) {
    /**
     * The user's current choice; mode only carries the incoming argument.
     */
    private var selectedMode: LudoGameMode = LudoGameMode.Classical

    var mode: LudoGameMode? = null

    private val binding by viewBinding(LayoutGameModeSelectBinding::bind)

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }

    override fun initViews() {
        super.initViews()
        initCheckList()
        binding.confirmButton.setOnClickListener(ClickListenerWrapper {
            ludoViewModel.updateSelectedGameMode(selectedMode)
        })
        binding.cancelButton.setOnClickListener(ClickListenerWrapper {
            val gameInfo = LudoManager.getGameInfo()
            // Only a game in the matching state is closed; the result is shown as a toast once it
            // arrives.
            if (gameInfo?.gameStatus == LudoGameStatus.Matching) {
                ludoViewModel.closeLudoGame().observe(viewLifecycleOwner) {
                    it.showToast()
                }
            } else {
                ludoViewModel.postCurrentUid()
            }
        })
    }

    private fun initCheckList() {
        updateCheckMode()
        binding.classicalMode.setOnClickListener(ClickListenerWrapper {
            selectedMode = LudoGameMode.Classical
            updateCheckMode()
        })
        binding.quickMode.setOnClickListener(ClickListenerWrapper {
            selectedMode = LudoGameMode.Quick
            updateCheckMode()
        })
    }

    private fun updateCheckMode() {
        // Keeps exactly one option checked; any mode other than Classical checks the quick option.
        if (selectedMode == LudoGameMode.Classical) {
            binding.classicalMode.isChecked = true
            binding.quickMode.isChecked = false
        } else {
            binding.classicalMode.isChecked = false
            binding.quickMode.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before mode is read, otherwise mode is still null and Classical is
        // used.
        Router.inject(this)
        selectedMode = mode ?: LudoGameMode.Classical
    }
}

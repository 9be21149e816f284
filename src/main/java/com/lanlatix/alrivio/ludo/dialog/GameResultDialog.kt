/*
 * Shows the end-of-round result dialog: a list of player results, buttons whose actions depend on
 * whether the game is over and whether the current user created it, and a win or loss animation
 * with a matching sound. The caller sets resultData before the views are built. initViews reads it
 * to pick the button mode and the win or loss layout, and loadData submits its players to the
 * adapter. The view model is shared with the host activity, so exit and restart act on the
 * activity's game. Back presses and outside touches do not cancel the dialog.
 */
package com.lanlatix.alrivio.ludo.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.GamePlayerResultBinder
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.game.GameButton
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isAlive as isValidContext
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.GamePlayerResult
import com.lanlatix.alrivio.data.GameResultDialogData
import com.lanlatix.alrivio.data.GameWin
import com.lanlatix.alrivio.data.LudoSound
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.ludo.R
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.router.Router
import com.tencent.qgame.animplayer.util.ScaleType
import androidx.recyclerview.widget.RecyclerView
import app.settings.Result2 as Resource
import common.fastLazy
import databinding.DialogGameResultBinding
import ui.toast.showToast as fire
import viewutil.visible

class GameResultDialog : BaseDialogFragment(R.layout.dialog_game_result) {

    /**
     * Read in initViews and loadData. When it is null, the dialog shows the game-over buttons, the
     * loss layout and an empty list.
     */
    var resultData : GameResultDialogData? = null
    private val binding by viewBinding(DialogGameResultBinding::bind)
    /**
     * Scoped to the host activity, so exit and restart reach the same game state the activity
     * uses.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }
    private val adapter: MultiTypeListAdapter<GamePlayerResult> by fastLazy {
        MultiTypeListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * The dialog is full width and wraps its content height. The window background is transparent
     * so only the layout draws, and the area behind is dimmed to 70%.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.also {
            it.gravity = Gravity.CENTER
            it.dimAmount = 0.7f
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Whether the current user created the room's game; without a game, not.
     */
    private fun isAmCreator(): Boolean {
        return LudoManager.getGameInfo()?.amIGameCreator() == true
    }

    private fun isWin(): Boolean {
        // If resultData is null or has no entry for the current uid, the comparison is false and
        // the loss branch runs.
        return resultData?.plays?.firstOrNull { it.id == ProfileManager.getMyUid() }?.win == GameWin.WIN.win
    }

    private fun showCreatorGameOver() {
        binding.endButton.visible()
        // After the game ends, the creator gets a visible end button and a larger start button
        // relabelled as restart.
        binding.gameStartButton.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_restart)
        binding.gameStartButton.buttonSize = GameButton.GameButtonSize.Large
        binding.endButton.setOnClickListener {
            ludoViewModel.exitGame()
            dismiss()
        }
        binding.gameStartButton.setOnClickListener {
            // The result is observed with the view lifecycle. Success closes the dialog, and a
            // failure is shown as a toast.
            ludoViewModel.restartLudoGame().observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        dismiss()
                    }

                    is Resource.Failure -> {
                        it.fire()
                    }
                }
            }
        }
    }

    private fun showPlayerGameOver() {
        // After the game ends, a player who is not the creator cannot restart and can only leave.
        binding.gameStartButton.isEnabled = false
        binding.endButton.setOnClickListener {
            ludoViewModel.exitGame()
            dismiss()
        }
    }

    private fun showUnGameOver() {
        // While the game continues, the start button only closes the dialog and the end button
        // leaves the game.
        binding.gameStartButton.setOnClickListener {
            dismiss()
        }
        binding.endButton.setOnClickListener {
            ludoViewModel.exitGame()
            dismiss()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.boxResultPlayers.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each row is given a lookup so it can fetch its player's info from the view model.
        adapter.register(GamePlayerResult::class.java, GamePlayerResultBinder { ludoViewModel.getPlayerInfo(it) })
        binding.boxResultPlayers.adapter = adapter

        // Missing result data is treated as a finished game
        if (resultData?.isGameOver ?: true) {
            if (isAmCreator()) {
                showCreatorGameOver()
            } else {
                showPlayerGameOver()
            }
        } else {
            showUnGameOver()
        }
        binding.resultAv.setScaleType(ScaleType.FIT_CENTER)
        // With Int.MAX_VALUE as the count, the animation repeats for as long as the dialog is
        // shown.
        binding.resultAv.setLoop(Int.MAX_VALUE)
        if (isWin()) {
            val set = ConstraintSet()
            set.clone(binding.root)
            // Height is computed from width at 750:592. For example, a width of 1080 px gives a
            // height of about 852 px.
            set.setDimensionRatio(R.id.result_av, "H,750:592")
            set.applyTo(binding.root)
            App.instance.soundPlayer.play2(LudoSound.WIN.soundName)
            val delayMillis = 200L
            context?.let {
                // Playback starts 200 ms later. The dialog may be gone by then, so the context is
                // checked again before starting.
                postDelayed({
                    if (!isValidContext) return@postDelayed
                    binding.resultAv.startPlay(it.assets, "game_result_win.mp4")
                }, delayMillis)
            }
        } else {
            val lp = (binding.contentCl.layoutParams as ConstraintLayout.LayoutParams)
            // For a loss, the content is pushed 192 dp down and the animation is taller at
            // 750:704. A width of 1080 px gives a height of about 1014 px.
            lp.topMargin = ScreenUtil.dp2px(192f)
            binding.contentCl.layoutParams = lp
            val set = ConstraintSet()
            set.clone(binding.root)
            set.setDimensionRatio(R.id.result_av, "H,750:704")
            set.applyTo(binding.root)
            App.instance.soundPlayer.play2(LudoSound.LOST.soundName)
            val delayMillis = 200L
            context?.let {
                postDelayed({
                    if (!isValidContext) return@postDelayed
                    binding.resultAv.startPlay(it.assets, "game_result_lost.mp4")
                }, delayMillis)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val plays = resultData?.plays ?: emptyList<GamePlayerResult>()
        adapter.submitList(plays)
    }

}

/*
 * Shows the waiting screen for a ludo game that is still matching players, built from a
 * LudoGameInfo passed in the fragment arguments. onCreate reads that info, initViews draws the
 * title, margins and buttons through updateUI and wires the clicks, and observeViewModel swaps in
 * a new info and redraws when the shared ludo view model reports a different matching game.
 * onActivityCreated attaches the seat component from the info read in onCreate, so the fragment
 * should be built with newInstance. The game creator sees start and back buttons; everyone else
 * sees only the exit icon.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.game.GameButton
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentLudoMatchingBinding
import databinding.MatchingMicSeatBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import click.ClickListenerWrapper
import app.settings.Result2 as Resource
import common.createLazy
import com.lanlatix.frame.util.dp
import callback.RoomActivityCallback
import ui.toast.showToast as toast
import ui.toast.showFailure as toastError
import viewutil.gone
import viewutil.visible

class LudoMatchingFragment : BaseFragment(R.layout.fragment_ludo_matching) {

    private val binding by viewBinding(FragmentLudoMatchingBinding::bind)

    /**
     * Nullable: every use goes through ?., so clicks and observation do nothing when this is null.
     */
    private val ludoViewModel by createLazy { LudoManager.getLudoViewModel(requireActivity()) }
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private var gameInfo: LudoGameInfo? = null
    private var micSeatComp: MatchingMicSeatComp? = null

    /**
     * Joins the mode label and the player-count label with a space; an unknown mode or a count
     * other than 2 or 4 gives an empty part, so a quick game for 3 players yields the quick label
     * plus a trailing space.
     */
    private fun getGameTitle(gameInfo: LudoGameInfo): String {
        val type = when (gameInfo.gameMode) {
            LudoGameMode.Classical.mode -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_classic)
            LudoGameMode.Quick.mode -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_quick)
            else -> ""
        }
        val numStr = when (gameInfo.maxPlayerCount) {
            2 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_2p)
            4 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_4p)
            else -> ""
        }
        return "$type $numStr"
    }

    private fun initTitle() {
        // With no game info, the title and fee keep whatever the layout shows.
        val gameInfo = gameInfo ?: return

        binding.titleTv.text = getGameTitle(gameInfo)
        binding.feeTv.text = "${gameInfo.gameFee}"
    }

    /**
     * Creator closes the game and toasts the result; an owner or admin also closes it, then shows
     * the room close tip; any other user only gets the tip dialog.
     */
    private fun onExitClick() {
        val gameInfo = gameInfo
        if (gameInfo != null && gameInfo.amIGameCreator()) {
            ludoViewModel?.closeLudoGame()?.observe(viewLifecycleOwner) {
                it.toast()
            }
        } else if (memberViewModel.isCurrentUserOwnerOrAdmin()) {
            ludoViewModel?.closeLudoGame()?.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        val callback = activity as? RoomActivityCallback
                        callback?.showRoomCloseTipDialog {  }
                    }
                    is Resource.Failure -> {
                        // This server code is not toasted, but the tip dialog still follows, as on
                        // success.
                        if (it.error.serverCode != ServerCode.CANNOT_CLOSE_GAME_CREATOR_IN_ROOM.code) {
                            it.toast()
                        }
                        val callback = activity as? RoomActivityCallback
                        callback?.showRoomCloseTipDialog {  }
                    }
                }
            }
        } else {
            val callback = activity as? RoomActivityCallback
            callback?.showRoomCloseTipDialog {  }
        }
    }

    /**
     * Only a failure gives feedback here; a success changes nothing in this method.
     */
    private fun onStartClick() {
        ludoViewModel?.startLudoGame()?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {

            } else if (it is Resource.Failure) {
                it.toastError()
            }
        }
    }

    private fun updateUI() {
        initTitle()

        // title view
        binding.titleCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A two-player game pushes the title down to 70dp; any other count, or no info, uses
            // 20dp.
            topMargin = when (gameInfo?.maxPlayerCount) {
                2 -> {
                    70f.dp
                }
                else -> {
                    20f.dp
                }
            }
        }

        // mic seat view
        binding.matchingMicSeatCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The seat block gets a 12dp gap only for two players, otherwise 0 pixels.
            topMargin = when (gameInfo?.maxPlayerCount) {
                2 -> {
                    12f.dp
                }
                else -> {
                    0
                }
            }
        }

        // button view
        val gameInfo = gameInfo
        // The creator gets a Big start button and the exit icon; for others the button is hidden
        // and set to Large, and the icon becomes close-room.
        if (gameInfo != null && gameInfo.amIGameCreator()) {
            binding.backBtn.visible()
            binding.startBtn.buttonSize = GameButton.GameButtonSize.Big
            binding.startBtn.visible()
            binding.exitIv.setImageResource(com.lanlatix.alrivio.R.drawable.common_game_exit_ic)
        } else {
            binding.backBtn.gone()
            binding.startBtn.gone()
            binding.startBtn.buttonSize = GameButton.GameButtonSize.Large
            binding.exitIv.setImageResource(com.lanlatix.alrivio.R.drawable.common_game_close_room_ic)
        }
    }

    override fun initViews() {
        super.initViews()
        updateUI()

        binding.exitIv.setOnClickListener(ClickListenerWrapper {
            onExitClick()
        })

        binding.backBtn.setOnClickListener(ClickListenerWrapper {
            val gameInfo = gameInfo ?: return@ClickListenerWrapper
            ludoViewModel?.goBack(gameInfo)
        })

        binding.startBtn.setOnClickListener(ClickListenerWrapper {
            onStartClick()
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        ludoViewModel?.gameInfoChangeLiveData?.observe(viewLifecycleOwner) {
            // Null updates and any status other than Matching are ignored, so this screen only
            // tracks matching games.
            if (it == null || it.gameStatus != LudoGameStatus.Matching) return@observe
            // An equal createTime counts as the same game, so repeated updates for it cause no
            // redraw.
            if (gameInfo?.createTime == it.createTime) return@observe

            gameInfo = it
            updateUI()
        }
    }

    /**
     * The seat component is built once, from the info known at this point; a later game from the
     * observer does not rebuild it, and with no info none is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gameInfo = gameInfo ?: return
        val seatList = MatchingMicSeatComp(this, MatchingMicSeatBinding.bind(binding.matchingMicSeatCl), gameInfo)
        seatList.attach()
        this.micSeatComp = seatList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave gameInfo null, which empties the title, hides the creator
        // buttons and skips the seats.
        gameInfo =  arguments?.getParcelable(EXTRA_GAME_INFO)
    }

    companion object {
        const val TAG = "LudoMatchingFragment"
        private const val EXTRA_GAME_INFO = "extra_game_info"
        /**
         * Stores the game info under EXTRA_GAME_INFO so onCreate can read it back after
         * recreation.
         */
        fun newInstance(gameInfo: LudoGameInfo): LudoMatchingFragment {
            return LudoMatchingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_GAME_INFO, gameInfo)
                }
            }
        }
    }
}

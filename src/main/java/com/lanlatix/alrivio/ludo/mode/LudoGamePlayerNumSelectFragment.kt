/*
 * Shows a setup screen where the player picks how many players a Ludo game has and, when betting
 * is enabled, a stake, then asks the shared LudoViewModel to start the game. onCreate turns the
 * incoming betAmount and maxPlayerNum into an index into the bet list and a player count. When a
 * value is absent or not listed, it falls back to the first bet and two players. initViews then
 * fills the title, the check boxes and the bet stepper from that state, and the click handlers
 * change betNumIndex or playerNum and redraw through updateBetCoinNum and updateCheckMode. Play
 * checks the coin balance against the selected bet before calling initLudoGame.
 */
package com.lanlatix.alrivio.ludo.mode

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import app.settings.Result2 as Resource
import common.fastLazy as lazyFast
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.ludo.R
import com.lanlatix.alrivio.ludo.databinding.LayoutGamePlayerNumSelectBinding
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import density.DensityUtils
import click.ClickListenerWrapper
import toast.ToastUtil
import viewutil.invisible
import viewutil.visible

class LudoGamePlayerNumSelectFragment : BaseFragment(R.layout.layout_game_player_num_select) {

    /**
     * Only 2 and 4 are accepted: onCreate maps any other maxPlayerNum to 2, and updateCheckMode
     * treats every value other than 2 as four players.
     */
    companion object {
        // 人数列表
        private val MAX_PLAYER_NUM_LIST = arrayListOf(2, 4)
    }

    private val binding by viewBinding(LayoutGamePlayerNumSelectBinding::bind)

    /**
     * Scoped to the activity, so fragments of the same activity share this view model instance;
     * the factory is only used when that instance is first created.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> {
        LudoViewModelFactory()
    }

    // 投注列表
    private val BET_NUM_LIST by lazyFast {
        // Evaluated once on first access and then cached. For a user whose region equals
        // Region.IN's region, the list ends one step earlier; with no current user info, the
        // longer list is used. Index 0 is a zero bet.
        if (ProfileManager.currentUserInfo()?.region == Region.IN.region) {
            arrayListOf(0, 100, 500, 1000, 100_00)
        } else {
            arrayListOf(0, 100, 500, 1000, 100_00, 100_000)
        }
    }

    /**
     * These three values are read in onCreate right after Router.inject(this). A null mode gives
     * an empty title and makes Play do nothing.
     */
    var mode: LudoGameMode? = null

    var betAmount: Int? = null
    var maxPlayerNum: Int? = null

    /**
     * This is a position in BET_NUM_LIST, not an amount; onPlayClick reads the amount at this
     * index.
     */
    private var betNumIndex = 0
    private var playerNum = 2

    override fun initViews() {
        super.initViews()

        binding.titleTv.text = when (mode) {
            LudoGameMode.Classical -> ResourceUtils.getString(R.string.ludo_classic_mode)
            LudoGameMode.Quick -> ResourceUtils.getString(R.string.ludo_quick_mode)
            else -> ""
        }

        initCheckList()
        initBetLayout()

        // play
        binding.playBtn.setOnClickListener(
            ClickListenerWrapper({
                onPlayClick()
            })
        )

        // close play list
        binding.closeBtn.setOnClickListener(
            ClickListenerWrapper({
                // While the current game is still matching, closing goes through closeLudoGame and
                // toasts its result; in any other state, including no game info, postCurrentUid is
                // called instead.
                val result = LudoManager.getGameInfo()
                if (result?.gameStatus == LudoGameStatus.Matching) {
                    val response = ludoViewModel.closeLudoGame()
                    response.observe(viewLifecycleOwner) {
                        ToastUtil.toastResult(it)
                    }
                } else {
                    ludoViewModel.postCurrentUid()
                }
            })
        )

        // help
        binding.helpBtn.setOnClickListener(
            ClickListenerWrapper(
                {
                    // Help only passes the mode to the view model, defaulting to Classical when
                    // none was set.
                    ludoViewModel.updateSelectedGameLevel(mode ?: LudoGameMode.Classical)
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // betNum
        val betNumIndex = BET_NUM_LIST.indexOfFirst { it == betAmount }
        this.betNumIndex = if (betNumIndex < 0) 0 else betNumIndex
        // maxPlayer
        val playerIndex = MAX_PLAYER_NUM_LIST.indexOfFirst { it == maxPlayerNum }
        // Example: maxPlayerNum 4 keeps 4, while 3 or null falls back to 2.
        this.playerNum = if (playerIndex < 0) 2 else MAX_PLAYER_NUM_LIST[playerIndex]
    }

    private fun initBetLayout() {
        // With betting off, the index is forced to 0, so Play sends a zero bet and the balance is
        // compared against 0. The content panel also shrinks from 186dp to 116dp.
        if (!LudoManager.isBetEnabled()) {
            betNumIndex = 0
            binding.betCl.invisible()
            binding.contentCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = DensityUtils.dp2px(116)
                topMargin = DensityUtils.dp2px(50)
            }
            // update start btn top layout
            binding.buttonCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DensityUtils.dp2px(32)
            }
            return
        }

        binding.betCl.visible()
        binding.contentCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = DensityUtils.dp2px(186)
            topMargin = DensityUtils.dp2px(16)
        }
        // update start btn top layout
        binding.buttonCl.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DensityUtils.dp2px(16)
        }

        // Draws the current amount and sets the button states before any click, so the stepper
        // matches the betNumIndex chosen in onCreate.
        updateBetCoinNum()

        binding.betAddBtn.setOnClickListener(
            ClickListenerWrapper(
                {
                    // There is no bound check here; updateBetCoinNum disables add at the last
                    // index and minus at index 0.
                    betNumIndex += 1
                    updateBetCoinNum()
                }
            )
        )

        binding.betMinusBtn.setOnClickListener(
            ClickListenerWrapper(
                {
                    betNumIndex -= 1
                    updateBetCoinNum()
                }
            )
        )
    }

    private fun initCheckList() {
        updateCheckMode()
        binding.twoPlayerCb.setOnClickListener(
            ClickListenerWrapper(
                {
                    playerNum = 2
                    updateCheckMode()
                }
            )
        )

        binding.fourPlayerCb.setOnClickListener(
            ClickListenerWrapper(
                {
                    playerNum = 4
                    updateCheckMode()
                }
            )
        )
    }

    private fun onPlayClick() {
        // Without a mode, Play returns before any balance check or request.
        val curMode = mode ?: return
        // 可持有代币
        val curBalance = WalletModule.getBalance(Currency.Coin)
        // Example: at index 3 a balance of 800 is below 1000, so the wallet dialog shows and no
        // game is requested.
        val needCost = BET_NUM_LIST[betNumIndex]
        if (curBalance < needCost) {
            // 余额不足，弹出充值
            LudoManager.showWalletNotSufficientDialog()
            return
        }
        val response = ludoViewModel.initLudoGame(
            curMode,
            playerNum,
            BET_NUM_LIST[betNumIndex]
        )
        // Only failures are reported to the user; success and other states change nothing on this
        // screen.
        response.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                }
                is Resource.Failure -> {
                    ToastUtil.toastFailure(it)
                }
                else -> {
                }
            }
        }
    }

    private fun updateBetCoinNum() {
        // An out-of-range index leaves the text and the buttons as they were.
        if (betNumIndex < 0 || betNumIndex >= BET_NUM_LIST.size) return
        binding.betAddBtn.isEnabled = betNumIndex < BET_NUM_LIST.size - 1
        binding.betMinusBtn.isEnabled = betNumIndex > 0
        val num = BET_NUM_LIST[betNumIndex]
        binding.betCoinTv.text = num.toString()
    }

    private fun updateCheckMode() {
        // Setting both boxes on every call keeps them mutually exclusive, whichever one was
        // tapped.
        if (playerNum == 2) {
            binding.twoPlayerCb.isChecked = true
            binding.fourPlayerCb.isChecked = false
        } else {
            binding.twoPlayerCb.isChecked = false
            binding.fourPlayerCb.isChecked = true
        }
    }
}

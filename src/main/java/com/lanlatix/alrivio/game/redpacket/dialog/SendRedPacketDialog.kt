/*
 * Shows a bottom sheet where the user picks a coin amount and a recipient count for a red packet,
 * then sends it to the current room. onCreate reads the room id argument, initViews builds the
 * recipient-count row and wires the buttons, and loadData waits for the user's region config
 * before building the coin row. Click handlers map a tapped index back into the same list that
 * built the row, so each option list and its binding list must stay in the same order. A single
 * pending send is allowed at a time, and the result decides whether the sheet closes, shows a
 * toast or opens the wallet dialog.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.isRtl
import com.lanlatix.frame.util.screenWidth
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.RedPacketDialogDecor
import com.lanlatix.alrivio.room.RoomManager
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.DisplayUtils
import app.settings.Result2 as Resource2
import common.createLazy as lazyValue
import databinding.DialogSendRedPacketBinding
import databinding.RedPacketNumItemBinding
import kotlin.math.min
import options.RedPacketOptions
import toast.ToastUtil

class SendRedPacketDialog : BottomDialogFragment(R.layout.dialog_send_red_packet) {

    companion object {
        /**
         * Items per row; together with the 48dp margin this sets each option's width.
         */
        private const val SPAN_COUNT = 4
    }

    override val fgTag: String = "SendRedPacketDialog"

    private val binding by viewBinding(DialogSendRedPacketBinding::bind)

    private val redPacketViewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }
    private val roomAttrViewModel by lazyValue { ViewModelProvider(requireActivity(), RoomViewModelFactory())[RoomAttrViewModel::class.java] }
    private val userDecorViewModel by lazyValue { ProfileManager.getUserDecorViewModel(this) }
    private val userRegionConfigViewModel by lazyValue { ProfileManager.getUserRegionConfigViewModel(this) }

    private val coinsSelectBindings = mutableListOf<RedPacketNumItemBinding>()
    private val peopleNumSelectBindings = mutableListOf<RedPacketNumItemBinding>()

    /**
     * Blocks a second send while one is pending; reset on the first result emitted.
     */
    private var isSending = false
    /**
     * Used only for the history screen; sending uses the room id from RoomManager instead.
     */
    private var roomId = 0L

    // In RTL layouts the options are shown reversed and the last one is selected by default
    private var coins = if (isRtl()) RedPacketOptions.coinOptions().reversed() else RedPacketOptions.coinOptions()

    private var peopleNum = if (isRtl()) {
        RedPacketOptions.peopleNumOptions().reversed()
    } else {
        RedPacketOptions.peopleNumOptions()
    }

    /**
     * Stays 0 until loadData receives coin options.
     */
    private var curSelectNum = 0
    /**
     * In RTL the list is reversed, so its last index holds the same value as index 0 in LTR: both
     * default to the first configured option.
     */
    private var curSelectPeopleNum = peopleNum[if (isRtl()) peopleNum.lastIndex else 0]
    /**
     * Pixel width from dp: on a 360dp screen (360 - 48) / 4 = 78dp, capped to 75dp; on a 320dp
     * screen it gives 68dp.
     */
    private val itemWidth = min(((screenWidth() - DisplayUtils.dp(48f)) / SPAN_COUNT), DisplayUtils.dp(75f))
    private val itemHeight = DisplayUtils.dp(32f)

    /**
     * Builds one selectable item per coin value and appends it to coinsLayout; the tapped index is
     * looked up in coins, so coinsSelectBindings must be filled in the same order.
     */
    private fun addCoins() {
        coinsSelectBindings.clear()
        coins.forEachIndexed { index, i ->
            val itemView = RedPacketNumItemBinding.inflate(layoutInflater, binding.root, false)
            itemView.numText.text = i.toString()
            itemView.numText.isSelected = i == curSelectNum
            val itemLayoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
            binding.coinsLayout.addView(itemView.root, itemLayoutParams)
            coinsSelectBindings.add(itemView)
            itemView.root.setOnClickListener {
                onCoinsSelect(index)
            }
        }
    }

    private fun addSendNumOfPeople() {
        peopleNumSelectBindings.clear()
        peopleNum.forEachIndexed { index, i ->
            val itemView = RedPacketNumItemBinding.inflate(layoutInflater, binding.root, false)
            itemView.numText.text = i.toString()
            itemView.numText.isSelected = i == curSelectPeopleNum
            val itemLayoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
            binding.peopleNumLayout.addView(itemView.root, itemLayoutParams)
            peopleNumSelectBindings.add(itemView)
            itemView.root.setOnClickListener {
                onPeopleNumSelect(index)
            }
        }
    }

    /**
     * Marks only the tapped item as selected; the assignment repeats on each pass but always
     * stores coins[index].
     */
    private fun onCoinsSelect(index: Int) {
        coinsSelectBindings.forEachIndexed { i, item ->
            item.numText.isSelected = index == i
            curSelectNum = coins[index]
        }
    }

    private fun onPeopleNumSelect(index: Int) {
        peopleNumSelectBindings.forEachIndexed { i, item ->
            item.numText.isSelected = index == i
            curSelectPeopleNum = peopleNum[index]
        }
    }

    /**
     * Returns without showing anything once the fragment is detached; otherwise opens the
     * green-themed wallet dialog for coins as a child fragment.
     */
    private fun showCoinNoEnoughDialog() {
        val activity = activity ?: return
        WalletModule.showWalletNotSufficientDialog(childFragmentManager, CommonThemeColor.GREEN, Currency.Coin, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the id at 0.
        roomId = arguments?.getLong("extra_room_id") ?: 0L
    }

    override fun initViews() {
        super.initViews()
        // Recipient options are known up front, while coin options wait for the region config in
        // loadData.
        addSendNumOfPeople()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.historyButton.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router
                .build(activity, "/game/red_packet_history")
                .withLong("extra_room_id", roomId)
                .start()
        }
        binding.sendButton.setOnClickListener {
            // A true result from LevelManager aborts the send.
            if (LevelManager.showBreakInvisibleDialog()) return@setOnClickListener
            // With no current room nothing is sent and isSending stays false.
            val roomId = RoomManager.getRoomId() ?: return@setOnClickListener
            if (isSending) return@setOnClickListener
            isSending = true
            redPacketViewModel.sendRedPacket(roomId, curSelectNum, curSelectPeopleNum)
                .observe(viewLifecycleOwner) {
                    isSending = false
                    when (it) {
                        is Resource2.Success -> {
                            // A cached red-packet dialog decor for the current user that is
                            // disabled means the user turned the dialog off, so that message wins
                            // over the room setting.
                            val roomTimeoutDecor = userDecorViewModel?.getCachedDecor(
                                uid = ProfileManager.getMyUid(),
                                decorType = DecorType.RED_PACKET_DIALOG,
                                clazz = RedPacketDialogDecor::class.java
                            )
                            if (roomTimeoutDecor != null && !roomTimeoutDecor.isEnabled()) {
                                ToastUtil.show(R.string.game_red_packet_dialog_close_by_yourself)
                            } else {
                                val roomViewModel = roomAttrViewModel
                                // A missing view model is treated like an enabled config, and the
                                // normal result toast is shown.
                                if (roomViewModel == null || roomViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG)) {
                                    ToastUtil.showResult(it)
                                } else {
                                    ToastUtil.show(R.string.game_red_packet_dialog_close)
                                }
                            }
                            // Every successful send closes the sheet, whichever toast was shown.
                            dismiss()
                        }
                        is Resource2.Failure -> {
                            // On insufficient coins the sheet stays open under the wallet dialog,
                            // so the user can top up and send again.
                            if (it.error is CurrencyNotSufficientError) {
                                showCoinNoEnoughDialog()
                            } else {
                                ToastUtil.showError(it)
                            }
                        }
                    }
                }
        }
    }

    override fun loadData() {
        super.loadData()
        // A null view model, a null config or null coinOptions leaves the coin row unbuilt.
        userRegionConfigViewModel?.getUserRegionConfig()?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            it.coinOptions?.let { coinOptions ->
                coinsSelectBindings.clear()
                // The options are copied and reversed for RTL, and the default is the first
                // configured value: options [1, 5, 10] become [10, 5, 1] and curSelectNum becomes
                // 1.
                coins = if (isRtl()) ArrayList(coinOptions).reversed() else ArrayList(coinOptions)
                curSelectNum = coins[if (isRtl()) coins.lastIndex else 0]
                addCoins()
            }
        }
    }
}

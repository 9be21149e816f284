/*
 * Turns roulette events from a lazily obtained game view model into room chat messages, a toast
 * and a refund dialog. onCreate calls observeViewModels, which subscribes to four streams bound to
 * viewLifecycleOwner. A refund state opens a confirm dialog, and a new spin adds a join message
 * right away. Winner and rebate events are wrapped in runnables posted with a 5000 ms delay and
 * recorded in pendingTasks, and the latest of each also goes in its own field. onDestroy uses that
 * list and those fields to cancel delayed work still queued.
 */
package com.lanlatix.alrivio.room.game.roulette

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallback
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import app.room.game.RouletteRepository as RouletteViewModelBase
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import message.ChatMessage
import message.RouletteContent as RouletteMessageContent
import toast.ToastUtil
import common.LazyFactory

class RouletteComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    /**
     * Holds only the most recent rebate runnable, since each new notification overwrites it, so
     * earlier ones stay reachable only through pendingTasks.
     */
    private var ownerRebateTask: Runnable? = null
    private var winnerResultTask: Runnable? = null
    private val pendingTasks = mutableListOf<Runnable>()

    /**
     * Computed on first access from viewModelStoreOwner and may be null, in which case every
     * observer block below is skipped by the safe call.
     */
    private val rouletteViewModel: Lazy<RouletteViewModelBase?> = LazyFactory.create {
        GameGiftRepository.getGameFloatManager(viewModelStoreOwner)
    }

    private fun getRouletteViewModel() = rouletteViewModel.value

    // Prefer the fragment's view model store, fall back to the activity's.
    private val chatMessageViewModel: ChatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { (fragment ?: activity!!).viewModelStore },
        { RoomViewModelFactory() }
    )

    /**
     * Needs viewLifecycleOwner and fragmentManager, which is why it runs from onCreate rather than
     * at construction.
     */
    private fun observeViewModels() {
        getRouletteViewModel()?.apply {
            observeRouletteState().observe(viewLifecycleOwner) {
                // Formats the refunded coins into the message and shows a single confirm button in
                // the green theme.
                CommonDialog.CommonDialogBuilder()
                    .setMessage(
                        ResourceUtils.getString(
                            R.string.room_roulette_money_back,
                            it.coins
                        )
                    )
                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                    .setThemeColor(CommonThemeColor.GREEN.value)
                    .build()
                    .show(fragmentManager)
            }
        }

        getRouletteViewModel()?.apply {
            observeRouletteWinner().observe(viewLifecycleOwner) {
                // The runnable captures this emission's value, so winners arriving at 0 s and 2 s
                // each get their own chat message, at 5 s and 7 s.
                winnerResultTask = Runnable {
                    val winnerResultMessage = ResourceUtils.getString(
                        R.string.room_roulette_winner_result,
                        it.name,
                        it.coins
                    )
                    chatMessageViewModel.addMessages(
                        listOf(
                            ChatMessage.Companion.create(
                                MessageType.ROULETTE,
                                RouletteMessageContent(
                                    winnerResultMessage,
                                    it.name,
                                    it.coins
                                )
                            )
                        )
                    )
                }.also {
                    // Inside this also block, it is the Runnable, not the winner data used above.
                    pendingTasks.add(it)
                    postDelayed(it, 5000)
                }
            }
        }

        getRouletteViewModel()?.apply {
            observeRouletteSpin().observe(viewLifecycleOwner) {
                // Spins not flagged as new are dropped, and new ones post their join message with
                // no delay.
                if (!it.isNew) return@observe

                val newJoinMessage = ResourceUtils.getString(
                    R.string.room_roulette_new_join,
                    it.name
                )
                chatMessageViewModel.addMessages(
                    listOf(
                        ChatMessage.Companion.create(
                            MessageType.ROULETTE,
                            RouletteMessageContent(
                                newJoinMessage,
                                it.name
                            )
                        )
                    )
                )
            }
        }

        getRouletteViewModel()?.apply {
            observeRebateNotify().observe(viewLifecycleOwner) {
                // Same delayed pattern as the winner task, but here the message carries coins
                // only.
                ownerRebateTask = Runnable {
                    val rebateMessage = ResourceUtils.getString(
                        R.string.room_roulette_owner_rebat,
                        it.coins
                    )
                    chatMessageViewModel.addMessages(
                        listOf(
                            ChatMessage.Companion.create(
                                MessageType.ROULETTE,
                                RouletteMessageContent(
                                    rebateMessage,
                                    coins = it.coins
                                )
                            )
                        )
                    )
                    // The toast reuses the exact text just added to the chat, so both change
                    // together if the string resource changes.
                    ToastUtil.show(rebateMessage)
                }.also {
                    pendingTasks.add(it)
                    postDelayed(it, 5000)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
    }

    /**
     * Every posted winner and rebate runnable is also held in pendingTasks, so any that are still
     * pending when the component is destroyed are removed, not only the most recent ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancels every winner and rebate runnable posted during this component's life, whether or
        // not the fields still point to it.
        pendingTasks.forEach { removeCallback(it) }
        pendingTasks.clear()
        // Each field points to a runnable that was also added to pendingTasks.
        winnerResultTask?.let { removeCallback(it) }
        ownerRebateTask?.let { removeCallback(it) }
    }
}

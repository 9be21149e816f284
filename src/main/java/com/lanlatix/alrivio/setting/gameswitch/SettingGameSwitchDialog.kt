/*
 * Shows a bottom sheet of on/off switches for the game-entry decor types in switchTypeList.
 * loadData asks the user decor view model for the current user's decor set for those types and
 * turns each supported type into a GameSwitchItem whose enabled flag comes from that decor. Each
 * row's binder reports toggles to onSwitchChanged, which sends the new state through
 * updateUserConfig and, once that succeeds, changes the matching items in place and refreshes only
 * their rows. The adapter and view model are created lazily and shared by these paths.
 */
package com.lanlatix.alrivio.setting.gameswitch

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GreedyProDecor
import com.lanlatix.alrivio.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.profile.decorate.data.JackpotEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.LuckyFruitEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.NewGreedyDecor
import com.lanlatix.alrivio.profile.decorate.data.RussianRouletteDecor
import com.lanlatix.alrivio.profile.decorate.data.TeenPattiDecor
import com.lanlatix.alrivio.setting.R
import app.settings.Result2 as Resource
import common.createLazy as simpleLazy
import databinding.DialogGameSwitchBinding
import model.GameSwitchItem
import toast.ToastUtil

class SettingGameSwitchDialog : BottomDialogFragment(R.layout.dialog_game_switch), GameSwitchItemBinder.OnGameSwitchChangeListener {

    /**
     * Decor types to offer, filled from the fragment arguments by SettingGameSwitchDialog_IBinder;
     * null or empty makes loadData close the dialog.
     */
    var switchTypeList: List<DecorType>? = null

    private val binding: DialogGameSwitchBinding by viewBinding(DialogGameSwitchBinding::bind)

    /**
     * Nullable result: when it is null, loadData shows no rows and toggles send nothing.
     */
    private val userDecorViewModel by simpleLazy {
        ProfileManager.getUserDecorViewModel(this)
    }

    /**
     * One adapter instance is shared by loadData for submitting rows and by onSwitchChanged for
     * editing them in place.
     */
    private val listAdapter by simpleLazy {
        MultiTypeListAdapter<GameSwitchItem>()
    }

    override fun initViews() {
        super.initViews()
        // This dialog is the listener, so every row toggle arrives in onSwitchChanged.
        listAdapter.register(GameSwitchItem::class.java, GameSwitchItemBinder(this))
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
    }

    override fun loadData() {
        super.loadData()
        // The local copy lets isNullOrEmpty smart-cast it to a non-null list, which a mutable
        // property cannot be.
        val switchTypeList = switchTypeList
        if (switchTypeList.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // The observer is tied to viewLifecycleOwner, so results arriving after the view is
        // destroyed are dropped.
        userDecorViewModel?.getDecorSet(ProfileManager.getMyUid(), switchTypeList.toSet(), false)
            ?.observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource.Success -> {
                        // Rows follow this fixed order, not the order of switchTypeList, and types
                        // outside these seven get no row; for example [TEEN_PATTI, JACKPOT_ENTRY]
                        // yields JACKPOT_ENTRY then TEEN_PATTI.
                        val tempList = mutableListOf<GameSwitchItem>()
                        res.data.apply {
                            if (switchTypeList.contains(DecorType.LUCKY_FRUIT_ENTRY)) {
                                // A missing entry or one of another class casts to null, so the
                                // switch shows as off.
                                val item = this[DecorType.LUCKY_FRUIT_ENTRY] as? LuckyFruitEntryDecor
                                tempList.add(GameSwitchItem(DecorType.LUCKY_FRUIT_ENTRY, item?.isEnabled() ?: false))
                            }
                            if (switchTypeList.contains(DecorType.JACKPOT_ENTRY)) {
                                val item = this[DecorType.JACKPOT_ENTRY] as? JackpotEntryDecor
                                tempList.add(GameSwitchItem(DecorType.JACKPOT_ENTRY, item?.isEnabled() ?: false))
                            }
                            if (switchTypeList.contains(DecorType.FISHING_GAME)) {
                                val item = this[DecorType.FISHING_GAME] as? FishingGameDecor
                                tempList.add(GameSwitchItem(DecorType.FISHING_GAME, item?.isEnabled() ?: false))
                            }
                            if (switchTypeList.contains(DecorType.TEEN_PATTI)) {
                                val item = this[DecorType.TEEN_PATTI] as? TeenPattiDecor
                                tempList.add(GameSwitchItem(DecorType.TEEN_PATTI, item?.isEnabled() ?: false))
                            }
                            if (switchTypeList.contains(DecorType.NEW_GREEDY)) {
                                val item = this[DecorType.NEW_GREEDY] as? NewGreedyDecor
                                tempList.add(GameSwitchItem(DecorType.NEW_GREEDY, item?.isEnabled() ?: false))
                            }
                            if (switchTypeList.contains(DecorType.GREEDY_PRO)) {
                                val item = this[DecorType.GREEDY_PRO] as? GreedyProDecor
                                tempList.add(GameSwitchItem(DecorType.GREEDY_PRO, item?.isEnabled() ?: false))
                            }
                            if (switchTypeList.contains(DecorType.RUSSIAN_ROULETTE)) {
                                val item = this[DecorType.RUSSIAN_ROULETTE] as? RussianRouletteDecor
                                tempList.add(GameSwitchItem(DecorType.RUSSIAN_ROULETTE, item?.isEnabled() ?: false))
                            }
                        }
                        // On failure an error is shown and the dialog closes.
                        listAdapter.submitItems(tempList)
                    }

                    is Resource.Failure -> {
                        ToastUtil.showError(res)
                        dismissAllowingStateLoss()
                    }

                    else -> {}
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onSwitchChanged(decorType: DecorType, isOpen: Boolean) {
        // The row's item keeps its old enabled value until the update succeeds; on failure it is
        // never changed.
        userDecorViewModel?.updateUserConfig(decorType, isOpen.toInt().toString())
            ?.observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource.Success -> {
                        // The toast reflects the requested state, which the update has just
                        // reported as successful.
                        if (isOpen) {
                            ToastUtil.showToast(R.string.setting_game_switch_open_tip)
                        } else {
                            ToastUtil.showToast(R.string.setting_game_switch_close_tip)
                        }
                        // Update the matching items in place, then refresh their rows
                        val adapter = listAdapter
                        // Positions are gathered first and notified after the loop; every item
                        // whose decorType matches is updated, so duplicates all refresh. Example:
                        // items [JACKPOT_ENTRY, FISHING_GAME] with FISHING_GAME turned off gives
                        // changedPositions [1].
                        val changedPositions = ArrayList<Int>()
                        adapter.getItems().forEachIndexed { index, item ->
                            val switchItem = item as? GameSwitchItem
                            if (switchItem != null) {
                                val changed = if (switchItem.decorType == decorType) {
                                    switchItem.enabled = isOpen
                                    true
                                } else {
                                    false
                                }
                                if (changed) {
                                    changedPositions.add(index)
                                }
                            }
                        }
                        // Only the changed rows are rebound, rather than resubmitting the whole
                        // list.
                        changedPositions.forEach { adapter.notifyItemChanged(it) }
                    }

                    is Resource.Failure -> {
                        // Unlike a load failure, an update failure leaves the dialog open.
                        ToastUtil.showError(res)
                    }

                    else -> {}
                }
            }
    }
}

/*
 * Binds one game-switch row in a multi-type RecyclerView list. onCreateViewHolder inflates the row
 * binding. onBindViewHolder picks the title from the item's decor type and sets the switch to the
 * item's enabled state. It then installs a fresh check listener that reports the row's decor type
 * to OnGameSwitchChangeListener.
 */
package com.lanlatix.alrivio.setting.gameswitch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.setting.R
import databinding.ItemGameSwitchBinding
import model.GameSwitchItem

/**
 * One game entrance with its on/off switch; only the user's own toggles reach the listener.
 */
class GameSwitchItemBinder(private val listener: OnGameSwitchChangeListener) :
    ItemViewDelegate<GameSwitchItem, GameSwitchItemBinder.ViewHolder>() {

    class ViewHolder(val binding: ItemGameSwitchBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row to the list itself.
         */
        return ViewHolder(ItemGameSwitchBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GameSwitchItem) {
        holder.binding.tvName.setText(
            when (item.decorType) {
                DecorType.LUCKY_FRUIT_ENTRY -> AppR.string.common_luck_fruit
                DecorType.JACKPOT_ENTRY -> R.string.setting_game_switch_jackpot
                DecorType.FISHING_GAME -> AppR.string.common_fishing
                DecorType.TEEN_PATTI -> AppR.string.common_teen_patti
                DecorType.NEW_GREEDY -> AppR.string.common_greedy_lama
                DecorType.GREEDY_PRO -> AppR.string.common_greedy_pro
                else -> AppR.string.common_russian_roulette
            }
        )
        holder.binding.switchButton.setChecked(item.enabled)
        // The listener is replaced on every bind because holders are reused. The lambda captures
        // this bind's item, so a toggle reports this row's decor type and not an earlier one.
        holder.binding.switchButton.checkChangedListener = SwitchButton.OnCheckChangedListener { checked, isFromUser ->
            if (isFromUser) listener.onSwitchChanged(item.decorType, checked)
        }
    }

    /**
     * The callback gets the decor type of the toggled row and the switch's new checked state as
     * isOpen.
     */
    interface OnGameSwitchChangeListener {
        fun onSwitchChanged(decorType: DecorType, isOpen: Boolean)
    }
}

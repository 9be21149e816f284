/*
 * Acts as the delegate for GameEntry items. The entry supplies the title, the badge state and the
 * type, and nameRes provides a fallback string for each RoomPlayCenterGameType. Taps go straight
 * to the GameEntranceClickListener. Nothing here changes the entry, so the badge hides only once
 * its owner clears showCornerMark and rebinds.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterEntryBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.GameEntry
import listener.GameEntranceClickListener
import viewutil.setVisible

/**
 * Shows a game entrance of the room play center: its title (the game's name without one), its corner badge while
 * [GameEntry.showCornerMark] is set, and a tap tells [listener], also after the entry was used.
 */
class GameEntryBinder(
    private val listener: GameEntranceClickListener
) : ItemViewDelegate<GameEntry, ViewBindingHolder<ItemPlayCenterEntryBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterEntryBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterEntryBinding>, item: GameEntry) {
        with(holder.binding) {
            // Any non-null gameTitle is used, even an empty one; only null falls back to the
            // type's built-in name.
            nameTv.text = item.gameTitle ?: ResourceUtils.getString(nameRes(item.type()))
            // The badge shows only when the flag is set and the icon url is non-empty; for
            // example, the flag true with a null icon keeps the badge hidden.
            cornerIv.setVisible(item.showCornerMark && !item.cornerIcon.isNullOrEmpty())
            // The image is loaded whenever the icon is non-null, even while the badge view is
            // hidden.
            item.cornerIcon?.let { cornerIv.setImageUrl(it) }
            root.setOnClickListener { listener.onEntranceClick(item) }
        }
    }

    /**
     * This when has no else branch, so it compiles only because it covers every
     * RoomPlayCenterGameType value; a new value therefore needs its own string here.
     */
    private fun nameRes(type: RoomPlayCenterGameType): Int = when (type) {
        RoomPlayCenterGameType.LUCKY_FRUIT -> R.string.room_play_center_lucky_fruit
        RoomPlayCenterGameType.SLOT -> R.string.room_play_center_slot
        RoomPlayCenterGameType.ROULETTE -> R.string.room_play_center_roulette
        RoomPlayCenterGameType.SUPER_GIFT -> R.string.room_play_center_super_gift
        RoomPlayCenterGameType.LUDO -> R.string.room_play_center_ludo
        RoomPlayCenterGameType.FISHING -> R.string.room_play_center_fishing
        RoomPlayCenterGameType.TEEN_PATTI -> R.string.room_play_center_teen_patti
        RoomPlayCenterGameType.NEW_GREEDY -> R.string.room_play_center_new_greedy
        RoomPlayCenterGameType.GREEDY_PRO -> R.string.room_play_center_greedy_pro
        RoomPlayCenterGameType.RUSSIAN_ROULETTE -> R.string.room_play_center_russian_roulette
    }
}

/*
 * Turns a PartyEntry into a play center entrance row. Each bind hides the corner image and names
 * the row by the entry's activity when it has one. Otherwise the name is a string that nameRes
 * picks from the party type. A tap anywhere on the row goes to the listener with the entry bound
 * at that time.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemPlayCenterEntryBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import entry.PartyEntry
import listener.PartyEntranceClickListener
import viewutil.gone

/**
 * Shows a party entrance of the room play center by its name; a tap tells [listener], also after the entry was used.
 */
class PartyEntryBinder(
    private val listener: PartyEntranceClickListener
) : ItemViewDelegate<PartyEntry, ViewBindingHolder<ItemPlayCenterEntryBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewBindingHolder(ItemPlayCenterEntryBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemPlayCenterEntryBinding>, item: PartyEntry) {
        with(holder.binding) {
            // Hidden on every bind, so a recycled row never keeps a corner image from an earlier
            // entry.
            cornerIv.gone()
            // An activity name always wins over the type string; a CP entry with no activity falls
            // back to R.string.room_party.
            nameTv.text = item.activity()?.name ?: ResourceUtils.getString(nameRes(item.type()))
            root.setOnClickListener { listener.onEntranceClick(item) }
        }
    }

    /**
     * An exhaustive when over every party type with no else branch, so a new type fails to compile
     * until it gets a string here.
     */
    private fun nameRes(type: RoomPlayCenterPartyType): Int = when (type) {
        RoomPlayCenterPartyType.RED_PACKET -> R.string.room_play_center_red_packet
        RoomPlayCenterPartyType.MIC_PK -> R.string.room_play_center_mic_pk
        RoomPlayCenterPartyType.SINGLE_PK -> R.string.room_play_center_single_pk
        RoomPlayCenterPartyType.TEAM_PK -> R.string.room_play_center_team_pk
        RoomPlayCenterPartyType.WEDDING_PRIVILEGE -> R.string.room_play_center_wedding_privilege
        RoomPlayCenterPartyType.CHAT_MATCH -> R.string.room_play_center_chat_match
        RoomPlayCenterPartyType.GAME_PK -> R.string.room_play_center_game_pk
        RoomPlayCenterPartyType.LUCKY_NUMBER -> R.string.room_play_center_lucky_number
        RoomPlayCenterPartyType.DICE -> R.string.room_play_center_dice
        RoomPlayCenterPartyType.FINGER_GUESSING -> R.string.room_play_center_finger_guessing
        // The CP activity entrances carry their activity's own name.
        RoomPlayCenterPartyType.CP_ACTIVITY_TIMER, RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE -> R.string.room_party
    }
}

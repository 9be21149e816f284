/*
 * Shows a section title in a party list. A PartyTitleType is mapped to its string resource in a
 * start-aligned text row.
 */
package partylist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyTitleType
import com.lanlatix.frame.aab.util.ResourceUtils
import partyitem.PartyTitleItem

/**
 * The title of a party list section.
 */
class PartyTitleItemBinder : ItemViewDelegate<PartyTitleItem, TextRowHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowHolder =
        TextRowHolder.create(parent, Gravity.START)

    override fun onBindViewHolder(holder: TextRowHolder, item: PartyTitleItem) {
        holder.text.text = ResourceUtils.getString(
            when (item.type) {
                PartyTitleType.Running -> R.string.party_title_running
                PartyTitleType.ToStart -> R.string.party_title_to_start
                PartyTitleType.Mine -> R.string.party_title_mine
                // HasSub shows the subscribed-section title.
                PartyTitleType.HasSub -> R.string.party_title_subscribed
            }
        )
    }
}

/*
 * Shows the placeholder text for an empty list. The item's type picks the square's message or the
 * subscriber list's message.
 */
package partylist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import com.lanlatix.frame.aab.util.ResourceUtils
import partyitem.PartyEmptyItem

/**
 * The placeholder row of an empty party or subscriber list.
 */
class PartyEmptyItemBinder : ItemViewDelegate<PartyEmptyItem, TextRowHolder>() {

    /**
     * Uses create's default gravity, unlike the title and subscriber rows, which pass START.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowHolder = TextRowHolder.create(parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: PartyEmptyItem) {
        holder.text.text = ResourceUtils.getString(
            when (item.type) {
                PartyListErrorEmptyType.SquareEmpty -> R.string.party_square_empty
                PartyListErrorEmptyType.SubscriberEmpty -> R.string.party_subscriber_empty
            }
        )
    }
}

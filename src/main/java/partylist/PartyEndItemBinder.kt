/*
 * Shows the fixed text that closes a party list. The item carries no data of its own.
 */
package partylist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.party.R
import com.lanlatix.frame.aab.util.ResourceUtils
import partyitem.PartyEndItem

/**
 * The row closing a party list.
 */
class PartyEndItemBinder : ItemViewDelegate<PartyEndItem, TextRowHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowHolder = TextRowHolder.create(parent)

    override fun onBindViewHolder(holder: TextRowHolder, item: PartyEndItem) {
        // Every end row shows the same string, since PartyEndItem is a single object.
        holder.text.text = ResourceUtils.getString(R.string.party_list_end)
    }
}

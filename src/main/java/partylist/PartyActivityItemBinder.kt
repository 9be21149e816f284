/*
 * Shows a party card in a multi-type list. Each holder wraps a PartyView that is built in code
 * rather than inflated. The shared callback is set on the view once, when the holder is created.
 * Each bind then only pushes the item's status info into that view.
 */
package partylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.party.view.PartySquareView
import com.lanlatix.alrivio.party.view.PartyView
import com.lanlatix.frame.util.DisplayUtils
import partyitem.PartyActivityItem

/**
 * A party card, whose subscribe taps go to [callback].
 */
class PartyActivityItemBinder(private val callback: PartySquareView) : ItemViewDelegate<PartyActivityItem, PartyActivityItemBinder.Holder>() {

    class Holder(val partyView: PartyView) : RecyclerView.ViewHolder(partyView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        /**
         * The inflater is unused; the card is constructed directly with the parent's context.
         */
        val view = PartyView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Horizontal margins are 12dp and vertical margins are half of that, so two
                // stacked cards end up 6 + 6 = 12dp apart.
                val margin = DisplayUtils.dp2px(12f)
                setMargins(margin, margin / 2, margin, margin / 2)
            }
            // Set once per created view, so every recycled holder reports to the same callback.
            partyViewCallBack = callback
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: PartyActivityItem) {
        // Runs on every bind because holders are reused for different parties.
        holder.partyView.bindStatusInfo(item.statusInfo)
    }
}

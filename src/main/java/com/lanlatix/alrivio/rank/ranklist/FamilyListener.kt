/*
 * Makes the row that says why a board has no rows. The row is one TextView, and each bind picks
 * its string from the item's type.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.data.RankListErrorEmptyType
import androidx.recyclerview.widget.RecyclerView
import rankdata.RankErrorEmptyItem

/**
 * The row of an empty or failed board, worded after why it is empty.
 */
class FamilyListener : BaseItemBinder<RankErrorEmptyItem, FamilyListener.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The layout's root must be a TextView, since the holder keeps it as its only view.
        return ViewHolder(inflater.inflate(R.layout.item_rank_error_empty, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankErrorEmptyItem) {
        // The when is an expression, so it must cover every RankListErrorEmptyType case. A new
        // case will not compile until it gets a string here.
        holder.textView.setText(
            when (item.type) {
                RankListErrorEmptyType.ListEmpty -> R.string.rank_list_empty
                // The network error text comes from the app-wide resources, not from the rank
                // module's R.
                RankListErrorEmptyType.NetError -> com.lanlatix.alrivio.R.string.common_net_error
            }
        )
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}

/*
 * Binds the blacklist screen's status row. The item layout's root is itself the TextView the
 * holder keeps, and binding picks its message from the item's empty-or-error type.
 */
package com.lanlatix.alrivio.setting.blacklist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.BlackListEmptyErrorType
import item.BlackListStatusItem

/**
 * The blacklist screen's status row: nobody blocked, or the list failed to load.
 */
class BlackListStatusBinder : ItemViewDelegate<BlackListStatusItem, BlackListStatusBinder.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * The cast requires the item layout's root to be a TextView.
         */
        return ViewHolder(inflater.inflate(R.layout.item_black_list_status, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BlackListStatusItem) {
        holder.textView.setText(
            when (item.type) {
                BlackListEmptyErrorType.BlackListEmpty -> R.string.setting_black_list_empty
                BlackListEmptyErrorType.NetError -> R.string.setting_black_list_net_error
            }
        )
    }
}

/*
 * Binds each blacklisted user's row in a multi-type list. The holder finds the avatar, name and
 * remove views once. Binding fills the first two from the item's user and sends taps on remove to
 * the DeleteClickListener, along with the row's adapter position.
 */
package com.lanlatix.alrivio.setting.blacklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.setting.R
import com.lanlatix.frame.image.view.NetworkImageView
import item.BlackListUserItem

/**
 * A blacklisted user's row: avatar, name and the remove button.
 */
class BlackListItemBinder(private val listener: DeleteClickListener) :
    ItemViewDelegate<BlackListUserItem, BlackListItemBinder.ViewHolder>() {

    interface DeleteClickListener {
        fun onDeleteClick(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: NetworkImageView = itemView.findViewById(R.id.iv_avatar)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvDelete: View = itemView.findViewById(R.id.tv_delete)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_black_list_user, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BlackListUserItem) {
        holder.ivAvatar.setImageUrl(item.user().url)
        holder.tvName.text = item.user().name
        // The position is read when the tap happens, not when the row is bound, so it still
        // matches the row after earlier rows are removed.
        holder.tvDelete.setOnClickListener { listener.onDeleteClick(holder.bindingAdapterPosition) }
    }
}

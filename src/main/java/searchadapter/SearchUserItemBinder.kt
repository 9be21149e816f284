/*
 * Shows one search hit in a RecyclerView row through ItemSearchUserBinding. onCreateViewHolder
 * inflates the binding without attaching it. onBindViewHolder fills the name and id from the hit's
 * room or user, sets a row tap that routes to the room or to the profile, then sets the right
 * button from rightBtnType. The button's taps go to listener, which decides what adding or
 * removing means. The binder keeps no state beyond its two constructor values.
 */
package searchadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.search.R
import com.lanlatix.alrivio.search.adapter.SearchItemRightBtnType
import com.lanlatix.frame.router.Router
import searchitem.SearchResultData

/**
 * A user or room the search found. A tap opens the user's profile or enters the room; the right
 * button adds or removes the row as [rightBtnType] says and tells [listener].
 */
class SearchUserItemBinder(
    private val rightBtnType: SearchItemRightBtnType,
    private val listener: FamilyListener
) : ItemViewDelegate<SearchResultData, ViewBindingHolder<ItemSearchUserBinding>>() {

    /**
     * Receives the right button's taps together with the row's data; which method is called
     * depends only on rightBtnType.
     */
    interface FamilyListener {
        fun onItemSelected(itemData: SearchResultData)

        fun onItemRemoved(itemData: SearchResultData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemSearchUserBinding> {
        return ViewBindingHolder(ItemSearchUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemSearchUserBinding>, item: SearchResultData) {
        val binding = holder.binding
        val context = holder.itemView.context
        val user = item.item.userInfo
        val room = item.item.roomInfo
        // The room is checked first, so when a hit carries both a room and a user, the row shows
        // the room.
        if (room != null) {
            binding.tvName.text = room.name
            binding.tvId.text = context.getString(R.string.search_room_id, room.roomId)
            // The tap passes an EnterRoomInfo holding the room id and the search-list origin to
            // the /room route.
            holder.itemView.setOnClickListener {
                Router.build(it.context, "/room")
                    .withParcelable("extra_enter_room_info", EnterRoomInfo(room.roomId, JoinRoomFrom.SEARCH_LIST.from))
                    .start()
            }
        } else if (user != null) {
            binding.tvName.text = user.name
            binding.tvId.text = context.getString(R.string.follow_user_id, user.shortId)
            holder.itemView.setOnClickListener {
                // The profile route gets the uid, while the row itself shows shortId.
                Router.build(it.context, "/userProfile").withLong("extra_uid", user.uid).start()
            }
        }
        when (rightBtnType) {
            SearchItemRightBtnType.Add -> {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.setText(R.string.search_add)
                // The listener is set again on every bind, so the lambda captures this row's item
                // rather than one a recycled holder showed before.
                binding.tvAction.setOnClickListener { listener.onItemSelected(item) }
            }
            SearchItemRightBtnType.Remove -> {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.setText(R.string.search_remove)
                binding.tvAction.setOnClickListener { listener.onItemRemoved(item) }
            }
            // GONE hides the button and also frees its space in the row's layout.
            SearchItemRightBtnType.None -> binding.tvAction.visibility = View.GONE
        }
    }
}

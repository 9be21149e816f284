/*
 * Fills the single text of an empty-list row. The item's RelationEmptyErrorType picks one of three
 * string resources, so an empty fans list, an empty following list and a failed load each read
 * differently.
 */
package relationbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.follow.R
import com.lanlatix.alrivio.follow.data.RelationEmptyErrorType
import relationitem.RelationEmptyItem

/**
 * The row an empty fans or following list, or one that could not be loaded, shows.
 */
class RelationEmptyItemBinder : ItemViewDelegate<RelationEmptyItem, ViewBindingHolder<ItemRelationEmptyBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRelationEmptyBinding> {
        // The row is inflated without attaching it to the parent, since RecyclerView attaches rows
        // itself.
        return ViewBindingHolder(ItemRelationEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRelationEmptyBinding>, item: RelationEmptyItem) {
        // The when has no else branch, so a type added to RelationEmptyErrorType stops this from
        // compiling until it is given a string.
        holder.binding.tvEmpty.setText(
            when (item.type) {
                RelationEmptyErrorType.FansEmpty -> R.string.follow_fans_empty
                RelationEmptyErrorType.FollowEmpty -> R.string.follow_following_empty
                RelationEmptyErrorType.NetError -> R.string.common_net_error
            }
        )
    }
}

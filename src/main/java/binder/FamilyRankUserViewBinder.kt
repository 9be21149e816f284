/*
 * Acts as the delegate for FriendInfo cells. Each cell is only an avatar image, loaded again from
 * the item's url on every bind, and it has no tap handling.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemFamilyMiniFriendBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import family.FriendInfo

/**
 * A friend in a family: the friend's avatar.
 */
class FamilyRankUserViewBinder : ItemViewDelegate<FriendInfo, BaseViewHolder<ItemFamilyMiniFriendBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyMiniFriendBinding> =
        BaseViewHolder(ItemFamilyMiniFriendBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyMiniFriendBinding>, item: FriendInfo) {
        holder.binding.avatarIv.setImageUrl(item.url)
    }
}

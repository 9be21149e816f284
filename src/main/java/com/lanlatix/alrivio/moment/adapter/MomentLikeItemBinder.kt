/*
 * Binds one row of a moment's like list from a MomentUserItem: the avatar from the user's url and
 * the name passed through NameEllipsizer with a limit of 10. A missing userInfo yields a null url
 * and a null name rather than an error.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import databinding.MomentLikeItemBinding
import momentdata.MomentUserItem
import textutil.NameEllipsizer

/**
 * One row of a moment's like list: the user's avatar and name.
 */
class MomentLikeItemBinder : ItemViewDelegate<MomentUserItem, BaseViewHolder<MomentLikeItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentLikeItemBinding> =
        BaseViewHolder(MomentLikeItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<MomentLikeItemBinding>, item: MomentUserItem) {
        // A null url is passed through when the item has no userInfo.
        holder.binding.ivAvatar.setImageUrl(item.userInfo?.url)
        // The possibly null name goes to NameEllipsizer together with the limit of 10.
        holder.binding.tvName.text = NameEllipsizer.ellipsize(item.userInfo?.name, 10)
    }
}

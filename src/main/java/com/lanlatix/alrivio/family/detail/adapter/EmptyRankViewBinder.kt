/*
 * Binds the placeholder row of a family list that has nothing to rank. Both the picture and the
 * text come from resource ids carried by the item, so the row shows no loaded or user data.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemFamilyEmptyRankBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import family.FamilyEmptyListItem as EmptyRankItem

/**
 * The row of an empty family list: its picture and text.
 */
class EmptyRankViewBinder : ItemViewDelegate<EmptyRankItem, BaseViewHolder<ItemFamilyEmptyRankBinding>>() {

    /**
     * Inflated without attaching, because RecyclerView adds the row to its parent itself and a
     * view can have only one parent.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemFamilyEmptyRankBinding> =
        BaseViewHolder(ItemFamilyEmptyRankBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemFamilyEmptyRankBinding>, item: EmptyRankItem) {
        // errorEmptyResId is a drawable resource id, not a URL, so the picture is set
        // synchronously.
        holder.binding.emptyIv.setImageResource(item.errorEmptyResId)
        // The Int overload of setText looks the string up by resource id; it does not print the
        // number.
        holder.binding.emptyTv.setText(item.titleResId)
    }
}

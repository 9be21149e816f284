package com.lanlatix.alrivio.pk.singlepk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.data.SinglePKEmptyType
import com.lanlatix.alrivio.pk.databinding.SinglePkEmptyItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import listitem.SinglePKEmptyItem

/**
 * Renders the placeholder of an empty single PK list, worded after why it is empty.
 */
class SinglePKEmptyItemViewBinder : BaseItemBinder<SinglePKEmptyItem, SinglePKEmptyItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(SinglePkEmptyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SinglePKEmptyItem) {
        holder.binding.root.setText(
            when (item.type) {
                SinglePKEmptyType.SearchEmpty -> R.string.pk_single_pk_search_empty
                SinglePKEmptyType.RecordEmpty -> R.string.pk_single_pk_record_empty
            }
        )
    }

    class ViewHolder(binding: SinglePkEmptyItemBinding) : BaseViewHolder<SinglePkEmptyItemBinding>(binding)
}

package com.lanlatix.alrivio.pk.singlepk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import pkdata.PKUserItem
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import databinding.SinglePKSelectedUserBinding
import pklistener.SelectedPKUserClickListener

class SinglePKSelectedUserViewBinder(
    private val listener: SelectedPKUserClickListener
) : BaseItemBinder<PKUserItem, SinglePKSelectedUserViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(SinglePKSelectedUserBinding.inflate(inflater, parent, false))
    }

    /**
     * Called on every rebind. The listener is reset so the reused row reports its current item.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: PKUserItem
    ) {
        holder.bind(item)
        holder.binding.root.setOnClickListener {
            listener.onSelectedUserClick(item)
        }
    }

    inner class ViewHolder(binding: SinglePKSelectedUserBinding): BaseViewHolder<SinglePKSelectedUserBinding>(binding) {
        /**
         * Rewritten at the start of every bind. The lookup callback compares it with the uid that
         * started the request.
         */
        private var boundUid: Long? = null

        fun bind(data: PKUserItem) {
            boundUid = data.user.uid
            if (data.user.isFull()) {
                binding.avatarIv.setImageUrl(data.user.avatarUrl)
                binding.nameTv.text = data.user.name
            } else {
                // Member details not loaded yet, fetch them
                listener.getMemberInfo(data.user.uid) {
                    // The row may have been rebound to another user while the lookup was pending.
                    if (boundUid != data.user.uid) return@getMemberInfo
                    val member = it
                    binding.avatarIv.setImageUrl(member?.avatarUrl)
                    // A missing member gives an empty name instead of leaving the earlier row's
                    // text.
                    binding.nameTv.text = member?.name ?: ""
                }
            }

            binding.avatarIv.setImageUrl(data.user.avatarUrl)
            binding.nameTv.text = data.user.name
        }

    }
}

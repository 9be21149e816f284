/*
 * Renders one invitable user row in a multi-type list of PKUserItem values. The delegate inflates
 * the row binding, passes each item to its ViewHolder and sends row taps to
 * InvitePKUserClickListener. When the user's details are incomplete, the holder asks the listener
 * for them and applies the answer only if the row still shows that user.
 */
package com.lanlatix.alrivio.pk.singlepk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import pkdata.PKUserItem
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.R
import databinding.InviteSinglePKUserItemBinding
import pklistener.InvitePKUserClickListener
import viewutil.ViewVisibilityUtils

class InviteSinglePKUserItemViewBinder(
    private val listener: InvitePKUserClickListener
) : BaseItemBinder<PKUserItem, InviteSinglePKUserItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(InviteSinglePKUserItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Runs on every rebind. The click listener is replaced each time so a reused row reports the
     * item it shows now.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PKUserItem) {
        holder.bind(item)
        holder.binding.root.setOnClickListener {
            listener.onUserClick(item)
        }
    }

    inner class ViewHolder(binding: InviteSinglePKUserItemBinding) : BaseViewHolder<InviteSinglePKUserItemBinding>(binding) {

        /**
         * Rewritten at the start of every bind. A callback from an earlier lookup then sees a
         * different uid and does nothing.
         */
        private var boundUid: Any? = null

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
                    binding.nameTv.text = member?.name ?: ""
                }
            }

            // Both branches set visibility because holders are reused. Otherwise a row could keep
            // the previous user's icon.
            if (data.onMic) {
                ViewVisibilityUtils.show(binding.onMicIv)
            } else {
                ViewVisibilityUtils.hide(binding.onMicIv)
            }

            val checkIcon = if (data.selected) R.drawable.common_check_selected_ic else R.drawable.common_check_normal_ic
            binding.checkIv.setImageResource(checkIcon)
        }
    }
}

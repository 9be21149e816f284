/*
 * Binds invite-member items to list rows. Each row shows the member's avatar and name and marks
 * its check icon and background from the item's selected flag. Clicks are passed to the listener
 * given to the binder. The two background drawables are built once per binder and shared by all of
 * its rows.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.alrivio.R
import databinding.LudoInviteMemberItemBinding
import com.lanlatix.frame.util.dp
import common.createLazy
import ludoinvite.LudoInviteMemberItem

class LudoInviteMemberItemViewBinder(
    private val listener: OnItemClickListener
) : BaseItemBinder<LudoInviteMemberItem, LudoInviteMemberItemViewBinder.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(item: LudoInviteMemberItem)
    }

    /**
     * Rounded rectangle with 8dp corners, built on first use and then reused for every unselected
     * row.
     */
    private val normalBg by createLazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFF0CB))
            .cornerRadius(8f.dp)
            .build()
    }

    /**
     * Same shape as normalBg with a different fill, shared by every selected row.
     */
    private val selectedBg by createLazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFE9B2))
            .cornerRadius(8f.dp)
            .build()
    }

  override fun onBindViewHolder(holder: ViewHolder, item: LudoInviteMemberItem) {
    holder.bind(item)
  }

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return ViewHolder(LudoInviteMemberItemBinding.inflate(inflater, parent, false))
  }

  /**
   * Inner class so holders can reach the binder's listener and shared backgrounds.
   */
  inner class ViewHolder(binding: LudoInviteMemberItemBinding) : BaseViewHolder<LudoInviteMemberItemBinding>(binding) {
    fun bind(item: LudoInviteMemberItem) {
      with(binding) {
        with(item) {
          avatarIv.setImageUrl(member.avatarUrl)
          nameTv.text = member.name
          checkIv.isSelected = selected

          // Both branches set the background because a recycled row may still carry the drawable
          // for the other state.
          if (selected) {
            root.background = selectedBg
          } else {
            root.background = normalBg
          }

          // A new listener is set on each bind, so a click reports the item now bound and not one
          // from an earlier use of the row.
          root.setOnClickListener {
            listener.onItemClick(item)
          }
        }
      }
    }
  }
}

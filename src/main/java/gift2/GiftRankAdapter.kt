/*
 * Binds one row of a gift ranking list from a FlagUserInfo: the avatar, name, flag image and
 * count. Row styling depends on the row's adapter position, and the flag icon's size depends on
 * whether the item is a FLAG gift. Tapping the avatar routes to that user's profile.
 */
package gift2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.notify.FlagUserInfo
import app.ui.binding.FlagUserItemBinding
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.module.gift.data.GiftType
import com.lanlatix.frame.util.dp
import viewext.getActivity

class GiftRankAdapter : ItemViewDelegate<FlagUserInfo, ViewBindingHolder<FlagUserItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<FlagUserItemBinding> {
        return ViewBindingHolder(FlagUserItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<FlagUserItemBinding>, item: FlagUserInfo) {
        // The first row shows the avatar frame with a transparent border. The second row and every
        // later row hide the frame and use two different fixed border colours. A row with no known
        // position (-1) takes the else branch.
        when (holder.adapterPosition) {
            0 -> {
                holder.binding.avatarFrameView.isVisible = true
                // apply changes the existing rounding params and then assigns them back, so the
                // hierarchy picks up the new border colour. If the params are null, null is
                // assigned.
                holder.binding.avatarView.hierarchy.roundingParams = holder.binding.avatarView.hierarchy.roundingParams?.apply {
                    setBorderColor(ResourceUtil.getColor(R.color.transparent))
                }
            }
            1 -> {
                holder.binding.avatarFrameView.isGone = true
                holder.binding.avatarView.hierarchy.roundingParams = holder.binding.avatarView.hierarchy.roundingParams?.apply {
                    setBorderColor(Color.parseColor("#e0e3ea"))
                }
            }
            else -> {
                holder.binding.avatarFrameView.isGone = true
                holder.binding.avatarView.hierarchy.roundingParams = holder.binding.avatarView.hierarchy.roundingParams?.apply {
                    setBorderColor(Color.parseColor("#eec2a8"))
                }
            }
        }
        holder.binding.avatarView.setImageUrl(item.getDisplayAvatar())
        holder.binding.nameTextView.text = item.name
        holder.binding.flagView.setImageUrl(item.flagImg)
        // Items whose index differs from the FLAG gift type get a 12 by 12 dp square icon. FLAG
        // items get a 24 by 11.5 dp rectangle.
        if (item.index != GiftType.FLAG.type) {
            holder.binding.flagView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 12f.dp
                height = 12f.dp
            }
        } else {
            holder.binding.flagView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = 24.dp
                height = 11.5f.dp
            }
        }
        // For example, a num of 5 shows as "x5".
        holder.binding.flagNumTextView.text = "x${item.num}"
        holder.binding.avatarView.setOnClickListener { view ->
            val activity = view.getActivity()
            // If the view isn't attached to an activity, the click does nothing. Otherwise it
            // opens the profile route with the item's uid.
            if (activity != null) {
                RouterManager.createRequest(activity, "/userProfile").withLong("extra_uid", item.uid).start()
            }
        }

    }
}

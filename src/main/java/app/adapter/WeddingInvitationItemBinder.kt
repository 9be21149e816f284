/*
 * Binds a choice-list row for a wedding invitation: a check icon, the sender avatar and, when
 * invitation content is present, both users' avatars, the title, and a description that holds both
 * names and the wedding time. Unlike the proposal row, this binder formats the time itself with
 * SimpleDateFormat. A tap on the row passes item.id to onItemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WeddingInvitationChoiceBinding
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeddingInvitationItemBinder(
    private val onItemClick: (id: Int) -> Unit
) : ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<WeddingInvitationChoiceBinding>>() {
    override fun onBindViewHolder(
        holder: ViewBindingHolder<WeddingInvitationChoiceBinding>,
        item: ChatChoiceModel
    ) {
        // Both states set an image, so a recycled holder never keeps a stale check icon.
        if (item.isCheck) {
            holder.binding.choice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.choice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.ivAvatar.setImageUrl(item.avatar)
        val weddingInvitationLetter = item.getWeddingInvitationContent()
        // With no invitation content, this call does not write the avatars, title or description.
        weddingInvitationLetter?.let {
            // If cpUserInfo has fewer than two entries, getOrNull hands null to the avatar calls
            // instead of throwing.
            holder.binding.messageLeftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.avatarUrl)
            holder.binding.messageRightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.avatarUrl)

            holder.binding.messageTitle.setText(it.title)
            // Both names are passed through StringUtils.truncate with a limit of 5. Date reads
            // weddingTime as epoch milliseconds, and the pattern yyyy/MM/dd HH:mm is applied with
            // Locale.ENGLISH in the default time zone; for example, 0L in UTC gives 1970/01/01
            // 00:00. A new formatter is created on every bind.
            holder.binding.wedding.setText(
                ResourceUtil.getString(
                    R.string.couple_invitation_letter_desc,
                    StringUtils.truncate(it.cpUserInfo.getOrNull(0)?.name, 5),
                    StringUtils.truncate(it.cpUserInfo.getOrNull(1)?.name, 5),
                    SimpleDateFormat(
                        "yyyy/MM/dd HH:mm",
                        Locale.ENGLISH
                    ).format(Date(it.weddingTime))
                )
            )
        }
        // The listener is replaced on every bind, so it reports the id of the item bound now.
        holder.binding.root.setOnClickListener {
            onItemClick(item.id)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<WeddingInvitationChoiceBinding> {
        val binding = WeddingInvitationChoiceBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}

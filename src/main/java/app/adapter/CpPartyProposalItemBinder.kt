/*
 * Binds a chat choice row for a couple party invitation. The check mark and avatar come from the
 * model. The invitation content fills in the proposer's name, both partners' avatars and the
 * formatted wedding time. A looping heart animation is set up from an SVGA asset, and a row click
 * reports the model id to the constructor callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemChatCpPartyProposalChoiceBinding
import viewutil.show
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel

internal class CpPartyProposalItemBinder(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<ItemChatCpPartyProposalChoiceBinding>>() {

    private fun notifyItemClick(item: ChatChoiceModel, view: View) {
        onItemClick(item.id)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemChatCpPartyProposalChoiceBinding>, item: ChatChoiceModel) {
        when (item.isCheck) {
            true -> holder.binding.choice.setImageResource(R.drawable.commonui_checked_ic)
            false -> holder.binding.choice.setImageResource(R.drawable.commonui_unchecked_ic);
        }
        holder.binding.avatar.setImageUrl(item.avatar)
        val proposalInfo = item.getWeddingInvitationContent()
        if (proposalInfo != null) {
            // The proposer is chosen by matching proposalUid against the first partner's uid, and
            // otherwise the second partner is named. For example, partners with uids 7 and 9 and
            // proposalUid 9 show the second name, which is passed to StringUtils.truncate with 5
            // as its length argument. getOrNull gives null instead of throwing when the list is
            // short.
            if (proposalInfo.cpUserInfo.getOrNull(0)?.uid == proposalInfo.proposalUid) {
                holder.binding.proposalText.text = ResourceUtil.getString(
                    R.string.common_cp_party_from,
                    StringUtils.truncate(proposalInfo.cpUserInfo.getOrNull(0)?.name, 5)
                )
            } else {
                holder.binding.proposalText.text = ResourceUtil.getString(
                    R.string.common_cp_party_from,
                    StringUtils.truncate(proposalInfo.cpUserInfo.getOrNull(1)?.name, 5)
                )
            }
            // Index 0 always feeds the left avatar and index 1 the right one, whoever proposed.
            holder.binding.leftAvatar.setImageUrl(proposalInfo.cpUserInfo.getOrNull(0)?.url)
            holder.binding.rightAvatar.setImageUrl(proposalInfo.cpUserInfo.getOrNull(1)?.url)
            holder.binding.weddingTime.text = ResourceUtil.getString(R.string.couple_wedding_time, DateTimeUtil.formatDateMinute(proposalInfo.weddingTime))
        }

        holder.binding.animHeart.show()
        // The loop count and callback are set before the asset name. Int.MAX_VALUE makes the loop
        // count practically unbounded.
        holder.binding.animHeart.loops = Int.MAX_VALUE
        holder.binding.animHeart.callback = MarriageProposalItemBinder.SvgaCallbackProxy()
        holder.binding.animHeart.setAsset("couple_love_play.svga")

        holder.binding.root.setOnClickListener { notifyItemClick(item, it) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<ItemChatCpPartyProposalChoiceBinding> {
        val binding = ItemChatCpPartyProposalChoiceBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}

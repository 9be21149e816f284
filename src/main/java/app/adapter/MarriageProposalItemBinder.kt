/*
 * Binds a choice-list row for a marriage proposal: a check icon, the sender avatar and, when
 * wedding-invitation content is present, a "proposal from" line, the avatars of both users and the
 * wedding time. Every bind also restarts a looping heart SVGA animation. That animation gets a
 * callback object that is built with a reflection proxy, whose methods all do nothing. A tap on
 * the row passes item.id to onItemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.MarriageProposalChoiceBinding
import viewutil.show
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.formatDate
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.commonui.widget.choicelist.ChatChoiceModel
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class MarriageProposalItemBinder(
    private val onItemClick: (id: Int) -> Unit
) : ItemViewDelegate<ChatChoiceModel, ViewBindingHolder<MarriageProposalChoiceBinding>>() {
    override fun onBindViewHolder(
        holder: ViewBindingHolder<MarriageProposalChoiceBinding>,
        item: ChatChoiceModel
    ) {
        // Both states set an image, so a recycled holder never keeps a stale check icon.
        if (item.isCheck) {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        holder.binding.ivAvatar.setImageUrl(item.avatar)
        val proposalInvitationLetter = item.getWeddingInvitationContent()
        proposalInvitationLetter?.let {
            //第一个用户的UID与 proposalUid匹配时显示第一个用户的名字，否则显示第二个用户的名字
            if (proposalInvitationLetter.proposalUid == it.cpUserInfo.getOrNull(0)?.uid) {
                // The name goes through StringUtils.truncate with a limit of 5; if cpUserInfo has
                // no such entry, getOrNull passes null instead of throwing.
                holder.binding.tvProposalText.text = ResourceUtil.getString(
                    R.string.couple_proposal_from,
                    StringUtils.truncate(it.cpUserInfo.getOrNull(0)?.name, 5)
                )
            } else {
                holder.binding.tvProposalText.text = ResourceUtil.getString(
                    R.string.couple_proposal_from,
                    StringUtils.truncate(it.cpUserInfo.getOrNull(1)?.name, 5)
                )
            }
            // getOrNull(0) and getOrNull(1) give null for a list that is too short, so each avatar
            // call receives either a URL or null, never an index error.
            holder.binding.messageLeftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.avatarUrl)
            holder.binding.messageRightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.avatarUrl)
            // formatDate converts weddingTime to the text inserted into couple_wedding_time.
            holder.binding.tvWeddingTime.text =
                ResourceUtil.getString(R.string.couple_wedding_time, formatDate(it.weddingTime))
        }
        //播放对应的 Svga
        holder.binding.animHeart.show()
        // A loop count of Int.MAX_VALUE makes the heart animation repeat with no practical end.
        holder.binding.animHeart.loops = Int.MAX_VALUE
        // The anonymous object delegates every SVGACallback method to a new SvgaCallbackProxy, so
        // all animation events are ignored; a new callback object is created on every bind.
        holder.binding.animHeart.callback = object : SVGACallback by SvgaCallbackProxy() {}
        // The asset is set after the loop count and callback, so both are already in place when
        // the animation source is given.
        holder.binding.animHeart.setAsset("couple_love_play.svga")
        holder.binding.root.setOnClickListener {
            onItemClick(item.id)
        }

    }

    /**
     * Implements SVGACallback through a java.lang.reflect.Proxy created for that interface alone,
     * so every call to an interface method is routed to NoOpInvocationHandler and none of the
     * methods has to be written out here.
     */
    internal class SvgaCallbackProxy : SVGACallback by (Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        NoOpInvocationHandler
    ) as SVGACallback)

    private object NoOpInvocationHandler : InvocationHandler {
        /**
         * Returns Unit whatever method is called; for methods declared void, the proxy ignores the
         * returned value.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
            return Unit
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBindingHolder<MarriageProposalChoiceBinding> {
        val binding = MarriageProposalChoiceBinding.inflate(inflater, parent, false)
        return ViewBindingHolder(binding)
    }
}

/*
 * Shows a user as a name and a formatted short id, and makes the whole row a tap target. A tap
 * first reports a button-click stat event and then routes to the profile page with the user's uid.
 */
package relationbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.follow.R
import com.lanlatix.alrivio.follow.stat.FansFollowListStatEvent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import relationitem.RelationUserItem

/**
 * A user row of the fans or following list; a tap opens the user's profile.
 */
class RelationUserItemBinder : ItemViewDelegate<RelationUserItem, ViewBindingHolder<ItemRelationUserBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemRelationUserBinding> {
        return ViewBindingHolder(ItemRelationUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemRelationUserBinding>, item: RelationUserItem) {
        val user = item.user
        holder.binding.tvName.text = user.name
        // The short id goes in as the format argument of follow_user_id, so the string resource
        // decides how it reads.
        holder.binding.tvId.text = holder.itemView.context.getString(R.string.follow_user_id, user.shortId)
        // The listener is set again on every bind, so a recycled row drops its old listener and
        // the user that listener captured.
        holder.itemView.setOnClickListener {
            // The click is reported as the avatar button even though the target is the whole row,
            // and it is reported before routing starts.
            FansFollowListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(FansFollowListStatEvent.Btn.AVATAR)
            }.report()
            Router.build(it.context, "/userProfile").withLong("extra_uid", user.uid).start()
        }
    }
}

/*
 * Shows a subscriber's name in a start-aligned text row. A tap on the name opens that user's
 * profile page through the router.
 */
package partylist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.frame.router.Router
import partyitem.PartySubscriberItem
import viewutil.ViewVisibilityUtils

/**
 * A subscriber of the party; a tap opens the user's profile.
 */
class PartySubscriberItemBinder : ItemViewDelegate<PartySubscriberItem, TextRowHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowHolder =
        TextRowHolder.create(parent, Gravity.START)

    override fun onBindViewHolder(holder: TextRowHolder, item: PartySubscriberItem) {
        holder.text.text = item.userInfo.name
        // The listener is set again on each bind so that it captures the item currently shown, not
        // one from an earlier use of the holder.
        holder.text.setOnClickListener {
            // If no activity can be found from the view, the tap is ignored.
            val activity = ViewVisibilityUtils.findActivity(it) ?: return@setOnClickListener
            // The uid goes to the profile route as the long extra extra_uid.
            Router.build(activity, "/userProfile").withLong("extra_uid", item.userInfo.uid).start()
        }
    }
}

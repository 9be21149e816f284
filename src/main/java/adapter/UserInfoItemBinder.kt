/*
 * Builds each user cell in code with no layout file: a vertical, horizontally centred LinearLayout
 * holding a NetworkImageView and a one-line TextView. The ViewHolder keeps both references, so
 * binding needs no view lookup.
 */
package adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.dp2px

/**
 * A user in a grid: the avatar above the name.
 */
class UserInfoItemBinder : ItemViewDelegate<UserInfo, UserInfoItemBinder.ViewHolder>() {

    class ViewHolder(view: LinearLayout, val avatar: NetworkImageView, val name: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val avatar = NetworkImageView(parent.context)
        val name = TextView(parent.context).apply { maxLines = 1 }
        val cell = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The avatar is a fixed 48 dp square converted to pixels for the current screen; the
            // name keeps the default wrap sizes.
            addView(avatar, LinearLayout.LayoutParams(48f.dp2px(), 48f.dp2px()))
            addView(name)
        }
        return ViewHolder(cell, avatar, name)
    }

    /**
     * Binding sets only the avatar URL and the name, so a recycled cell shows the new user's
     * values.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: UserInfo) {
        holder.avatar.setImageUrl(item.avatarUrl)
        holder.name.text = item.name
    }
}

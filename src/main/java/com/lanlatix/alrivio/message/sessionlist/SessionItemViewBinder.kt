package com.lanlatix.alrivio.message.sessionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.profile.data.UserInfo
import databinding.SessionItemBinding
import app.message2.SessionItemData as SessionInfo

/**
 * Binds one SessionInfo row; hidden and delete callbacks receive the row's current item, not the
 * one seen at holder creation.
 */
class SessionItemViewBinder(
    private val activity: FragmentActivity,
    val onHiddenClicked: (SessionInfo) -> Unit,
    val onDeleteClicked: (SessionInfo) -> Unit
) : BaseItemBinder<SessionInfo, SessionItemViewBinder.ViewHolder>() {
    /**
     * Null until setListener is called, in which case customer-service and online state are never
     * updated.
     */
    private var listener: SessionStatusListener? = null

    /**
     * Both methods default to no-ops, so implementers may answer only one; callbacks echo the
     * userId for stale-row checks.
     */
    interface SessionStatusListener {
        fun isCustomerService(userId: Long, callback: (Long, Boolean) -> Unit) {}
        fun isUserOnline(userId: Long, callback: (Long, Boolean) -> Unit) {}
    }

    /**
     * Returns this so the binder can be configured in a chain.
     */
    fun setListener(listener: SessionStatusListener): SessionItemViewBinder {
        this.listener = listener
        return this
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemBinding = SessionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SessionInfo) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: SessionItemBinding) : BaseViewHolder<SessionItemBinding>(binding) {

        /**
         * Set on every bind; click listeners read it so recycled holders act on the row they
         * currently show.
         */
        private var item: SessionInfo? = null

        init {
            // Swipe actions (hide/delete buttons) are turned off on tablets.
            if (ScreenUtil.isTablet()) {
                binding.root.swipeEnabled = false
            } else {
                binding.root.swipeEnabled = true
            }
            binding.clItem.setOnClickListener {
                item?.let { sessionInfo ->
                    Router.injector.build(activity, "/session_list")
                        .withLong("extra_to_uid", sessionInfo.userId)
                        .withInt(
                            "extra_from_scene",
                            FromScene.COMMON_IM.scene
                        )
                        .start()
                }
            }
            binding.btnHidden.setOnClickListener {
                item?.let {
                    onHiddenClicked(it)
                }
            }
            binding.btnDelete.setOnClickListener {
                item?.let { onDeleteClicked(it) }
            }
        }

        /**
         * Null userInfo clears the name and avatar.
         */
        fun bindUserInfo(item: UserInfo?) {
            binding.tvName.text = item?.name
            binding.ivAvatar.setImageUrl(item?.url)
        }

        fun bind(item: SessionInfo) {
            this.item = item
            with(binding) {
                val message = item.latestSessionMessageInfo
                val content = message?.parsedBody?.content ?: ""
                tvContent.text = content

                // 时间展示
                val time = message?.let { MessageTimeFormatter.format(it.messageTime) }.orEmpty()
                tvTime.text = time

                // 未读数展示
                val unreadCount = item.unreadCount
                // Zero or negative counts hide the badge; counts above 99 show as "99+", e.g. 150
                // -> "99+".
                if (unreadCount <= 0) {
                    tvUnread.visibility = View.GONE
                } else {
                    tvUnread.visibility = View.VISIBLE
                    tvUnread.text = if (unreadCount <= 99) "$unreadCount" else "99+"
                }

                // Official takes precedence over chat AI; both use fixed names and local icons
                // instead of userInfo.
                if (item.isOfficial) {
                    binding.tvName.text = "Tavo"
                    binding.ivAvatar.setActualImageResource(R.drawable.message_official_ic)
                    ivOfficial.visibility = View.VISIBLE
                } else if (item.isChatAi) {
                    binding.tvName.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_chat_ai)
                    binding.ivAvatar.setActualImageResource(R.drawable.message_chat_ai_ic)
                    ivOfficial.visibility = View.GONE
                }  else {
                    ivOfficial.visibility = View.GONE
                    // Clears name and avatar first so a recycled row never shows the previous
                    // user's data if userInfo is null.
                    binding.tvName.text = null
                    binding.ivAvatar.setImageUrl(null)
                    bindUserInfo(item.userInfo)
                }

                // Callbacks may arrive after the holder is rebound; the userId check drops answers
                // for a different row.
                listener?.isCustomerService(item.userId) { userId, isCustomerService ->
                    if (item.userId == userId) {
                        layoutOnline.root.visibility = if (isCustomerService) View.VISIBLE else View.GONE
                        if (isCustomerService) {
                            ivOnline.visibility = View.VISIBLE
                            // Online status is requested only for customer-service users; others
                            // hide the indicator.
                            listener?.isUserOnline(item.userId) { userId, isOnline ->
                                if (item.userId == userId) {
                                    ivOnline.setImageResource(
                                        if (isOnline) R.drawable.message_session_user_online_ic
                                        else R.drawable.message_session_user_offline_ic
                                    )
                                }
                            }
                        } else {
                            ivOnline.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}

/*
 * Renders emotion chat messages as list items showing the sender's member info, room role, medals
 * and an animated effect. onCreateViewHolder inflates the item binding, and onBindViewHolder hands
 * each message to ViewHolder.bindItem. bindItem sizes the effect view, sets up the lucky-number
 * controls, requests member info through a callback and then starts the effect. The window attach
 * and detach hooks start and clear playback, sharing the holder's updating flag with playEffect so
 * an effect runs once per attachment.
 */
package com.lanlatix.alrivio.room.chat.adapter

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as ChatItemViewBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.alrivio.emotion.data.EmotionKind
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.emotion.effect.EmotionEffectConfig
import chatlistener.LuckyNumberPlusIcListener
import eh.MedalListLister
import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister
import com.lanlatix.alrivio.emotion.manager.getEmotionManager
import message.ChatMessage
import message.EmotionMessageContent
import effectcallback.AnimationCallback
import chatlistener.AvatarClickListener
import anchorinfo.AnchorInfoListener
import roombinding.ChatEmotionItemBinding
import density.DensityUtils
import viewutil.ViewVisibilityUtils

internal class ChatEmotionViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoLister,
    val anchorInfoListener: AnchorInfoListener,
    val memberRoomRoleLister: MemberRoomRoleLister,
    val medalListener: MedalListLister,
    val plusIc: LuckyNumberPlusIcListener
) : ChatItemViewBinder<ChatMessage, ChatEmotionViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatEmotionItemBinding.inflate(inflater, parent, false))
    }

    /**
     * bindItem has usually started the effect and set updating already, so this call returns early
     * unless a detach reset the flag first.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.playEffect()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Resetting the flag before clearing lets the next attach replay the effect instead of
        // being skipped.
        holder.updating = false
        holder.clearEffect()
    }

    internal inner class ViewHolder(binding: ChatEmotionItemBinding) :
        BaseViewHolder<ChatEmotionItemBinding>(binding) {

        /**
         * Holds the currently bound message. The avatar click and the async callbacks read it, and
         * the callbacks compare it by identity.
         */
        var item: ChatMessage? = null

        // Keeps playEffect() from restarting an effect that is already running.
        var updating: Boolean = false

        // Effect view size from the layout, restored for emotions that do not enlarge it.
        private val defaultEffectWidth = binding.effectView.layoutParams.width
        private val defaultEffectHeight = binding.effectView.layoutParams.height

        init {
            // The message is read when the click happens, so the click follows the holder's latest
            // binding. Non-emotion content is ignored.
            binding.memberView.avatarClick = avatarClick@{
                val message = item?.content as? EmotionMessageContent ?: return@avatarClick
                l.onAvatarClick(message.emotion.senderId)
            }
        }

        fun bindItem(item: ChatMessage) {
            this.item = item
            val content = item.content as? EmotionMessageContent ?: return
            val uid = content.emotion.senderId
            // The coin label starts hidden on every bind, and only a positive lucky status shows
            // it again.
            ViewVisibilityUtils.gone(binding.coinIv)

            // The == true comparison treats a null flag the same as false.
            if (content.emotion.isLuckyNumberEmotion == true) {
                // The LuckyNumber kind gets an 82×40 dp effect area; other lucky emotions get a
                // 71×71 dp square.
                if (content.emotion.emotionInfo.kind == EmotionKind.LuckyNumber.kind) {
                    binding.effectView.layoutParams.width = DensityUtils.dp(82)
                    binding.effectView.layoutParams.height = DensityUtils.dp(40)
                } else {
                    binding.effectView.layoutParams.width = DensityUtils.dp(71)
                    binding.effectView.layoutParams.height = DensityUtils.dp(71)
                }
                ViewVisibilityUtils.visible(binding.plusIv)
                // The sign of the status picks the controls. A positive status shows the coin
                // amount from plusIc. A negative status hides both the coin and the plus button.
                // Zero keeps the plus button but hides the coin.
                content.emotion.luckyNumberStatus.let { luckyNumber ->
                    when {
                        luckyNumber > 0 -> {
                            ViewVisibilityUtils.visible(binding.coinIv)
                            binding.coinIv.text = plusIc.getSendLuckyNumberCoin().toString()
                        }

                        luckyNumber < 0 -> {
                            ViewVisibilityUtils.gone(binding.coinIv)
                            ViewVisibilityUtils.gone(binding.plusIv)
                        }

                        else -> ViewVisibilityUtils.gone(binding.coinIv)
                    }
                }
                // The listener is reassigned on each bind, so a click passes this item's content
                // rather than an earlier one.
                binding.plusIv.setOnClickListener {
                    plusIc.plusIcClick(content)
                }
                // Member info may arrive later via callback; it is dropped once the holder was
                // rebound to another item.
                memberInfoLister.getMemberInfo(uid) { member ->
                    if (this.item === item) bindMemberInfo(member, false)
                }
            } else {
                // Holders are recycled, so without this restore a holder last sized for a lucky
                // emotion would keep that enlarged size.
                binding.effectView.layoutParams.width = defaultEffectWidth
                binding.effectView.layoutParams.height = defaultEffectHeight
                ViewVisibilityUtils.gone(binding.plusIv)
                memberInfoLister.getMemberInfo(uid) { member ->
                    if (this.item === item) bindMemberInfo(member, true)
                }
            }
            // The role is looked up synchronously, unlike the member info above.
            binding.memberView.updateRoomRole(memberRoomRoleLister.getMemberRole(uid))
            // Clearing the flag lets a rebound holder start the new item's effect even if the
            // previous item's effect was still marked running.
            updating = false
            playEffect()
        }

        /**
         * When bindArea is true, the background comes from setContentBg for this member. When it
         * is false, as for lucky emotions, a fixed emotion background drawable is used.
         */
        private fun bindMemberInfo(member: RoomMember?, bindArea: Boolean) {
            binding.memberView.updateMemberInfo(member)
            anchorInfoListener.checkIsAnchor { isAnchor ->
                binding.memberView.updateHighPotential(isAnchor, member)
            }
            // Medal items already on the member are preferred. Without them, medals are fetched by
            // id with vipLevel as the scene, and a null member sends 0 and an empty list.
            if (member?.medalItems.isNullOrEmpty()) {
                medalListener.getMedalList(
                    scene = member?.vipLevel ?: 0,
                    medalIds = member?.medals ?: listOf()
                ) { medals ->
                    if (medals.isNullOrEmpty()) {
                        binding.memberView.updateMedals(null)
                    } else {
                        // Requests the range 0 until 3, so a list of five medals is cut to its
                        // first three.
                        binding.memberView.updateMedals(CollectionExt.safeSubList(medals, 0, 3))
                    }
                }
            } else {
                // Applies the same 0-until-3 range to the member's own items. A null member passes
                // null.
                binding.memberView.updateSimpleMedals(member?.medalItems?.let { CollectionExt.safeSubList(it, 0, 3) })
            }
            if (bindArea) {
                setContentBg(binding.clEmotionArea, member)
            } else {
                binding.clEmotionArea.background = ResourceUtils.getDrawable(R.drawable.room_chat_emotion_item_bg)
            }
        }

        fun clearEffect() {
            binding.effectView.clear()
        }

        fun playEffect() {
            // Returning here for non-emotion content or a missing resource path leaves updating
            // untouched, so a later call can still try.
            val content = item?.content as? EmotionMessageContent ?: return
            val effectPath = getEmotionManager().getEmotionAnimationResPath(content.emotion) ?: return
            if (updating) return
            updating = true
            // The running animation is cleared before the new one starts.
            binding.effectView.clear()
            // A non-zero animationType attaches a callback that records the end of playback. Type
            // zero plays without any callback.
            if (content.emotion.animationType != 0) {
                binding.effectView.play(EmotionEffectConfig(
                    effectPath = effectPath,
                    emotion = content.emotion,
                    repeatCount = -1,
                    isMute = false,
                    isLocal = content.isLocal ?: false,
                    callback = object : AnimationCallback {
                        override fun onAnimationEnd() {
                            super.onAnimationEnd()
                            // The played mark is stored on the message content, so it stays with
                            // the message whichever holder shows it next.
                            content.markEffectPlayed(true)
                        }

                        override fun onError(code: Int) {}

                        override fun onComplete() {}
                    }
                ))
            } else {
                binding.effectView.play(EmotionEffectConfig(
                    effectPath = effectPath,
                    emotion = content.emotion,
                    repeatCount = -1,
                    isMute = false,
                    isLocal = content.isLocal ?: false
                ))
            }
        }

    }

}

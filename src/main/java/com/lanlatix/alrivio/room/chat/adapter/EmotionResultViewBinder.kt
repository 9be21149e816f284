/*
 * Renders a chat row that shows the outcome of a sent emotion, such as a slot machine result,
 * together with the sender's member card. The binder creates holders and hands each message to
 * ViewHolder.bind. The holder fills the member card from data in the message, or from an
 * asynchronous lookup, and then asks the emotion listener for the downloaded result image paths.
 * Because holders are recycled, each holder keeps the message it currently shows. The member
 * lookup and the path callback both check it and do nothing if they return for a different
 * message.
 */
package com.lanlatix.alrivio.room.chat.adapter

import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as ChatItemViewBinder
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anchorinfo.AnchorInfoListener
import chatlistener.AvatarClickListener
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.frame.ext.CollectionExt
import com.lanlatix.alrivio.emotion.data.EmotionType
import com.lanlatix.alrivio.room.data.RoomMember
import databinding.EmotionResultBinding
import emotion.EmotionListener
import eh.MedalListLister
import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister
import message.ChatMessage
import message.EmotionMessageBody
import app.settings.Result2 as Resource
import roomproto.RoomMemberConverter

/**
 * Holders are inner classes, so every holder created by this binder shares these listener
 * instances.
 */
class EmotionResultViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoLister,
    val anchorInfoListener: AnchorInfoListener,
    val emotionListener: EmotionListener,
    val memberRoomRoleLister: MemberRoomRoleLister,
    val medalListener: MedalListLister,
) : ChatItemViewBinder<ChatMessage, EmotionResultViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: EmotionResultBinding) : BaseViewHolder<EmotionResultBinding>(binding) {

        /**
         * Set at the start of each bind, even for messages that are not emotions, so callbacks
         * started for an earlier message compare unequal and are discarded.
         */
        private var currentMessage: ChatMessage? = null

        init {
            // Registered once per holder. The lambda reads currentMessage when tapped, so it
            // reports the sender of the message bound now and does nothing before the first bind.
            binding.memberInfoView.avatarClick = {
                currentMessage?.let { l.onAvatarClick(it.sendUid) }
            }
        }

        /**
         * Called only after a successful, non-empty download for a type that is not a slot
         * machine, and only the first path is used.
         */
        private fun showSingleImage(imagePath: String) {
            binding.loadingView.visibility = View.GONE
            binding.ivEmotionResult.visibility = View.VISIBLE
            binding.ivEmotionResult.setImageURI(Uri.parse(imagePath))
        }

        // Slot machine results need three images; fewer are ignored.
        private fun showImageList(pathList: List<String>) {
            if (pathList.size < 3) return
            // Destructuring takes the first three paths, and any beyond the third are not shown.
            val (path1, path2, path3) = pathList
            binding.slotResultLayout.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
            binding.ivSlotResult1.setImageURI(Uri.parse(path1))
            binding.ivSlotResult2.setImageURI(Uri.parse(path2))
            binding.ivSlotResult3.setImageURI(Uri.parse(path3))
        }

        fun bind(item: ChatMessage) {
            currentMessage = item
            val emotionBody = item.content as? EmotionMessageBody ?: return
            // Falls back to a lookup by uid when the message carries no sender info; a result that
            // arrives after the holder is rebound is dropped.
            val senderMember = item.memberData?.run { RoomMemberConverter.toRoomMember(this) }
            val senderUid = item.sendUid
            if (senderMember == null) {
                memberInfoLister.getMemberInfo(senderUid) { member ->
                    if (currentMessage === item) updateMemberInfo(member)
                }
            } else {
                updateMemberInfo(senderMember)
            }


            // The role comes back directly from the listener by uid, so it is set even while the
            // member lookup above is still pending.
            binding.memberInfoView.updateRoomRole(memberRoomRoleLister.getMemberRole(senderUid))

            // Reset before requesting paths so a recycled holder never shows the previous
            // message's image. The loading view stays visible if the request does not succeed or
            // returns an empty list.
            binding.loadingView.visibility = View.VISIBLE
            binding.slotResultLayout.visibility = View.GONE
            binding.ivEmotionResult.visibility = View.GONE
            val btnType = emotionBody.btnType
            val specialBtnId = emotionBody.specialBtnId
            val position = emotionBody.position
            emotionListener.getAndDownloadEmotionResultPath(btnType, specialBtnId, position) {
                if (currentMessage !== item) return@getAndDownloadEmotionResultPath
                when (it) {
                    is Resource.Success -> {
                        val filePathList = it.data
                        if (filePathList.isNotEmpty()) {
                            // Both slot machine types get the three-image layout, and every other
                            // type shows a single image.
                            if (emotionBody.btnType == EmotionType.SLOT_MACHINE.value || emotionBody.btnType == EmotionType.SLOT_MACHINE2.value) {
                                showImageList(filePathList)
                            } else {
                                showSingleImage(filePathList[0])
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Shared by the embedded-member path and the lookup path. The member may be null, in which
         * case the medal request uses vip level 0 and an empty medal list.
         */
        private fun updateMemberInfo(member: RoomMember?) {
            binding.memberInfoView.updateMemberInfo(member)
            anchorInfoListener.checkIsAnchor { isAnchor ->
                binding.memberInfoView.updateHighPotential(isAnchor, member)
            }
            val medalItems = member?.medalItems
            // Medals already on the member are shown directly, capped at three by safeSubList.
            // Otherwise the list is requested from the medal listener, and a null or empty reply
            // passes null to the view.
            if (!medalItems.isNullOrEmpty()) {
                binding.memberInfoView.updateSimpleMedals(CollectionExt.safeSubList(medalItems, 0, 3))
            } else {
                medalListener.getMedalList(member?.vipLevel ?: 0, member?.medals ?: emptyList()) {
                    binding.memberInfoView.updateMedals(
                        if (it.isNullOrEmpty()) {
                            null
                        } else CollectionExt.safeSubList(it, 0, 3)
                    )
                }
            }
            setContentBg(binding.clEmotionResult, member)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = EmotionResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bind(item)
    }
}

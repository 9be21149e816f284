/*
 * Binds one moment post into a list item. It sets the divider, the author header with an optional
 * avatar frame, the visibility icon, time, text, photos, the follow button, like and comment
 * counts, the liked-by list and up to two replies. onBindViewHolder fills every view from the
 * MomentDetailItem and sends clicks to IMomentCallBack, IMomentDetailListener or Router. Async
 * results for the avatar frame, follow state and follow action come back as lambdas that write
 * into the holder's views. Holders are reused, so each view is set in both branches of its
 * condition on every bind.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.data.MomentVisibleRange
import com.lanlatix.alrivio.moment.widget.ExpandTopicReplyLayout
import com.lanlatix.alrivio.moment.widget.MomentLikeTextView
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import app.settings.Result2 as Resource
import replytext.ReplyFormatter
import userinfo.IUserInfoListener
import momentcallback.IMomentCallBack
import momentcallback.IMomentDetailListener
import momentutil.MomentUtils
import momentdata.MomentDetailItem
import momentdata.MomentReply
import ad.TopicUtils
import databinding.MomentItemBinding
import viewutil.ViewVisibilityUtils

/**
 * displayMode 1 forces the follow button visible. Mode 2 makes it invisible and ignores
 * follow-state results. Any other value leaves the button to bindUserInfo and the follow-state
 * callback.
 */
class MomentItemViewBinder(
    private val displayMode: Int,
    private val iMomentCallBack: IMomentCallBack,
    private val iMomentDetailListener: IMomentDetailListener,
    private val userInfoListener: IUserInfoListener,
) : BaseItemBinder<MomentDetailItem, BaseViewHolder<MomentItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<MomentItemBinding> {
        return BaseViewHolder(
            MomentItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<MomentItemBinding>, item: MomentDetailItem) {

        if (holder.bindingAdapterPosition == 0) {
            // 第一条朋友圈帖子不显示分割线
            ViewVisibilityUtils.setInvisible(holder.binding.sLine)
        } else {
            ViewVisibilityUtils.setVisible(holder.binding.sLine)
        }

        //Item Click
        holder.binding.root.setOnClickListener {

            // The listener captures the item from this bind, and the next bind of the holder
            // replaces the listener.
            iMomentDetailListener.onGoToDetail(item)
        }

        //Like list Click
        holder.binding.likeText.setOnLikeClickListener(object : MomentLikeTextView.LikeClickListener {
            override fun onLikeClick(uid: Long?) {

                // uid is nullable here and is passed to the route unchanged.
                Router.build(holder.itemView.context, "/userProfile")
                    .extra("extra_uid", uid)
                    .start()
            }
        })


        //avatar,name
        val user = item.content.user
        holder.binding.ilUser.bindUserInfo(user, item.content.isOffical)
        // Takes the value of the first map entry as a pair. A null user, a null map or an empty
        // map gives a null familySeason, which hides the frame view below.
        val familySeasonData = user?.configType2ConfigInfoMap?.toList()?.firstOrNull()?.second
        val familySeason = familySeasonData?.configValue
        val layoutParams = holder.binding.ilUser.binding.root.layoutParams
        if (!familySeason.isNullOrEmpty()) {
            // Height is changed only in this branch. Otherwise the params keep whatever height the
            // recycled view already had.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ViewVisibilityUtils.setVisible(holder.binding.ilUser.binding.sivAvatarFrame)
        } else {
            ViewVisibilityUtils.setInvisible(holder.binding.ilUser.binding.sivAvatarFrame)
        }
        // Assigning the params back is what makes the height change take effect.
        holder.binding.ilUser.binding.root.layoutParams = layoutParams

        // The callback can arrive after this holder has been rebound to another moment, so it
        // writes into the frame view only while the view is still tagged with this item. Failure
        // leaves whatever frame state the visibility check above set.
        holder.binding.ilUser.binding.sivAvatarFrame.tag = item
        // The request is made even when familySeason is null or empty. Only a Success whose data
        // is an AvatarFrameDecor reaches bindAvatarFrame.
        userInfoListener.getAvatarFrame(item.content.uid, familySeason) { result ->
            if (result is Resource.Success && holder.binding.ilUser.binding.sivAvatarFrame.tag === item) {
                val decor = result.data
                if (decor is AvatarFrameDecor) {
                    bindAvatarFrame(holder.binding.ilUser.binding.sivAvatarFrame, decor)
                }
            } else if (result is Resource.Failure) {

            }
        }

        //time
        if (item.content.visibleRange == MomentVisibleRange.VISIBLE_TO_FRIEND.value && item.content.uid == ProfileManager.getMyUid())  {
            ViewVisibilityUtils.setVisible(holder.binding.ilLikeComment.ivSee)
        } else {
            ViewVisibilityUtils.setInvisible(holder.binding.ilLikeComment.ivSee)
        }
        holder.binding.ilLikeComment.tvTime.text = MomentUtils.formatTime(item.content.createTime)

            // A null content, null text or whitespace-only text hides the view. setContent is
            // skipped, so the old text remains but is not shown.
            if (item.content.content?.text.isNullOrBlank()) {
            ViewVisibilityUtils.setInvisible(holder.binding.elContent)
        } else {
            ViewVisibilityUtils.setVisible(holder.binding.elContent)
            holder.binding.elContent.setContent(item.content.content?.text)
        }
        if (item.content.content?.photos.isNullOrEmpty()){
            ViewVisibilityUtils.setInvisible(holder.binding.nivPhoto)
        } else {
            // Photos are set before the view is made visible, so the grid appears with this item's
            // photos.
            holder.binding.nivPhoto.setPhotoInfo(item.content.content?.photos)
            ViewVisibilityUtils.setVisible(holder.binding.nivPhoto)
        }
        // Modes other than 1 and 2 leave the follow button as bindUserInfo set it. The
        // follow-state callback below may then hide it again in any mode but 2.
        if (displayMode == 1) {
            holder.binding.ilUser.binding.tvFollow.visibility = View.VISIBLE
        } else if (displayMode == 2) {
            holder.binding.ilUser.binding.tvFollow.visibility = View.INVISIBLE
        }
        //关注按钮
        iMomentCallBack.getFollowState(item.content.uid) { isFollow ->
            if (displayMode != 2) updateFollowButton(isFollow, item.content.uid, holder)
        }

        //点击按钮
        holder.binding.ilUser.binding.tvFollow.setOnClickListener {
            // A click always asks to follow, never to unfollow. A true result removes the button
            // with GONE, and false shows it again.
            val status = true
            //设置关注状态
            iMomentCallBack.onUserFollow(item.content.uid, status) { isFollow ->
                if (isFollow) {
                    ViewVisibilityUtils.setGone(holder.binding.ilUser.binding.tvFollow)
                } else {
                    ViewVisibilityUtils.setVisible(holder.binding.ilUser.binding.tvFollow)
                }
            }
        }

        //点赞
        if (item.isLike) {
            holder.binding.ilLikeComment.ivLike.setImageResource(R.drawable.moment_item_like_pre_ic)
        } else {
            holder.binding.ilLikeComment.ivLike.setImageResource(R.drawable.moment_item_like_nor_ic)
        }
        // Counts are shown as plain numbers, e.g. 0 shows "0".
        holder.binding.ilLikeComment.tvLikeCount.text = item.likeCount.toString()
        holder.binding.ilLikeComment.tvCommentCount.text = item.commentCount.toString()
        // 图片列表的触摸事件交给整个条目处理
        holder.binding.nivPhoto.binding.recyclerView.setOnTouchListener { v, event -> holder.itemView.onTouchEvent(event) }
        //点击右上角
        holder.binding.ilUser.binding.ivOperation.setOnClickListener {
            // Position is read at click time, so it follows moves in the adapter. It can be
            // RecyclerView.NO_POSITION (-1) if the item was removed.
            iMomentCallBack.onMomentOperation(holder.bindingAdapterPosition, item)
        }
        //评论
        holder.binding.ilLikeComment.llComment.setOnClickListener {
            // Comments on the post use target uid 0 and the author's name, with no replyId, unlike
            // ReplyClickListener.onContentClick.
            iMomentCallBack.onMomentAddComment(
                holder.bindingAdapterPosition,
                item.content.topicId,
                0,
                item.content.user?.name
            )
        }

        //点赞列表
        val likeUserList = item.likeUsers
        holder.binding.likeText.setContent(likeUserList, item.likeCount)
        //点赞
        holder.binding.ilLikeComment.llLike.setOnClickListener {
            // Sends the opposite of the liked state from this bind. The item is not changed here,
            // so the icon and count update only when the item is rebound.
            iMomentCallBack.onMomentAddLike(holder.bindingAdapterPosition, item.content.topicId, !item.isLike)
        }

        //回复
        bindReplyList(holder, item)
    }

    /**
     * One instance is made for each bound reply. It holds the holder rather than a position, so
     * onContentClick reads the current adapter position when tapped.
     */
    private class ReplyClickListener(
        private val layout: ExpandTopicReplyLayout,
        private val item: MomentDetailItem,
        private val callback: IMomentCallBack,
        private val holder: BaseViewHolder<MomentItemBinding>,
        private val reply: MomentReply
    ) : ExpandTopicReplyLayout.FamilyService {
        /**
         * Both the replier and the target name open the same profile route with the tapped uid.
         */
        override fun onTargetClick(uid: Long) {
            Router.build(layout.context, "/userProfile").withLong("extra_uid", uid).start()
        }

        override fun onReplyClick(uid: Long) {
            Router.build(layout.context, "/userProfile").withLong("extra_uid", uid).start()
        }

        override fun onContentClick() {
            // A reply without userInfo is answered with uid 0 and a null name.
            callback.onMomentAddComment(
                holder.bindingAdapterPosition,
                item.content.topicId,
                reply.userInfo?.uid ?: 0,
                reply.userInfo?.name,
                reply.replyId
            )
        }

        override fun onExpandClick() {
            Router.build(layout.context, "/moment_detail")
                .withLong("extra_topic_id", item.content.topicId)
                .withLong("extra_topic_uid", item.content.uid)
                .start()
        }

        override fun onContentLongClick() {
            callback.onLongCallback(layout, reply, item.content)
        }
    }

    private fun bindReplyList(holder: BaseViewHolder<MomentItemBinding>, item: MomentDetailItem) {
        // A null replyList becomes an empty copy, so the steps below never see null.
        val replyList = item.replyList?.toMutableList() ?: mutableListOf()
        // With 5 replies this keeps indices 3 and 4, the last two. Lists of 2 or fewer are kept
        // whole.
        val topReplyList =
            if (replyList.size > 2) replyList.subList(replyList.size - 2, replyList.size) else replyList
        // This matches the emptiness of topReplyList, so clReply is hidden exactly when both reply
        // views are.
        if (replyList.isEmpty()) {
            ViewVisibilityUtils.setInvisible(holder.binding.clReply)
        } else {
            ViewVisibilityUtils.setVisible(holder.binding.clReply)
        }
        if (topReplyList.isNotEmpty()) {
            if (topReplyList.size > 1) {
                ViewVisibilityUtils.setVisible(holder.binding.tvReply1)
                ViewVisibilityUtils.setVisible(holder.binding.tvReply2)
                // topReplyList[0] is the older of the two, so it fills the upper view.
                bindReply(holder, holder.binding.tvReply1, item, topReplyList[0], iMomentCallBack)
                bindReply(holder, holder.binding.tvReply2, item, topReplyList[1], iMomentCallBack)
            } else {
                ViewVisibilityUtils.setVisible(holder.binding.tvReply1)
                ViewVisibilityUtils.setInvisible(holder.binding.tvReply2)
                bindReply(holder, holder.binding.tvReply1, item, topReplyList[0], iMomentCallBack)
            }
        } else {
            ViewVisibilityUtils.setInvisible(holder.binding.tvReply1)
            ViewVisibilityUtils.setInvisible(holder.binding.tvReply2)
        }
    }

    private fun bindReply(
        holder: BaseViewHolder<MomentItemBinding>,
        layout: ExpandTopicReplyLayout,
        item: MomentDetailItem,
        reply: MomentReply,
        callback: IMomentCallBack
    ) {
        // The plain prefix is used when someone replies to themselves or to the post author. For
        // example, A replying to the author shows only A's name, and A replying to B uses the
        // reply-to form. Two null uids compare equal, so a reply with neither user also takes the
        // plain prefix with an empty name.
        var content: String = if ((reply.userInfo?.uid == reply.toUserInfo?.uid) || (reply.toUserInfo?.uid == item.content.uid) ) {
            ReplyFormatter.buildReplyPrefix(reply.userInfo?.name ?: "")
        } else {
            ReplyFormatter.buildReplyToPrefix(reply.userInfo, reply.toUserInfo)
        }
        content += reply.content.text
        // Both uids go to the layout alongside the text, so it can tell which name the user
        // tapped.
        layout.setContent(content, reply.userInfo?.uid, reply.toUserInfo?.uid)
        layout.setOnReplyClickListener(ReplyClickListener(layout, item, callback, holder, reply))
    }

    /**
     * 设置头像框
     */
    private fun bindAvatarFrame(view: ScaleSVGAImageView, avatarFrame: AvatarFrameDecor?) {
        // A missing entity removes the view with GONE, while a missing frame value on bind uses
        // INVISIBLE.
        if (avatarFrame == null || avatarFrame.svgaVideoEntity == null) {
            ViewVisibilityUtils.setGone(view)
        } else {
            ViewVisibilityUtils.setVisible(view)
            view.setVideoScaled(avatarFrame.svgaVideoEntity, avatarFrame.svgaDynamicEntity, avatarFrame.scale)
        }
    }
    private fun updateFollowButton(
        isFollow:Boolean,
        uid:Long,
        holder:BaseViewHolder<MomentItemBinding>){
        val followBtn = holder.binding.ilUser.binding.tvFollow
        //是自己/已关注都不显示
        if(isFollow || TopicUtils.isSelf(uid)){
            ViewVisibilityUtils.setGone(followBtn)
        }else{
            ViewVisibilityUtils.setVisible(followBtn)
        }

    }
}

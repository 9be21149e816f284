/*
 * Binds one moment detail entry into its list row: author header, avatar frame animation, text,
 * time, photos and follow button. Binding starts two asynchronous callbacks, one for the avatar
 * frame and one for the follow state, and each writes into the holder's views when it returns. The
 * follow button hides when either the reported flag or the cached follow lookup says the author is
 * followed.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.decorate.data.AvatarFrameDecor
import app.settings.Result2 as Resource
import databinding.MomentDetailItemBinding
import momentcallback.IMomentCallBack as MomentCallback
import momentdata.MomentDetailItem
import follow.FollowUtil.isFollowed as isFollowing
import momentutil.MomentUtils
import userinfo.IUserInfoListener as FamilySeasonStarsListener
import viewutil.gone
import viewutil.invisible
import viewutil.visible

class MomentDetailItemViewBinder(
    private val callBack: MomentCallback,
    private val userInfoListener: FamilySeasonStarsListener
) : BaseItemBinder<MomentDetailItem, BaseViewHolder<MomentDetailItemBinding>>() {
    override fun onBindViewHolder(holder: BaseViewHolder<MomentDetailItemBinding>, item: MomentDetailItem) {
        holder.binding.ilUser.binding.ivAvatar.setOnClickListener {
            Router.build(holder.itemView.context, "/userProfile")
                .withLong("extra_uid", item.content.uid)
                .start()
        }
        // Passes the value of the first entry in the user's config map, or null if the user, map
        // or entry is missing. The frame plays only when a success carries an AvatarFrameDecor.
        userInfoListener.getAvatarFrame(
            item.content.uid,
            item.content.user?.configType2ConfigInfoMap?.entries?.firstOrNull()?.value?.configValue
        ) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    if (data is AvatarFrameDecor) {
                        playAvatarFrame(holder.binding.ilUser.binding.sivAvatarFrame, data)
                    }
                }
                is Resource.Failure -> {
                }
            }
        }
        // Only empty text hides the block. Null content or null text makes the comparison false,
        // so the block stays visible.
        if (item.content.content?.text?.isEmpty() == true) {
            holder.binding.elContent.gone()
        } else {
            holder.binding.elContent.visible()
        }
        // Invisible rather than gone, so the operation button still keeps its space in the header.
        holder.binding.ilUser.binding.ivOperation.invisible()
        holder.binding.ilUser.bindUserInfo(item.content.user, item.content.isOffical)
        holder.binding.elContent.setContent(item.content.content?.text)
        holder.binding.tvTime.text = MomentUtils.formatTime(item.content.createTime)
        holder.binding.photoView.setPhotoInfo(item.content.content?.photos)
        holder.binding.ilUser.binding.tvFollow.setOnClickListener {
            // Passes true to request a follow, then refreshes the button from the result the
            // callback reports.
            callBack.onUserFollow(item.content.uid, true) {
                updateFollowButton(item, it, holder)
            }
        }
        callBack.getFollowState(item.content.uid) {
            updateFollowButton(item, it, holder)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<MomentDetailItemBinding> {
        val binding = MomentDetailItemBinding.inflate(inflater, parent, false)
        return BaseViewHolder(binding)
    }

    private fun playAvatarFrame(view: ScaleSVGAImageView, frame: AvatarFrameDecor?) {
        // A null frame, or one without a video entity, hides the view and skips playback.
        if (frame?.svgaVideoEntity == null) {
            view.invisible()
            return
        } else {
            view.visible()
        }
        view.setVideoScaled(frame.svgaVideoEntity, frame.svgaDynamicEntity, frame.scale)
    }

    private fun updateFollowButton(
        item: MomentDetailItem,
        isFollow: Boolean,
        holder: BaseViewHolder<MomentDetailItemBinding>
    ) {
        // The lookup returns a nullable flag, so only an explicit true counts. For example,
        // isFollow false with a null lookup shows the button.
        if (isFollow || isFollowing(item.content.uid) == true)
            holder.binding.ilUser.binding.tvFollow.invisible()
        else
            holder.binding.ilUser.binding.tvFollow.visible()
    }
}

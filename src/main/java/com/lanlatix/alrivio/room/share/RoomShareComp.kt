/*
 * Connects the room's share button to link generation and sharing. On create, and again on every
 * new intent, it asks the share view model for a short link to the current room's deep link and
 * caches it, but only if the user is still in that room when the reply arrives. A click either
 * shares straight to the channel the button is currently showing (Facebook or WhatsApp), fetching
 * a link first if none is cached, or opens a share dialog with the system share sheet as fallback.
 * A single ShareCallback handles every outcome: it hides loading and shows toasts, and on success
 * it also credits the share.
 */
package com.lanlatix.alrivio.room.share

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.share.data.ShareLinkSource
import share.ShareViewModel as IShareViewModel
import app.settings.Result2 as Resource
import common.createLazy
import toast.ToastUtil
import share.ShareDialogBuilder

class RoomShareComp(
    lifecycleOwner: LifecycleOwner,
    private val shareButton: RoomShareImageView
) : ViewComponent(lifecycleOwner) {

    /**
     * Cached short link for the current room. It is null until loadShareLink's reply arrives and
     * is cleared on every new intent.
     */
    private var shareLink: String? = null

    /**
     * The view model may be null; every use goes through a safe call, so without it no link is
     * requested.
     */
    private val shareViewModel: IShareViewModel? by createLazy {
        ShareModule.obtainShareViewModel(viewModelStoreOwner)
    }

    /**
     * Shared by direct channel shares, the dialog and the system sheet. Every outcome hides the
     * loading indicator that a direct share may have shown.
     */
    private val shareListener = object : ShareCallback {
        override fun onShareCanceled() {
            val activity = activity as? BaseActivity
            activity?.hideLoading()
        }

        override fun onShareSuccess(channel: ShareChannel) {
            val activity = activity as? BaseActivity
            activity?.hideLoading()
            // Only a successful share credits the user through LevelModule and shows the thank-you
            // toast.
            LevelModule.onShareRoom()
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_thanks_share))
        }

        override fun onShareFailed(channel: ShareChannel, resultCode: Int) {
            val activity = activity as? BaseActivity
            activity?.hideLoading()
            // 1: the target app is not installed
            if (resultCode == 1) {
                ToastUtil.show(
                    ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.common_no_install,
                        ShareChannelHelper.channelAppName(channel)
                    )
                )
            }
        }
    }

    private fun bindShareClick() {
        shareButton.setOnClickListener { onShareClicked(it) }
    }

    private fun onShareClicked(view: View) {
        doShare()
    }

    override fun onCreate() {
        super.onCreate()
        bindShareClick()
        loadShareLink()
    }

    /**
     * A new intent may bring the user into a different room, so the old link is dropped before a
     * fresh one is requested.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shareLink = null
        loadShareLink()
    }

    private fun doShare() {
        val activity = activity ?: return
        // The click does nothing without room info, an activity or a current user.
        val roomInfo = getRoomService().getJoinController().channelInfo ?: return
        val channel = shareButton.currentChannel
        val shareImageUrl = roomInfo.roomCoverUrl
        val roomId = roomInfo.roomId
        val user = ProfileManager.currentUserInfo() ?: return
        val inviterShortId = user.shortId
        // Builds the landing link for this room and inviter. For example, room 123 and inviter
        // short id 456 give the "/room" deep link followed by ?room_id=123&inviter_sid=456.
        val landingUri = Uri.parse(Router.getDeepLink("/room"))
            .buildUpon()
            .appendQueryParameter("room_id", roomId.toString())
            .appendQueryParameter("inviter_sid", inviterShortId.toString())
            .build()
            .toString()
        // Snapshot of the cache, which is still null if loadShareLink has not finished or failed.
        val longUrl = shareLink
        
        if (channel != null) {
            // 直接分享到指定渠道
            (activity as? BaseActivity)?.showLoading()
            // With no cached link, a link is fetched for this click and shared when it arrives; it
            // is not stored in shareLink.
            if (longUrl.isNullOrEmpty()) {
                val result = shareViewModel?.getShareLink(
                    activity = activity,
                    deeplink = landingUri,
                    source = ShareLinkSource.RoomShare.source
                ) ?: return
                // Loading is hidden on any emission. A failed result just ends the flow with no
                // message.
                result.observe(viewLifecycleOwner) { res ->
                    (activity as? BaseActivity)?.hideLoading()
                    if (res is Resource.Success) {
                        shareToChannel(activity, channel, res.data, shareImageUrl)
                    } else {
                        (activity as? BaseActivity)?.hideLoading()
                    }
                }
                return
            }
            // A cached link is shared right away, with no network round trip.
            shareToChannel(activity, channel, longUrl, shareImageUrl)
        } else {
            // 显示分享对话框
            showShareDialog(longUrl, shareImageUrl, landingUri)
        }
    }

    private fun loadShareLink() {
        val roomInfo = getRoomService().getJoinController().channelInfo ?: return
        val roomId = roomInfo.roomId
        val user = ProfileManager.currentUserInfo() ?: return
        val inviterShortId = user.shortId
        val activity = activity ?: return
        val landingUri = Uri.parse(Router.getDeepLink("/room"))
            .buildUpon()
            .appendQueryParameter("room_id", roomId.toString())
            .appendQueryParameter("inviter_sid", inviterShortId.toString())
            .build()
            .toString()
        shareViewModel?.getShareLink(
            activity = activity,
            deeplink = landingUri,
            source = ShareLinkSource.RoomShare.source
        ) ?.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success && getRoomService().getJoinController().channelInfo?.roomId == roomId) {
                shareLink = res.data
            }
        }
    }

    /**
     * Facebook gets the link as plain text. WhatsApp gets the room cover image plus the
     * description and link on separate lines, and loading is shown again until the callback hides
     * it. Every other channel is ignored.
     */
    private fun shareToChannel(activity: FragmentActivity, channel: ShareChannel, shareUrl: String, shareImageUrl: String) {
        when (channel) {
            ShareChannel.FB -> {
                getShareManager().shareText(activity, ShareChannel.FB, shareUrl, shareListener)
            }
            ShareChannel.WHATSAPP -> {
                (activity as? BaseActivity)?.showLoading()
                getShareManager().shareImageText(activity, ShareChannel.WHATSAPP, shareImageUrl, "${ResourceUtils.getString(R.string.room_share_desc)}\n${shareUrl}", shareListener)
            }
            else -> {}
        }
    }

    private fun showShareDialog(shareUrl: String?, shareImageUrl: String, landingUri: String) {
        // The link may still be null here, so the dialog also receives the landing deep link and
        // the link source.
        val dialog = ShareDialogBuilder()
            .setImageUrl(shareImageUrl)
            .setText(ResourceUtils.getString(R.string.room_share_desc))
            .setShareCallback(shareListener)
            .setLink(shareUrl)
            .setDeeplink(landingUri)
            .setSource(ShareLinkSource.RoomShare.source)
            .show()
        if (dialog != null) {
            dialog.showDialog(fragmentManager)
            return
        }
        // No share dialog is registered: the system share sheet gets the description and the
        // link (the landing URL while no short link has been made).
        val activity = activity ?: return
        getShareManager().shareText(activity, ShareChannel.SYSTEM, "${ResourceUtils.getString(R.string.room_share_desc)}\n${shareUrl ?: landingUri}", shareListener)
    }
}

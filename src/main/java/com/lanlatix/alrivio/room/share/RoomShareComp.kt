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
import com.lanlatix.frame.share.ShareListener
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.share.ShareChannelHelper
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.share.viewmodel.IShareViewModel
import app.settings.Result2 as Resource
import core.createLazy
import toast.ToastUtil
import ui.ShareDialogBuilder

class RoomShareComp(
    lifecycleOwner: LifecycleOwner,
    private val shareButton: RoomShareImageView
) : ViewComponent(lifecycleOwner) {

    /**
     * Short link fetched ahead of time; stays null until the request succeeds, in which case
     * doShare builds one on demand.
     */
    private var shareLink: String? = null

    private val shareViewModel: IShareViewModel? by createLazy {
        ShareChannelHelper.createShareViewModel(viewModelStoreOwner())
    }

    private val shareListener = object : ShareListener {
        override fun onDismiss() {
            val activity = currentActivity() as? BaseActivity
            activity?.hideLoading()
        }

        override fun onShareSuccess() {
            val activity = currentActivity() as? BaseActivity
            activity?.hideLoading()
            LevelManager.reportShare()
            ToastUtil.show(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_thanks_share))
        }

        override fun onShareFailed(channel: ShareChannel, resultCode: Int) {
            val activity = currentActivity() as? BaseActivity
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

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The room may change with a new intent, so the cached link is refreshed.
        loadShareLink()
    }

    private fun doShare() {
        val activity = currentActivity() ?: return
        val roomInfo = getRoomService().roomController().currentRoomInfo() ?: return
        // Non-null only while the button is showing a channel icon; it then shares straight to
        // that channel instead of opening the dialog.
        val channel = shareButton.currentChannel
        val shareImageUrl = roomInfo.coverUrl() ?: return
        val roomId = roomInfo.roomId()
        val user = ProfileManager.currentUserInfo() ?: return
        val inviterShortId = user.shortId
        // Landing link carries the room id and the sharer's short id so the receiver opens this
        // room credited to the inviter.
        val landingUri = Uri.parse(Router.getDeepLink("/room"))
            .buildUpon()
            .appendQueryParameter("room_id", roomId.toString())
            .appendQueryParameter("inviter_sid", inviterShortId.toString())
            .build()
            .toString()
        // Copied once so the value checked and the value used cannot differ if loadShareLink
        // completes meanwhile.
        val longUrl = shareLink
        
        if (channel != null) {
            // 直接分享到指定渠道
            (activity as? BaseActivity)?.showLoading()
            // No cached link yet: create one now and share when it arrives, keeping the loading
            // indicator up until then.
            if (longUrl.isNullOrEmpty()) {
                val result = shareViewModel?.createShareLink(
                    activity = activity,
                    longUrl = landingUri,
                    place = ShareLinkSource.RoomShare.source
                ) ?: return
                result.observe(viewLifecycleOwner()) { res ->
                    (activity as? BaseActivity)?.hideLoading()
                    if (res is Resource.Success) {
                        shareToChannel(activity, channel, res.data, shareImageUrl)
                    } else {
                        (activity as? BaseActivity)?.hideLoading()
                    }
                }
                // Returns here because sharing continues inside the observer.
                return
            }
            shareToChannel(activity, channel, longUrl, shareImageUrl)
        } else {
            // 显示分享对话框
            showShareDialog(longUrl, shareImageUrl, landingUri)
        }
    }

    private fun loadShareLink() {
        val roomInfo = getRoomService().roomController().currentRoomInfo() ?: return
        val roomId = roomInfo.roomId()
        val user = ProfileManager.currentUserInfo() ?: return
        val inviterShortId = user.shortId
        val activity = currentActivity() ?: return
        val landingUri = Uri.parse(Router.getDeepLink("/room"))
            .buildUpon()
            .appendQueryParameter("room_id", roomId.toString())
            .appendQueryParameter("inviter_sid", inviterShortId.toString())
            .build()
            .toString()
        // Result is only cached; a failure leaves shareLink unchanged and doShare retries on
        // click.
        shareViewModel?.createShareLink(
            activity = activity,
            longUrl = landingUri,
            place = ShareLinkSource.RoomShare.source
        ) ?.observe(viewLifecycleOwner()) { res ->
            if (res is Resource.Success) {
                shareLink = res.data
            }
        }
    }

    private fun shareToChannel(activity: FragmentActivity, channel: ShareChannel, shareUrl: String, shareImageUrl: String) {
        // Only FB and WHATSAPP are handled, matching the channels the button can show; others do
        // nothing.
        when (channel) {
            ShareChannel.FB -> {
                getShareManager().shareLink(activity, ShareChannel.FB, shareUrl, shareListener)
            }
            ShareChannel.WHATSAPP -> {
                (activity as? BaseActivity)?.showLoading()
                // WhatsApp gets the cover image with description and link on separate lines.
                getShareManager().shareImageAndText(activity, ShareChannel.WHATSAPP, shareImageUrl, "${ResourceUtils.getString(R.string.room_share_desc)}\n${shareUrl}", shareListener)
            }
            else -> {}
        }
    }

    /**
     * shareUrl may be null; the dialog also receives the landing URL and source, with which it can
     * make a link itself.
     */
    private fun showShareDialog(shareUrl: String?, shareImageUrl: String, landingUri: String) {
        ShareDialogBuilder()
            .imageUrl(shareImageUrl)
            .description(ResourceUtils.getString(R.string.room_share_desc))
            .listener(shareListener)
            .shareLink(shareUrl)
            .landingUrl(landingUri)
            .source(ShareLinkSource.RoomShare.source)
            .build()
            ?.showDialog(fragmentManager())
    }
}

/*
 * Makes the share feature one singleton that callers use directly, under the feature name "share".
 * Each call goes through the service property inherited from BaseDynamicModule. createService
 * builds an implementation whose methods ignore their arguments.
 */
package com.lanlatix.alrivio.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.share.data.ShareChannel
import share.ShareViewModel

/**
 * Each override forwards to service; when that yields the fallback from createService, calls
 * do nothing, return null, an empty name or channel type 0.
 */
object ShareModule : BaseDynamicModule<IShareService>(IShareService::class), IShareService {
    /**
     * This is the feature key that BaseDynamicModule gets from this module.
     */
    override val featureName: String
        get() = "share"

    override fun obtainShareViewModel(owner: ViewModelStoreOwner): ShareViewModel? {
        return service.obtainShareViewModel(owner)
    }

    override fun shareInvitation(activity: FragmentActivity, invitationCode: String) {
        service.shareInvitation(activity, invitationCode)
    }

    override fun hideShareDialog() {
        service.hideShareDialog()
    }

    /**
     * Overrides inherit the interface defaults, so calling ShareModule.showBottomShareDialog()
     * with no arguments forwards five nulls.
     */
    override fun showBottomShareDialog(title: String?, content: String?, url: String?, imageUrl: String?, text: String?) {
        service.showBottomShareDialog(title, content, url, imageUrl, text)
    }

    override fun getChannelName(channel: ShareChannel): String {
        return service.getChannelName(channel)
    }

    override fun getChannelType(channel: ShareChannel): Int {
        return service.getChannelType(channel)
    }

    /**
     * Builds a new anonymous object on each call, so nothing is kept between the instances it
     * returns.
     */
    override fun createService(): IShareService = object : IShareService {
        override fun showBottomShareDialog(
            title: String?,
            content: String?,
            url: String?,
            imageUrl: String?,
            text: String?
        ) {}

        override fun hideShareDialog() {}

        override fun obtainShareViewModel(owner: ViewModelStoreOwner): ShareViewModel? = null

        override fun shareInvitation(activity: FragmentActivity, invitationCode: String) {}

        override fun getChannelName(channel: ShareChannel): String = ""

        override fun getChannelType(channel: ShareChannel): Int {
            return 0
        }

        // This implementation has no nested provider, so its own service is null.
        override val service: IShareService?
            get() = null
    }
}

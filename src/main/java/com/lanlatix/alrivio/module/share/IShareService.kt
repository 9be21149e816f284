/*
 * Declares the share feature's calls: showing or hiding a bottom share dialog, getting a
 * ShareViewModel for an owner, sharing an invitation code, and giving a ShareChannel's name or
 * numeric type.
 */
package com.lanlatix.alrivio.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.share.data.ShareChannel
import share.ShareViewModel

interface IShareService : ServiceProvider<IShareService> {
    /**
     * Every argument defaults to null, so callers pass only the fields they have.
     */
    fun showBottomShareDialog(title: String? = null, content: String? = null, url: String? = null, imageUrl: String? = null, text: String? = null)
    fun hideShareDialog()
    fun obtainShareViewModel(owner: ViewModelStoreOwner): ShareViewModel?
    fun shareInvitation(activity: FragmentActivity, invitationCode: String)

    fun getChannelName(channel: ShareChannel): String

    /**
     * 分享渠道和接口字段的映射
     */
    fun getChannelType(channel: ShareChannel): Int
}

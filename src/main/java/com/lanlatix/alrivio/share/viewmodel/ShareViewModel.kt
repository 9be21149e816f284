/*
 * Provides two share queries as LiveData: a generated share link, and whether the invite rebate
 * entry should show. Each method creates a fresh MutableLiveData2 and returns it at once. A
 * coroutine in viewModelScope later posts the result, so callers must observe it. The HTTP service
 * is built lazily from the app network service on first use.
 */
package com.lanlatix.alrivio.share.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.share.R
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.share.ui.ShareUiUtil
import kotlinx.coroutines.launch
import sharedata.ShareImageUtil
import sharehttp.ShareHttpService
import app.settings.Result2 as Resource2

class ShareViewModel : BaseViewModel(), IShareViewModel, share.ShareViewModel {

    private val shareHttpService by lazy {
        App.instance.networkService.createService(ShareHttpService::class.java)
    }

    override fun getShareLink(activity: Activity, deeplink: String, source: String): LiveData<Resource2<String>> {
        val live = MutableLiveData2<Resource2<String>>()
        viewModelScope.launch {
            // Description, icon and the last integer depend on source. UserInvite gets the rebate
            // invite text, ShareUiUtil icon and 23. ActivityShare gets 58. Any other source gets
            // 4. The title is always the shop title.
            val link = getShareManager().generalShareLink(activity, source, deeplink, ResourceUtils.getString(R.string.share_shop_title),
                if (source == ShareLinkSource.UserInvite.source) ResourceUtils.getString(R.string.share_user_rebate_invite) else ResourceUtils.getString(R.string.share_shop_desc), if (source == ShareLinkSource.UserInvite.source) ShareUiUtil.shareIcon() else ShareImageUtil.defaultIcon(), if (source == ShareLinkSource.UserInvite.source) 23 else if (source == ShareLinkSource.ActivityShare.source){58} else 4
            )
            when (link) {
                is Resource2.Success -> live.postValue(link)
                is Resource2.Failure -> live.postValue(link)
            }
        }
        return live
    }

    override fun isShowInviteRebate(): LiveData<Resource2<Boolean>> {
        val live = MutableLiveData2<Resource2<Boolean>>()
        viewModelScope.launch {
            val info = shareHttpService.inviteRebateInfo()
            // A success whose inner data is null, or whose isShow is false, becomes
            // Success(false); failures pass through unchanged.
            when (info) {
                is Resource2.Success -> live.postValue(Resource2.Success(
                    info.data.data?.isShow() == true
                ))
                is Resource2.Failure -> live.postValue(info)
            }
        }
        return live
    }

}

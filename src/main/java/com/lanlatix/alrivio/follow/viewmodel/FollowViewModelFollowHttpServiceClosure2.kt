package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.App
import followhttp.FollowHttpService

/**
 * This object is a factory that fetches FollowHttpService from the app component on each call.
 */
internal object FollowViewModelFollowHttpServiceClosure2 : () -> FollowHttpService {

    override fun invoke(): FollowHttpService {
        return App.instance.getAppComponent().getService(FollowHttpService::class.java)
    }
}

package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.App
import api.FollowHttpService

/**
 * This object is a factory that fetches FollowHttpService from the app's network service on each call.
 */
internal object FollowViewModelFollowHttpServiceClosure2 : () -> FollowHttpService {

    override fun invoke(): FollowHttpService {
        return App.instance.networkService.createService(FollowHttpService::class.java)
    }
}

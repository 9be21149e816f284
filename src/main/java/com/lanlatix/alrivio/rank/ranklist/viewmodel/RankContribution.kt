package com.lanlatix.alrivio.rank.ranklist.viewmodel

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import app.settings.Result2
import rankapi.ContributionReq
import rankapi.RankHttpService

/**
 * What each user has given in gifts in all, by uid; users the server does not know are missing.
 */
suspend fun ProfileManager.getContributionMap(uids: Set<Long>): Result2<Map<Long, Long>> {
    val service = App.instance.networkService.createService(RankHttpService::class.java)
    return when (val res = service.getContributions(ContributionReq(uids.toList()))) {
        is Result2.Success -> Result2.Success(res.data.data.orEmpty().mapKeys { it.key.toLong() })
        is Result2.Failure -> res
    }
}

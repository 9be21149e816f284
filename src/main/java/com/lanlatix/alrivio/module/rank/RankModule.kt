/*
 * Exposes the rank feature as one singleton that implements IRankService under the feature name
 * "rank", handing getRankViewModel to the service kept by BaseDynamicModule; until the module is
 * loaded its placeholder answers null.
 */
package com.lanlatix.alrivio.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.room.member.RoomMemberSource
import com.lanlatix.frame.base2.BaseDynamicModule

/**
 * 排行榜模块
 */
object RankModule : BaseDynamicModule<IRankService>(IRankService::class), IRankService {

    override val featureName: String
        get() = "rank"

    /**
     * Until the module is loaded there is no view model.
     */
    override fun createService(): IRankService {
        return object : IRankService {
            /**
             * Null, so callers must work without a member source.
             */
            override fun getRankViewModel(owner: ViewModelStoreOwner): RoomMemberSource? = null

            /**
             * The placeholder has no further service behind it.
             */
            override val service: IRankService?
                get() = null
        }
    }

    override fun getRankViewModel(owner: ViewModelStoreOwner): RoomMemberSource? {
        return service.getRankViewModel(owner)
    }
}

package com.lanlatix.alrivio.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import app.room.member.RoomMemberSource
import com.lanlatix.frame.base2.ServiceProvider

/**
 * 排行榜模块
 */
interface IRankService : ServiceProvider<IRankService> {

    /**
     * Null when the module is not available, so callers must handle a missing view model.
     */
    fun getRankViewModel(owner: ViewModelStoreOwner): RoomMemberSource?
}

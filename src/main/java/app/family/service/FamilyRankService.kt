/*
 * Declares family ranking queries: a LiveData stream of TopFamilyRoomNotify and a daily rank fetch
 * by type, whose rankType and size default to null.
 */
package app.family.service

import androidx.lifecycle.LiveData

import app.notify.TopFamilyRoomNotify

import family.FamilyRankRes

import app.settings.Result2

interface FamilyRankService {
    /**
     * 家族房间排行榜
     */
    fun observeRankList(): LiveData<TopFamilyRoomNotify>

    /**
     * 获取家族当天内排行榜
     */
    fun getFamilyDailyRank(
        type: String,
        rankType: Long? = null, // 类型
        size: Int? = null
    ): LiveData<Result2<FamilyRankRes>>
}

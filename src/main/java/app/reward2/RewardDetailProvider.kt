/*
 * Exposes reward details as LiveData holding a Result2 of a list, for callers to observe.
 */
package app.reward2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import app.settings.Result2

interface RewardDetailProvider {

    /**
     * 获取奖励详情
     */
    fun getRewardDetails(): LiveData<Result2<List<RewardDetailData>>>
}

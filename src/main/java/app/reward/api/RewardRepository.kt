package app.reward.api

import app.settings.Result2
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import unnamed.SignInActivityRlt
import unnamed.TreasureChestRewardDataRlt

/**
 * Contract for reward data: the treasure chest reward and the sign-in activity come back as
 * observable TrackedLiveData wrapping Result2, and refreshRewards returns nothing.
 */
interface RewardRepository {
    /**
     * 获取宝箱奖励信息
     */
    fun getTreasureChestReward(): TrackedLiveData<Result2<TreasureChestRewardDataRlt>>

    /**
     * 刷新奖励信息
     */
    fun refreshRewards()

    /**
     * 获取签到活动
     */
    fun getSignInActivity(): TrackedLiveData<Result2<SignInActivityRlt>>
}

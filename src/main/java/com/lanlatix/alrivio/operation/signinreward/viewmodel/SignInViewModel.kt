/*
 * Loads the daily sign-in reward list from a network API, marks which entry counts as today and
 * flags the last entry as the big gift, then posts the outcome to rewardsResultLiveData. The
 * fetched list is kept in dailySignInRewards and reused by signIn, which on a true server reply
 * marks the first unsigned entry as today and returns that same list. Both paths push to
 * signInLiveData, so getDailySignInRewards should run first; otherwise signIn works on an empty
 * list. A stored display timestamp is read and written through SignInRewardLocalService.
 */
package com.lanlatix.alrivio.operation.signinreward.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.operation.signinreward.data.SignInStatus
import com.lanlatix.alrivio.operation.signinreward.datasource.local.SignInRewardLocalService
import kotlinx.coroutines.launch
import app.log2.logi
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInRewardApi
import rewarddata.DailySignInRewardsPayload
import app.settings.Result2 as Resource2
import com.lanlatix.frame.base.CommonDataNullError as ResourceError

class SignInViewModel : BaseViewModel(), ISignInViewModel {

    /**
     * Created on first use, so no service exists until a request is made.
     */
    private val signInRewardHttpService: SignInRewardApi by lazy {
        App.instance.networkService.createService(SignInRewardApi::class.java)
    }

    //缓存的每日签到奖励数据
    private var dailySignInRewards: List<DailySignInRewardsInfo> = listOf()

    val signInLiveData: LiveData<Boolean> = MutableLiveData()

    override val rewardsResultLiveData: EventLiveData<Resource2<DailySignInRewardsPayload>> = EventLiveDataImpl()

    override fun getDailySignInRewards() {
        scope().launch {
            val result = signInRewardHttpService.loadDailySignInRewards()
            logi("tag_operation_sign_in_reward", "getDailySignInRewards", result)
            emit2(rewardsResultLiveData, when (result) {
                is Resource2.Success -> {
                    // A null inner payload throws here instead of becoming a Failure.
                    val data = result.data.data!!
                    dailySignInRewards = data.rewards
                    //今天已签到则最后一个已签到项为今天，否则第一个未签到项为今天
                    if (data.todaySigned) {
                        // Example: statuses [signed, signed, unsigned] with todaySigned true mark
                        // index 1; with todaySigned false, index 2 (first unsigned) is marked
                        // instead.
                        val findLast = dailySignInRewards.findLast { it.status == SignInStatus.SIGNED_IN.status }
                        findLast?.today = true
                    } else {
                        val find = dailySignInRewards.find {
                            it.status == SignInStatus.UN_SIGNE_IN.status
                        }
                        find?.today = true
                    }
                    //标记最后一个礼包为大礼包
                    dailySignInRewards.findLast {
                        true
                    }?.bigSurprise = true
                    // Posted before the rewards result so observers see the signed state when the
                    // list arrives.
                    emit2(signInLiveData, data.todaySigned)
                    Resource2.Success(data)
                }
                is Resource2.Failure -> result
            })
        }
    }

    override fun getLocalSignInTime(): Long {
        return SignInRewardLocalService.lastShowRewardTime
    }

    fun setLocalSignInTime(time: Long) {
        SignInRewardLocalService.lastShowRewardTime = time
    }

    /**
     * Each call returns a new LiveData that receives exactly one value when the request ends.
     */
    fun signIn(): LiveData<Resource2<List<DailySignInRewardsInfo>>> {
        val result = MutableLiveData2<Resource2<List<DailySignInRewardsInfo>>>()
        scope().launch {
            val data = signInRewardHttpService.signIn()
            logi("tag_operation_sign_in_reward", "signIn", data)
            emit2(result, when (data) {
                is Resource2.Success -> {
                    // Only a body of true counts as success; false or null becomes a Failure with
                    // an empty error.
                    if (data.data.data == true) {
                        // Entry statuses are not changed locally, so this picks the same entry the
                        // fetch already marked when today was unsigned.
                        val find = dailySignInRewards.find { it.status == SignInStatus.UN_SIGNE_IN.status }
                        find?.today = true
                        emit2(signInLiveData, true)
                        Resource2.Success(dailySignInRewards)
                    } else {
                        Resource2.Failure(ResourceError())
                    }
                }
                is Resource2.Failure -> data
            })
        }
        return result
    }
}

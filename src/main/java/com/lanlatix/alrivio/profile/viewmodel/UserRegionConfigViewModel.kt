/*
 * Exposes the user's region configuration as LiveData. The call returns an empty LiveData at once,
 * and a coroutine on the view model's scope later fills it with the result of the profile
 * manager's getUserRegionConfig.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.manager.profileManager
import kotlinx.coroutines.launch
import profiledata.RegionConfigInfo

/**
 * 获取用户归属地配置
 */
class UserRegionConfigViewModel : BaseViewModel(), UserRegionConfigViewModel2 {

    override fun getUserRegionConfig(): LiveData<RegionConfigInfo?> {
        val liveData = MutableLiveData2<RegionConfigInfo?>()
        scope().launch {
            emit2(liveData, profileManager().getUserRegionConfig())
        }
        return liveData
    }
}

package com.lanlatix.alrivio.family.viewmodel.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.manager.FamilyChangeListener
import com.lanlatix.alrivio.family.manager.getFamilyManager
import activitydata.ActivityListResult
import familyapi.IFamilyInfoViewModel
import familydata.FamilyConfig
import familydata.FamilyInfo
import familydata.MemberMoreItem
import familyerror.ErrorMapper
import familyhttp.FamilyHttpService
import kotlinx.coroutines.launch
import protocol.FamilyNotify
import protocol.RoomCardItem
import protocol.RoomListItem
import app.settings.Result2 as Resource

class FamilyInfoViewModel : BaseViewModel(), IFamilyInfoViewModel, FamilyChangeListener {

    private val familyInfoLiveData: LiveData<FamilyInfo> = MutableLiveData<FamilyInfo>()

    private val applyJoinUnHandleNum: LiveData<Int> = MutableLiveData<Int>()

    private val familyHttpService by lazy {
        App.instance().service.get(FamilyHttpService::class.java)
    }

    // 监听家族内相关变化
    init {
        // 设置监听
        getFamilyManager().registerListener(this)
    }

    override fun onFamilyDataChanged(familyNotify: FamilyNotify) {
        super.onFamilyDataChanged(familyNotify)
    }

    // 家族缓存
    private val familyInfoCache = hashMapOf<Long, FamilyInfo>()

    override fun getFamilyInfo(familyId: Long, attrs: List<Int>): LiveData<Resource<FamilyInfo>> {
        // Each call returns a new LiveData that gets one value once the coroutine finishes;
        // nothing is set if the scope is cancelled first.
        val result = MutableLiveData2<Resource<FamilyInfo>>()
        // The cache is read and written only inside viewModelScope coroutines, so two calls for
        // one uncached id both fetch, and the later result overwrites the earlier entry.
        viewModelScope.launch {
            // 判断缓存是否存在，存在则返回缓存
            familyInfoCache[familyId]?.let {
                result.set(Resource.Success(it))
                // A hit returns at once without calling fetchFamilyInfo, so a cached entry is
                // never refreshed by this view model and later attrs are ignored for that id.
                return@launch
            }
            val familyRes = getFamilyManager().fetchFamilyInfo(familyId, attrs)
            // Only successes are cached; a failure is passed to the caller but the next call for
            // the same id fetches again.
            if (familyRes is Resource.Success){
                familyInfoCache[familyId] = familyRes.data
            }
            result.set(familyRes)
        }
        return result
    }

    override fun getFamilyRooms(familyId: Long): LiveData<List<RoomListItem>> {
        val result = MutableLiveData2<List<RoomListItem>>()
        viewModelScope.launch {
            val fetchListRes = familyHttpService.fetchFamilyRooms(familyId)
            val items: List<RoomListItem> = when (fetchListRes) {
                is Resource.Success -> fetchListRes.data.data?.rooms.orEmpty().map { RoomCardItem(it) }
                is Resource.Failure -> ArrayList()
            }
            result.set(items)
        }
        return result
    }

    override fun setFamilyInfo(family: FamilyInfo) {
        getFamilyInfoLiveData().set(family)
    }

    fun getFamilyInfoLiveData(): LiveData<FamilyInfo> {
        return familyInfoLiveData
    }

    override fun getApplyJoinFamilyUnHandleNumData(): LiveData<Int> {
        return applyJoinUnHandleNum
    }

    override fun getApplyJoinFamilyUnHandleNum() {
        viewModelScope.launch {
            getFamilyManager().refreshApplyJoinNum()
        }
    }

    override fun setApplyJoinFamilyUnHandleNum(num: Int?) {
        super.setApplyJoinFamilyUnHandleNum(num)
        // A null num is set as is, so observers of the count must handle null.
        getApplyJoinFamilyUnHandleNumData().set(num)
    }

    fun getUserFamilyInfo(uid: Long): LiveData<Resource<FamilyInfo>> {
        val result = MutableLiveData2<Resource<FamilyInfo>>()
        viewModelScope.launch {
            val familyRes = getFamilyManager().fetchUserFamilyInfo(uid)
            result.set(familyRes)
        }
        return result
    }

    fun isInFamily(familyId: Long): Boolean {
        return getFamilyManager().isInFamily(familyId)
    }

    fun isFamilyAdmin(familyId: Long): Boolean {
        return getFamilyManager().isFamilyAdmin(familyId)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener registered in init, so the family manager does not keep this view
        // model after it is cleared.
        getFamilyManager().unregisterListener(this)
    }

    fun getFamilyConfig(): LiveData<Resource<FamilyConfig>> {
        val result = MutableLiveData2<Resource<FamilyConfig>>()
        viewModelScope.launch {
            val response = familyHttpService.fetchFamilyConfig()
            val familyConfigRes: Resource<FamilyConfig> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    // A success whose payload is null becomes a Failure with CommonDataNullError,
                    // so observers only see Success with non-null data.
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> response
            }
            result.set(familyConfigRes)
        }
        return result
    }

    fun getFamilyContributionList(): LiveData<List<MemberMoreItem>> {
        val result = MutableLiveData2<List<MemberMoreItem>>()
        viewModelScope.launch {
            val listRes = familyHttpService.fetchContributionList()
            val list: List<MemberMoreItem> = when (listRes) {
                is Resource.Success -> listRes.data.data ?: ArrayList()
                is Resource.Failure -> ArrayList()
            }
            result.set(list)
        }
        return result
    }

    override fun getFamilyActivity(familyId: Long):LiveData<Resource<ActivityListResult>> {
        val result = MutableLiveData2<Resource<ActivityListResult>>()
        viewModelScope.launch {
            val response = familyHttpService.fetchFamilyActivity(familyId)

            val activityListRes: Resource<ActivityListResult> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> Resource.Failure(ErrorMapper.map(response.error))
            }
            result.set(activityListRes)
        }
        return result
    }
}

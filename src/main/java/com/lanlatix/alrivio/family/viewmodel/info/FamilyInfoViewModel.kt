/*
 * Connects the family screens to the family manager and to a family HTTP service that is created
 * on first use. At construction the ViewModel registers itself as a family change listener, and it
 * unregisters in onCleared. Manager callbacks push the user's own family and the count of
 * unhandled join applications into two long-lived LiveData fields. Each request method creates a
 * fresh MutableLiveData2, launches a coroutine in viewModelScope and sends one result to it.
 * Family info lookups go through an in-memory cache keyed by family id, and only successful loads
 * are stored in it.
 */
package com.lanlatix.alrivio.family.viewmodel.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.manager.FamilyChangeListener
import com.lanlatix.alrivio.family.manager.familyManager
import partyactivity.ActivityListResult
import familyapi.IFamilyInfoViewModel
import family.FamilyConfig
import family.FamilyInfo
import family.FamilyContributionInfo as MemberMoreItem
import familyerror.ErrorMapper
import familyapi.FamilyHttpService
import kotlinx.coroutines.launch
import app.notify.TopFamilyRoomNotify as FamilyNotify
import roomdata.RoomCardItem
import roomdata.RoomListItem
import app.settings.Result2 as Resource

class FamilyInfoViewModel : BaseViewModel(), IFamilyInfoViewModel, FamilyChangeListener {

    /**
     * Written both by the manager callback and by setFamilyInfo, so observers see whichever value
     * was sent last.
     */
    private val familyInfoLiveData: LiveData<FamilyInfo?> = MutableLiveData<FamilyInfo?>()

    /**
     * Only onApplyJoinFamilyUnHandleNumChanged fills this; getApplyJoinFamilyUnHandleNum does not
     * write it directly.
     */
    private val applyJoinUnHandleNum: LiveData<Int?> = MutableLiveData<Int?>()

    /**
     * Lazy, so building the ViewModel does not touch the network service until the first HTTP
     * call.
     */
    private val familyHttpService by lazy {
        App.instance.networkService.createService(FamilyHttpService::class.java)
    }

    // 监听家族内相关变化
    init {
        // 设置监听
        familyManager.addFamilyChangeListener(this)
    }

    /**
     * The user's own family, null once the user is in none; the screens observe it to switch between
     * the own family and the square.
     */
    override fun onMyFamilyInfoUpdate(info: FamilyInfo?) {
        super.onMyFamilyInfoUpdate(info)
        getFamilyInfoLiveData().send(info)
    }

    override fun onTopFamilyRoomNotify(familyNotify: FamilyNotify) {
        super.onTopFamilyRoomNotify(familyNotify)
    }

    // 家族缓存
    private val familyInfoCache = hashMapOf<Long, FamilyInfo>()

    /**
     * Each call returns its own LiveData, which emits once.
     */
    override fun getFamilyInfo(familyId: Long, attrs: List<Int>): LiveData<Resource<FamilyInfo>> {
        val result = MutableLiveData2<Resource<FamilyInfo>>()
        viewModelScope.launch {
            // 判断缓存是否存在，存在则返回缓存
            familyInfoCache[familyId]?.let {
                result.send(Resource.Success(it))
                return@launch
            }
            // Only a Success is cached. For example, a failed load for id 7 is sent to the caller
            // but not stored, so the next call for 7 asks the manager again.
            val familyRes = familyManager.getFamilyInfo(familyId, attrs)
            if (familyRes is Resource.Success){
                familyInfoCache[familyId] = familyRes.data
            }
            result.send(familyRes)
        }
        return result
    }

    override fun getFamilyRooms(familyId: Long): LiveData<List<RoomListItem>> {
        val result = MutableLiveData2<List<RoomListItem>>()
        viewModelScope.launch {
            val fetchListRes = familyHttpService.fetchFamilyRooms(familyId)
            // A Failure, a null payload or null roomInfos all yield an empty list, so an observer
            // sees no rooms in each of these cases.
            val items: List<RoomListItem> = when (fetchListRes) {
                is Resource.Success -> fetchListRes.data.data?.roomInfos.orEmpty().map { RoomCardItem(it) }
                is Resource.Failure -> ArrayList()
            }
            result.send(items)
        }
        return result
    }

    override fun setFamilyInfo(family: FamilyInfo) {
        getFamilyInfoLiveData().send(family)
    }

    fun getFamilyInfoLiveData(): LiveData<FamilyInfo?> {
        return familyInfoLiveData
    }

    override fun getApplyJoinFamilyUnHandleNumData(): LiveData<Int?> {
        return applyJoinUnHandleNum
    }

    /**
     * Fire-and-forget: the manager reports the count back through
     * onApplyJoinFamilyUnHandleNumChanged, which fills applyJoinUnHandleNum.
     */
    override fun getApplyJoinFamilyUnHandleNum() {
        viewModelScope.launch {
            familyManager.getApplyJoinFamilyUnHandleNum()
        }
    }

    override fun onApplyJoinFamilyUnHandleNumChanged(num: Int?) {
        super.onApplyJoinFamilyUnHandleNumChanged(num)
        getApplyJoinFamilyUnHandleNumData().send(num)
    }

    fun getUserFamilyInfo(uid: Long): LiveData<Resource<FamilyInfo>> {
        val result = MutableLiveData2<Resource<FamilyInfo>>()
        viewModelScope.launch {
            val familyRes = familyManager.getUserFamilyInfo(uid)
            result.send(familyRes)
        }
        return result
    }

    fun isInFamily(familyId: Long): Boolean {
        return familyManager.isFamilyOwner(familyId)
    }

    fun isFamilyAdmin(familyId: Long): Boolean {
        return familyManager.isFamilyAdmin(familyId)
    }

    /**
     * Undoes the registration made in init; otherwise the manager would keep calling into a
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        familyManager.removeFamilyChangeListener(this)
    }

    fun getFamilyConfig(): LiveData<Resource<FamilyConfig>> {
        val result = MutableLiveData2<Resource<FamilyConfig>>()
        viewModelScope.launch {
            val response = familyHttpService.fetchFamilyConfig()
            // A success with null data is turned into a CommonDataNullError failure, so observers
            // can treat every Success as carrying a config. A Failure is passed on unchanged.
            val familyConfigRes: Resource<FamilyConfig> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> response
            }
            result.send(familyConfigRes)
        }
        return result
    }

    fun getFamilyContributionList(): LiveData<List<MemberMoreItem>> {
        val result = MutableLiveData2<List<MemberMoreItem>>()
        viewModelScope.launch {
            val listRes = familyHttpService.fetchContributionList()
            // Failures and null data both become an empty list, so observers never receive null.
            val list: List<MemberMoreItem> = when (listRes) {
                is Resource.Success -> listRes.data.data ?: ArrayList()
                is Resource.Failure -> ArrayList()
            }
            result.send(list)
        }
        return result
    }

    override fun getFamilyActivity(familyId: Long):LiveData<Resource<ActivityListResult>> {
        val result = MutableLiveData2<Resource<ActivityListResult>>()
        viewModelScope.launch {
            val response = familyHttpService.fetchFamilyActivity(familyId)

            // Unlike getFamilyConfig, this maps a failure's error through ErrorMapper before
            // sending it. A success with null data still becomes CommonDataNullError.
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
            result.send(activityListRes)
        }
        return result
    }
}

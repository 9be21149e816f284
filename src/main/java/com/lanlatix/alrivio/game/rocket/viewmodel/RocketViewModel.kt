/*
 * Keeps the rocket game's UI state in LiveData fields and feeds them from two sources: rocket
 * manager callbacks and one-off requests. The view model registers itself as a manager listener on
 * creation and unregisters in onCleared. Each request method launches a coroutine in scope() and
 * returns a fresh LiveData that gets the single result. getRocketInfo fills rewardCache and sets
 * autoRefresh, and changeToLevel later reads both. The field page tracks paging of the reward
 * record list across load-more and refresh calls.
 */
package com.lanlatix.alrivio.game.rocket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager
import kotlinx.coroutines.launch
import app.game.rocket.RocketLevelProvider as RocketViewModel2
import app.settings.Result2 as Resource
import rocketlistener.RocketEventListener
import app.rocket.RocketReachLevelNotify as RocketLaunchNotice
import app.rocket.RocketUserRewardInfo as RocketLevelRewardInfo
import app.rocket.RocketRewardIssueNotify as RocketNotify
import app.rocket.RocketRewardRecord
import app.rocket.RocketLevelUpgradeData as RocketStatus
import app.rocket.RocketRankUserInfo as RocketTopUser
import rocketproto.RocketRewardTabEntry

class RocketViewModel : BaseViewModel(), RocketViewModel2, RocketEventListener {
    val rewardClaimable: LiveData<Boolean> = MutableLiveData<Boolean>()

    val level: LiveData<RocketLevel?> = MutableLiveData<RocketLevel?>()
    private val progressLiveData: LiveData<Int> = MutableLiveData<Int>()
    val rewards: LiveData<Map<Int, List<RewardInfo>>> = MutableLiveData<Map<Int, List<RewardInfo>>>()
    val topUsers: LiveData<Map<Int, RocketTopUser>> = MutableLiveData<Map<Int, RocketTopUser>>()

    val rocketStatus: LiveData<RocketStatus?> = MutableLiveData<RocketStatus?>()

    val notice: LiveData<RocketLaunchNotice?> = MutableLiveData<RocketLaunchNotice?>()

    val notifyEvents: TrackedLiveData<RocketNotify> = TrackedMutableLiveData<RocketNotify>()

    /**
     * Rewards per level number, then per tab index. Rebuilt only on a successful getRocketInfo, so
     * it stays empty until one succeeds.
     */
    val rewardCache = HashMap<Int, Map<Int, List<RewardInfo>>>()

    /**
     * Set only by getRocketInfo. When true, level changes and progress updates reload the top
     * users.
     */
    var autoRefresh = false

    /**
     * Next reward record page to request. It starts at 1 and becomes the returned page plus one,
     * so a reply for page 3 makes the next load ask for 4.
     */
    private var page = 1
    /**
     * Selected UI page, kept apart from the record paging in page.
     */
    val pageIndex: LiveData<Int> = MutableLiveData<Int>(0)

    init {
        // Paired with removeListener in onCleared. Without that call the manager would keep
        // calling back into a cleared view model.
        getRocketManager().addListener(this)
    }

    override fun isRocketOpen() = rewardClaimable

    override fun getCurrentLevel() = level

    override fun getProgress() = progressLiveData

    override fun getRocketState() = notice

    override fun getUiEvents() = notifyEvents

    override fun observeResult(isInRoom: Boolean) = getRocketInfo(isInRoom)

    override fun observeLevelDetail(level: RocketLevel) = getRocketRewardInfoByLevel(level)

    override fun onResetLevel(level: RocketLevel) {
        // force is true, so observers get the level again even if it is unchanged.
        changeToLevel(level, autoRefresh, true)
    }

    override fun changeToLevel(level: RocketLevel, load: Boolean, force: Boolean) {
        // Without force, picking the level already shown emits nothing. With force, it re-emits
        // the level and progress.
        if (!force && this.level.value == level) {
            return 
        }
        this.level.emit(level)
        progressLiveData.emit(getRocketManager().getProgressPercent(level))
        if (load) {
            loadRocketTopUser(level)
            // Falls back to an empty map when the cache has no entry for this level.
            rewards.emit(rewardCache[level.level] ?: HashMap())
        }
    }

    override fun onProgressChanged(level: RocketLevel, progress: Int) {
        // Progress for any level other than the one on screen is ignored.
        if (this.level.value == level) {
            progressLiveData.emit(progress)
            if (autoRefresh) {
                loadRocketTopUser(level)
            }
        }
    }

    override fun onRocketUpgrade(data: RocketStatus) {
        // The level is switched to the next one before the upgrade data is published.
        changeToLevel(data.nextLevel, autoRefresh)
        rocketStatus.emit(data)
    }

    fun getLaunchPadEffectPath(): LiveData<Resource<String>?> {
        val liveData = MutableLiveData2<Resource<String>?>()
        scope().launch {
            val path = getRocketManager().downloadLaunchPadEffectPath()
            liveData.emit(path)
        }
        return liveData
    }

    fun getRocketInfo(getReward: Boolean): LiveData<Resource<Any>> {
        // Stored before the request, so it changes even when the request fails.
        autoRefresh = getReward
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val data = getRocketManager().getRocketInfo(getReward)
            if (data is Resource.Success) {
                val info = data.data
                // Cleared only on success, so a failed call keeps the previous cache.
                rewardCache.clear()
                info.tabs.forEach { tab ->
                    // The top level also gets a room tab built from its items
                    if (tab.level == RocketLevel.LEVE4.level) {
                        val list = ArrayList<RewardInfo>()
                        tab.items.forEach {
                            list.add(RewardInfo(0, it.name, it.icon, 0, 0, 0, it.id))
                        }
                        // The built entry joins tab.entries and is mapped like the server's own
                        // entries. If an entry with the same tab index already exists, the later
                        // one replaces it in the map below.
                        tab.entries.add(RocketRewardTabEntry(TopRewardTabIndex.Room.index, list))
                    }
                    val map = HashMap<Int, List<RewardInfo>>()
                    tab.entries.forEach {
                        map[it.tabIndex] = it.rewards
                    }
                    rewardCache[tab.level] = map
                }
                if (getReward) {
                    // Rewards for the level named in the response are only pushed when the caller
                    // asked for rewards.
                    rewards.emit(rewardCache[data.data.level] ?: HashMap())
                }
                rewardClaimable.emit(info.claimable)
            }
            // Emitted for failures too, and after the cache and claimable flag are updated.
            liveData.emit(data)
        }
        return liveData
    }

    fun getLaunchPadRocketEffectPath(level: RocketLevel): LiveData<Resource<String>?> {
        val liveData = MutableLiveData2<Resource<String>?>()
        scope().launch {
            val path = getRocketManager().downloadLaunchPadRocketEffectPath(level)
            liveData.emit(path)
        }
        return liveData
    }

    override fun onRocketReward(notify: RocketNotify) {
        notifyEvents.emit(notify)
    }

    fun loadRocketTopUser(level: RocketLevel) {
        scope().launch(block = RocketViewModelGetRocketTopUserClosure(level, this))
    }

    fun currentPage(): Int {
        // Yields 0 if the value was never set.
        return pageIndex.value ?: 0
    }

    fun loadMoreRocketRewardRecord(): LiveData<Resource<List<RocketRewardRecord>>> {
        val liveData = MutableLiveData2<Resource<List<RocketRewardRecord>>>()
        scope().launch {
            // Pages hold 20 records.
            val data = getRocketManager().getRocketRewardRecord(page, 20)
            if (data is Resource.Success) {
                page = data.data.page + 1
                liveData.emit(Resource.Success(data.data.records))
            } else if (data is Resource.Failure) {
                liveData.emit(data)
            }
        }
        return liveData
    }

    fun refreshRocketRewardRecord(): LiveData<Resource<List<RocketRewardRecord>>> {
        val liveData = MutableLiveData2<Resource<List<RocketRewardRecord>>>()
        scope().launch {
            // Always asks for page 1, and then resets page so the next load-more continues from
            // there.
            val data = getRocketManager().getRocketRewardRecord(1, 20)
            if (data is Resource.Success) {
                page = data.data.page + 1
                liveData.emit(Resource.Success(data.data.records))
            } else if (data is Resource.Failure) {
                liveData.emit(data)
            }
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        getRocketManager().removeListener(this)
    }

    fun setPageIndex(index: Int) {
        pageIndex.emit(index)
    }

    fun getRocketRewardInfoByLevel(level: RocketLevel): LiveData<Resource<RocketLevelRewardInfo>> {
        // Top users for the level load in parallel with the reward details.
        loadRocketTopUser(level)
        val liveData = MutableLiveData2<Resource<RocketLevelRewardInfo>>()
        scope().launch {
            val data = getRocketManager().getRocketRewardInfoByLevel(level)
            liveData.emit(data)
        }
        return liveData
    }

    override fun onRocketReachLevel(notify: RocketLaunchNotice) {
        // Passed straight through for observers of getRocketState.
        notice.emit(notify)
    }

}

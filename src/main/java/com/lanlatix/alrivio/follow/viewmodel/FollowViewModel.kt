/*
 * View model for the follow, fans, blacklist and recommendation screens. Each request launches in
 * scope(), calls FollowHttpService and posts a Resource through setLiveValue. Some results go to
 * long-lived LiveData fields that any observer can watch; follow, unfollow, checkFollow, batch
 * lookups and blacklist changes instead return a fresh LiveData per call. Successful follows,
 * unfollows and blacklist changes also update the shared followStatus or blockStatus fields.
 * Results are posted in the order requests finish, which may differ from the order they were made.
 */
package com.lanlatix.alrivio.follow.viewmodel

import androidx.lifecycle.LiveData
import api.FollowHttpService
import app.follow.FollowInfoRes
import app.follow.FollowUserReq
import app.follow.RecommendUserReq
import app.follow.UserBlacklistInfo
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.data.FollowOpType
import com.lanlatix.alrivio.follow.stat.FollowStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import follow.FollowUtil
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class FollowViewModel : BaseViewModel(), FollowViewModel2 {

    /**
     * Created on first use from the shared closure, the same way FollowModule builds its service.
     */
    private val followHttpService: FollowHttpService by lazy(FollowViewModelFollowHttpServiceClosure2)

    private val recommendUserList = MutableLiveData2<Resource<List<UserInfo>>>()

    /**
     * Gets one Boolean per followed uid, in the order the uids were followed.
     */
    internal val followStatusList = MutableLiveData2<Resource<Any>>()

    /**
     * Shared by checkFollowed, follow and unfollow; each entry pairs the answer with its uid, so
     * observers can match answers when several uids are checked.
     */
    private val followStatus = MutableLiveData2<Resource<Pair<Long, Boolean>>>()

    override fun getFollowStatus(): LiveData<Resource<Pair<Long, Boolean>>> = followStatus

    override fun checkFollowed(uid: Long) {
        scope().launch {
            when (val result = followHttpService.getUserFollowStatus(uid)) {
                is Resource.Success -> setLiveValue(followStatus, Resource.Success(uid to (result.data.data?.isFollowed ?: false)))
                is Resource.Failure -> setLiveValue(followStatus, result)
            }
        }
    }

    override fun checkFollow(uid: Long): LiveData<Boolean> {
        // A new LiveData per call, so only whoever observes this returned value sees the answer.
        val event = MutableLiveData2<Boolean>()
        scope().launch {
            val result = followHttpService.getUserFollowStatus(uid)
            val followed = (result as? Resource.Success)?.data?.data?.isFollowed ?: false
            // Only a real answer updates FollowUtil, so a failed lookup never overwrites a known
            // follow state with false.
            if (result is Resource.Success) FollowUtil.update(uid, followed)
            setLiveValue(event, followed)
        }
        return event
    }

    /**
     * The lookups run one after another, one request per uid. For uids {1,2,3} where 2 fails, the
     * map holds only 1 and 3; an empty set makes no requests and emits an empty map.
     */
    override fun batchGetFollowState(uids: Set<Long>): LiveData<Map<Long, Boolean>> {
        val event = MutableLiveData2<Map<Long, Boolean>>()
        scope().launch {
            val states = mutableMapOf<Long, Boolean>()
            for (uid in uids) {
                val result = followHttpService.getUserFollowStatus(uid)
                if (result is Resource.Success) states[uid] = result.data.data?.isFollowed ?: false
            }
            // FollowUtil is updated only after every lookup has finished, then the map is emitted.
            states.forEach { (uid, followed) -> FollowUtil.update(uid, followed) }
            setLiveValue(event, states)
        }
        return event
    }

    override fun follow(uid: Long, from: FollowOpFrom): LiveData<Resource<Any>> {
        val event = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val result = callFollowUserInner(uid, from, FromScene.INITIATIVE_FOLLOW)
            // followStatus is posted before the per-call result, and only on success; a failed
            // follow reaches only the returned LiveData.
            if (result is Resource.Success) setLiveValue(followStatus, Resource.Success(uid to true))
            setLiveValue(event, result)
        }
        return event
    }

    override fun unfollow(uid: Long, from: FollowOpFrom): LiveData<Resource<Any>> {
        val event = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // Calls the service directly rather than callFollowUserInner, so no FollowStatEvent is
            // reported for unfollows.
            val result = followHttpService.follow(FollowUserReq(FollowOpType.UN_FOLLOW.op, uid, FromScene.INITIATIVE_FOLLOW.scene))
            if (result is Resource.Success) setLiveValue(followStatus, Resource.Success(uid to false))
            setLiveValue(event, result)
        }
        return event
    }

    override fun getRecommendUserList(): LiveData<Resource<List<UserInfo>>> = recommendUserList

    /**
     * followStatusList is filled by the batch-follow closure that batchFollow launches.
     */
    override fun getBatchFollowResult(): LiveData<Resource<Any>> = followStatusList

    private val followList = MutableLiveData2<Resource<List<UserInfo>>>()

    private val fansListData = MutableLiveData2<Resource<List<UserInfo>>>()

    /**
     * The users the self user follows, as the last [loadFollowList] got them.
     */
    fun getFollowList(): LiveData<Resource<List<UserInfo>>> = followList

    /**
     * The users who follow the self user, as the last [loadFansList] got them.
     */
    val fansList: LiveData<Resource<List<UserInfo>>> = fansListData

    /**
     * A success without data gives an empty list.
     */
    fun loadFollowList() {
        scope().launch {
            when (val result = followHttpService.getFollowList()) {
                is Resource.Success -> setLiveValue(followList, Resource.Success(result.data.data ?: emptyList()))
                is Resource.Failure -> setLiveValue(followList, result)
            }
        }
    }

    /**
     * A success without data gives an empty list.
     */
    fun loadFansList() {
        scope().launch {
            when (val result = followHttpService.getFansList()) {
                is Resource.Success -> setLiveValue(fansListData, Resource.Success(result.data.data ?: emptyList()))
                is Resource.Failure -> setLiveValue(fansListData, result)
            }
        }
    }

    /**
     * Shared by loadBlockState, addToBlackList and removeFromBlackList, and exposed again through
     * removeResult.
     */
    internal val blockStatus = MutableLiveData2<Resource<Pair<Long, Boolean>>>()

    override fun blockStatus(): LiveData<Resource<Pair<Long, Boolean>>> = blockStatus

    override fun loadBlockState(uid: Long) {
        scope().launch {
            when (val result = followHttpService.checkIsBlacklist(uid)) {
                is Resource.Success -> setLiveValue(blockStatus, Resource.Success(uid to (result.data.data == true)))
                is Resource.Failure -> setLiveValue(blockStatus, result)
            }
        }
    }

    override fun addToBlackList(uid: Long): LiveData<Resource<Any>> = changeBlackList(uid, true)

    override fun removeFromBlackList(uid: Long): LiveData<Resource<Any>> = changeBlackList(uid, false)

    private fun changeBlackList(uid: Long, block: Boolean): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val result = if (block) followHttpService.addToBlacklist(uid) else followHttpService.delBlacklist(uid)
            // On success, blockStatus gets the new state, with block true after an add and false
            // after a removal.
            if (result is Resource.Success) {
                setLiveValue(blockStatus, Resource.Success(uid to block))
            } else if (!block && result is Resource.Failure) {
                setLiveValue(blockStatus, result)
            }
            // The returned LiveData gets every outcome, after blockStatus has been updated.
            setLiveValue(liveData, result)
        }
        return liveData
    }

    private val blackList = MutableLiveData2<Resource<List<UserBlacklistInfo>>>()

    /**
     * The self user's blacklist, as [fetchBlackList] last loaded it.
     */
    fun blackListData(): LiveData<Resource<List<UserBlacklistInfo>>> = blackList

    /**
     * A success without data gives an empty list.
     */
    fun fetchBlackList() {
        scope().launch {
            when (val result = followHttpService.getBlacklist()) {
                is Resource.Success -> setLiveValue(blackList, Resource.Success(result.data.data ?: emptyList()))
                is Resource.Failure -> setLiveValue(blackList, result)
            }
        }
    }

    /**
     * Takes [uid] off the blacklist; the outcome goes to [removeResult] as [blockStatus].
     */
    fun removeBlackUser(uid: Long) {
        // The returned LiveData is discarded; this path is observed only through removeResult.
        removeFromBlackList(uid)
    }

    fun removeResult(): LiveData<Resource<Pair<Long, Boolean>>> = blockStatus

    /**
     * A success without data gives an empty list.
     */
    override fun fetchRecommendUsers(gender: Int) {
        scope().launch {
            when (val result = followHttpService.getRecommendUsers(RecommendUserReq(gender))) {
                is Resource.Success -> {
                    // Each entry is reduced to its userInfo, keeping the server's order.
                    setLiveValue(recommendUserList, Resource.Success(result.data.data?.map { it.userInfo } ?: emptyList()))
                }
                is Resource.Failure -> {
                    setLiveValue(recommendUserList, result)
                }
            }
        }
    }

    override fun batchFollow(uids: Set<Long>, from: FollowOpFrom, fromScene: FromScene) {
        // The closure runs as the coroutine body and is given this view model together with the
        // uids, source and scene.
        scope().launch(block = FollowViewModelFollowUsersClosure(uids, this, from, fromScene))
    }

    /**
     * Follows [uid] and reports the outcome with [from] as its source.
     */
    internal suspend fun callFollowUserInner(uid: Long, from: FollowOpFrom, scene: FromScene): Resource<Any> {
        // Sends the FOLLOW operation with the scene's code, so batch follows can pass a scene
        // other than INITIATIVE_FOLLOW.
        val result = followHttpService.follow(FollowUserReq(FollowOpType.FOLLOW.op, uid, scene.scene))
        // The stat event is reported for every outcome; a failure also records the error's
        // statError.
        FollowStatEvent(FollowStatEvent.Action.FOLLOW).apply {
            source.withValue(from.from)
            opUid.withValue(uid)
            if (result is Resource.Failure) {
                this.result.withValue(CommonEventValue.Result.FAILED)
                error.withValue(result.error.statError)
            } else {
                this.result.withValue(CommonEventValue.Result.SUCCESS)
            }
        }.report()
        // The caller gets the service result unchanged; this method posts nothing to LiveData.
        return result
    }

    private val fansCount = MutableLiveData2<Resource<Pair<Long, FollowInfoRes>>>()

    override fun getFansCountData(): LiveData<Resource<Pair<Long, FollowInfoRes>>> = fansCount

    override fun loadFansCount(uid: Long) {
        scope().launch {
            when (val result = followHttpService.getFollowInfo(uid)) {
                is Resource.Success -> setLiveValue(fansCount, Resource.Success(uid to (result.data.data ?: FollowInfoRes(0, 0))))
                is Resource.Failure -> setLiveValue(fansCount, result)
            }
        }
    }

    /**
     * Posts to the same fansCount as other users' counts, so observers tell their own count apart
     * by the uid in the pair.
     */
    override fun loadMyFansCount() = loadFansCount(ProfileManager.getMyUid())

    private val newFans = MutableLiveData2<Resource<Boolean>>()

    override fun getNewFansLiveData(): LiveData<Resource<Boolean>> = newFans

    override fun fetchNewFans() {
        scope().launch {
            // FollowModule.checkNewFans already turns an answer without data into a failure, so
            // this posts its result as is.
            setLiveValue(newFans, FollowModule.checkNewFans())
        }
    }

    internal fun <T> setLiveValue(liveData: MutableLiveData2<T>, value: T) {
        // Every post in this class goes through BaseViewModel's emit2.
        emit2(liveData, value)
    }
}

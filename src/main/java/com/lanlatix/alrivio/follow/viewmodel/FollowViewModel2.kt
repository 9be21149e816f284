package com.lanlatix.alrivio.follow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.follow.FollowInfoRes
import app.settings.Result2
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.profile.data.UserInfo
import family.FriendInfo

/**
 * The follow view model as other areas see it; requests post their results to the LiveData getters.
 */
interface FollowViewModel2 {

    /**
     * Loads the users recommended to follow for a user of [gender]; the result goes to
     * [getRecommendUserList].
     */
    fun fetchRecommendUsers(gender: Int)

    /**
     * Follows every uid in [uids]; the result goes to [getBatchFollowResult] once all calls have
     * finished.
     */
    fun batchFollow(uids: Set<Long>, from: FollowOpFrom, fromScene: FromScene)

    fun getRecommendUserList(): LiveData<Result2<List<UserInfo>>>

    fun getBatchFollowResult(): LiveData<Result2<Any>>

    /**
     * Asks whether the user follows [uid]; the answer, with [uid], goes to [getFollowStatus].
     */
    fun checkFollowed(uid: Long)

    fun getFollowStatus(): LiveData<Result2<Pair<Long, Boolean>>>

    /**
     * The follow state of [uid] as the server answers it; a failed lookup reads as not followed.
     */
    fun checkFollow(uid: Long): LiveData<Boolean>

    /**
     * The follow states of [uids], one lookup each; uids whose lookup failed are left out.
     */
    fun batchGetFollowState(uids: Set<Long>): LiveData<Map<Long, Boolean>>

    fun follow(uid: Long, from: FollowOpFrom): LiveData<Result2<Any>>

    fun unfollow(uid: Long, from: FollowOpFrom): LiveData<Result2<Any>>

    /** Adds [uid] to the self user's blacklist; a success also goes to [blockStatus]. */
    fun addToBlackList(uid: Long): LiveData<Result2<Any>>

    /** Removes [uid] from the self user's blacklist; a success also goes to [blockStatus]. */
    fun removeFromBlackList(uid: Long): LiveData<Result2<Any>>

    /** Asks whether [uid] is blacklisted; the answer goes to [blockStatus]. */
    fun loadBlockState(uid: Long)

    /** A user's uid with whether the self user has blacklisted them. */
    fun blockStatus(): LiveData<Result2<Pair<Long, Boolean>>>

    /** Loads the follow and fans counts of [uid]; the answer, with [uid], goes to [getFansCountData]. */
    fun loadFansCount(uid: Long)

    /** Loads the self user's follow and fans counts into [getFansCountData]. */
    fun loadMyFansCount()

    fun getFansCountData(): LiveData<Result2<Pair<Long, FollowInfoRes>>>

    /** Asks whether the self user has new fans; the answer goes to [getNewFansLiveData]. */
    fun fetchNewFans()

    fun getNewFansLiveData(): LiveData<Result2<Boolean>>

    /**
     * The self user's friends: the followed users who follow back, in the follow list's order.
     * Either list failing fails the whole answer.
     */
    fun getFriendList(): LiveData<Result2<List<FriendInfo>>> = liveData {
        val service = FollowViewModelFollowHttpServiceClosure2()
        val follows = service.getFollowList()
        val fans = service.getFansList()
        when {
            follows is Result2.Failure -> emit(follows)
            fans is Result2.Failure -> emit(fans)
            else -> {
                val fanUids = (fans as Result2.Success).data.data.orEmpty().map { it.uid }.toSet()
                val friends = (follows as Result2.Success).data.data.orEmpty().filter { it.uid in fanUids }.map { user ->
                    FriendInfo().apply {
                        uid = user.uid
                        url = user.url
                        name = user.name
                        displayId = user.shortId
                        goodIdInfo = user.goodIdInfo
                    }
                }
                emit(Result2.Success(friends))
            }
        }
    }
}

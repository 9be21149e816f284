package app.follow2

import androidx.lifecycle.LiveData
import app.follow.FollowInfoRes
import app.follow.FollowedData
import app.follow.UserBlacklistInfo
import app.follow.UserFanInfo
import app.settings.Result2
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.data.UserInfo

/**
 * Every query returns LiveData, so callers observe the results rather than getting them back
 * directly.
 */
interface FollowService {

    /**
     * 判断 [uid] 用户是否已关注
     * @param checkedNow 是否接口获取实时的关注状态，默认为 true
     */
    fun isFollowed(uid: Long, checkedNow: Boolean = true): LiveData<Boolean>

    /**
     * 查询 [uid] 用户的状态
     */
    fun getUserState(uid: Long): LiveData<Boolean>

    /**
     * 批量查询对应用户的关注状态
     * @param uidList 需要进行关注状态查询的用户id列表
     * @param checkedNow 是否接口获取实时的关注状态，默认为 true
     */
    fun batchGetFollowInfo(uidList: Set<Long>, checkedNow: Boolean = true): LiveData<Map<Long, Boolean>>

    /**
     * 关注单个用户
     * @param uid 要关注的用户id
     * @param from 关注来源的场景标识
     * @param fromScene 关注场景来源，默认为 FromScene.INITIATIVE_FOLLOW
     */
    fun followUser(
        uid: Long,
        from: FollowOpFrom,
        fromScene: FromScene = FromScene.INITIATIVE_FOLLOW
    ): LiveData<Result2<Any>>

    /**
     * 批量关注多个用户
     * @param uidList 要关注的用户id列表
     * @param from 关注来源标识
     * @param fromScene 关注场景来源
     */
    fun batchFollowUsers(
        uidList: Set<Long>,
        from: FollowOpFrom,
        fromScene: FromScene
    )

    /**
     * 取消对用户的关注
     * @param uid 要取消关注的用户id
     * @param from 取消关注来源的场景标识
     */
    fun unfollowUser(uid: Long, from: FollowOpFrom): LiveData<Result2<Any>>

    /**
     * 获取用户关注状态
     * @param uid 要查询关注状态的用户id
     */
    fun getFollowStatus(uid: Long): LiveData<Result2<Any>>

    /**
     * 获取当前有已关注用户的列表
     */
    fun getFollowingUsers(): LiveData<Result2<List<UserFanInfo>>>

    /**
     * 获取关注列表数据
     */
    fun getFollowList(): LiveData<Result2<List<UserBlacklistInfo>>>

    /**
     * 获取粉丝列表数据
     */
    fun getFanList(): LiveData<Result2<List<FollowedData>>>

    /**
     * 移除某个粉丝
     * @param uid 要移除的粉丝用户id
     */
    fun removeFan(uid: Long)

    /**
     * 清除用户关注数据缓存
     */
    fun clearFollowData()

    /**
     * Updates the followed state held for this user, default followed.
     */
    fun isUserFollowed(uid: Long, isFollowed: Boolean = true)

    /**
     * 获取用户的关注状态
     */
    fun getFollowCheckStates(): LiveData<Result2<List<Boolean>>>

    /**
     * 获取关注操作的结果
     */
    fun getFollowResult(): LiveData<Result2<Pair<Long, Boolean>>>

    /**
     * 获取取消关注操作的结果
     */
    fun getUnfollowResult(): LiveData<Result2<Pair<Long, Boolean>>>

    /**
     * 获取关注事件
     */
    fun getFollowEvent(): LiveData<Result2<Pair<Long, FollowInfoRes>>>

    /**
     * 获取关注信息
     * @param uid 要查询关注信息的用户id
     */
    fun getFollowInfo(uid: Long): LiveData<Result2<Any>>

    /**
     * Updates the blacklist state held for this user, default blacklisted.
     */
    fun isUserInBlackList(uid: Long, isInBlackList: Boolean = true)

    /**
     * 加载关注页面数据
     * @param page 要加载的页码
     */
    fun loadPage(page: Int)

    /**
     * 获取用户信息列表
     */
    fun getUserInfoList(): LiveData<Result2<List<UserInfo>>>

    /**
     * 搜索用户
     * @param keyword 搜索关键字
     */
    fun searchUsers(keyword: String?)

    /**
     * 刷新关注列表数据
     */
    fun refreshFollowList()

    /**
     * 获取关注列表状态
     */
    fun getFollowListState(): TrackedLiveData<Result2<List<FollowedData>>>

    /**
     * 设置当前关注列表的标签页索引
     * @param index 要设置的标签页索引
     */
    fun setTabIndex(index: Int)

    /**
     * 获取加载状态
     */
    fun getLoadingState(): LiveData<Result2<Boolean>>

    /**
     * 清除关注缓存
     */
    fun clearFollowCache()
}

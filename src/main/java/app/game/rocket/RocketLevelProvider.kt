/*
 * Contract for a rocket lighting feature exposed as LiveData streams: per-level reward details, UI
 * events, progress, whether a room rocket exists, and the current state and level, plus a result
 * stream. Level changes go through changeToLevel. By default it notifies the remote side and
 * respects the current state unless force is set.
 */
package app.game.rocket

import androidx.lifecycle.LiveData
import app.rocket.RocketReachLevelNotify
import app.rocket.RocketRewardIssueNotify
import app.rocket.RocketUserRewardInfo
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import app.settings.Result2

/**
 * 火箭点亮服务
 */
interface RocketLevelProvider {

    /**
     * 获取等级相关详细信息
     */
    fun observeLevelDetail(level: RocketLevel): LiveData<Result2<RocketUserRewardInfo>>

    /**
     * 点亮UI交互数据
     */
    fun getUiEvents(): TrackedLiveData<RocketRewardIssueNotify>
    /**
     * 火箭点亮进度
     */
    fun getProgress(): LiveData<Int>

    /**
     * 是否有房间内火箭
     */
    fun isRocketOpen(): LiveData<Boolean>

    /**
     * 获取火箭当前状态
     */
    fun getRocketState(): LiveData<RocketReachLevelNotify?>

    /**
     * Emits results as Result2<Any>; the isInRoom argument selects the room or non-room case.
     */
    fun observeResult(isInRoom: Boolean): LiveData<Result2<Any>>

    /**
     * 切换至指定等级
     * @param notify 是否通知到远端
     * @param force 是否忽略状态拿来就改
     */
    fun changeToLevel(level: RocketLevel, notify: Boolean = true, force: Boolean = false)

    /**
     * 获取当前等级
     */
    fun getCurrentLevel(): LiveData<RocketLevel?>

}

/*
 * A ConstraintLayout seat cell for game-matching rooms that turns seat updates into calls on
 * attached decoration views. Decor views are registered at construction under the names of the
 * SeatDecor sub-interfaces they implement. Each show or play call looks up the set registered
 * under its interface and forwards the call to every member. onSeatInfoChanged is the entry point:
 * it compares the new MicSeatInfo with the previous one to refresh mute state, switch between
 * empty and occupied rendering, or retry a failed member lookup. Member data, role checks and
 * match state come from three listener fields; while those are null, lookups do nothing and the
 * checks answer false.
 */
package com.lanlatix.alrivio.room.micseat.game

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.MicSeatStatus
import com.lanlatix.alrivio.room.ludo.match.GameMatchingListener
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.micseat.decor.EmotionDecor
import com.lanlatix.alrivio.room.micseat.decor.EmotionDecorView
import com.lanlatix.alrivio.room.micseat.decor.MuteDecor
import com.lanlatix.alrivio.room.micseat.decor.MuteDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecor
import com.lanlatix.alrivio.room.micseat.decor.SeatDecor
import com.lanlatix.alrivio.room.micseat.decor.SpeakingDecor
import com.lanlatix.alrivio.room.micseat.decor.SpeakingRippleDecorView
import com.lanlatix.alrivio.room.micseat.decor.game.GameAvatarDecor
import com.lanlatix.alrivio.room.micseat.decor.game.GameMatchingAvatarDecorView
import com.lanlatix.alrivio.room.micseat.decor.game.GameMatchingNameDecorView
import com.lanlatix.alrivio.room.micseat.decor.game.GameMatchingRemoveUserDecorView
import com.lanlatix.alrivio.room.micseat.decor.game.GameMatchingSeatDecor
import com.lanlatix.alrivio.room.micseat.decor.game.RemoveUserDecor
import com.lanlatix.alrivio.room.sdk.data.MicIndex

import memberinfo.MemberInfoLister
import memberlistener.MemberRoomRoleLister

import emotionproto.EmotionEvent

import common.LazyFactory

import uv.MathUtil

import java.util.HashMap
import java.util.HashSet

public abstract class BaseGameMatchingSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), GameAvatarDecor, NameDecor, SpeakingDecor, MuteDecor, RemoveUserDecor, EmotionDecor, GameMatchingSeatDecor, MemberRoomRoleLister {

    /**
     * Holds the last info passed to onSeatInfoChanged. It is null until the first call, so that
     * call runs both the mic-status branch and the seat branch.
     */
    public var micSeatInfo: MicSeatInfo? = null
        private set
    public var memberInfoListener: MemberInfoLister? = null
    public var gameListener: GameMatchingListener? = null
    public var roleListener: MemberRoomRoleLister? = null

    // 用户信息未拿到时为true，座位信息刷新时重新获取
    private var emptySeat = false

    public var scale: Float = 1.0f

    private val baseSizeLazy = LazyFactory.lazy { _calculateBaseSize() }
    public val baseSize: Int
        get() = baseSizeLazy.value

    /**
     * A subclass overriding this with a pixel height makes onMeasure force that height. Leaving it
     * at WRAP_CONTENT keeps whatever height super.onMeasure produced.
     */
    public open val totalHeight: Int = LayoutParams.WRAP_CONTENT

    /**
     * Keys are the fully qualified names of decor interfaces, as given by Class.name. Values are
     * sets, so registering the same decor twice under one key keeps a single entry.
     */
    private val decorsByName = HashMap<String, MutableSet<SeatDecor>>()

    init {
        // This runs during construction, before index and any subclass properties are initialized,
        // so an override of initDecors must not read them.
        initDecors()
    }

    public var index: MicIndex = MicIndex.OWNER

    /**
     * The remove-user decor is the only one that is also handed this view.
     */
    public open fun initDecors() {
        attachDecor(SpeakingRippleDecorView(context))
        attachDecor(GameMatchingAvatarDecorView(context))
        attachDecor(GameMatchingNameDecorView(context))
        attachDecor(MuteDecorView(context))
        attachDecor(EmotionDecorView(context))
        attachDecor(GameMatchingRemoveUserDecorView(context, this))
    }

    public fun attachDecor(decorView: BaseDecorView) {
        // Without this guard, a decor that is already attached would be attached again and
        // registered again.
        if (decorView.isAttached()) return
        decorView.attachTo(this)
        // 注册SeatDecor
        decorView.javaClass.interfaces.filter {
            it.interfaces.contains(SeatDecor::class.java)
        }.forEach {
            addDecor(it.name, decorView)
        }
    }

    /**
     * A decor added here is found by getDecorsOf only when decorName equals Class.name of the
     * interface being asked for.
     */
    public fun addDecor(decorName: String, decor: SeatDecor) {
        decorsByName.getOrPut(decorName) {
            HashSet()
        }.add(decor)
    }

    public fun <T> Set<out T>.call(block: T.() -> Unit) {
        this.forEach {
            it.block()
        }
    }

    // notify, 用于将相关事件通知到decor上
    public fun <T : SeatDecor> getDecorsOf(clazz: Class<T>): Set<T>? {
        // The unchecked cast depends on attachDecor storing only implementers of an interface
        // under that interface's name. A null result makes the forwarding methods below do
        // nothing.
        return decorsByName[clazz.name] as? Set<T>
    }

    // 座位基本信息变更，根据座位是否已选择，处理相关UI显示
    public fun onSeatInfoChanged(micSeatInfo: MicSeatInfo) {
        val lastInfo = this.micSeatInfo
        this.micSeatInfo = micSeatInfo

        // Status and uid are checked separately, so one update can trigger both handlers.
        if (lastInfo == null || lastInfo.micStatus != micSeatInfo.micStatus) {
            onMicStatusChanged(lastInfo, micSeatInfo)
        }

        if (lastInfo == null || lastInfo.micUid != micSeatInfo.micUid) {
            onSeatChanged(lastInfo, micSeatInfo)
        } else if (!micSeatInfo.isGameMatchingSeatEmpty()) {
            refreshMemberInfo(micSeatInfo)
        }
    }

    // 座位上人员不变化，但人员的资料变化了，比如改名字
    public fun refreshMemberInfo(micSeatInfo: MicSeatInfo) {
        if (emptySeat) {
            showMemberInfo(micSeatInfo.micUid)
        }
    }

    // 座位没有变化，但是座位上用户变化了，需要更新相关显示UI
    public open fun onSeatChanged(lastInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        // Cleared so that a failed lookup for the previous occupant does not trigger a retry for
        // this seat.
        emptySeat = false
        if (newSeatInfo.isGameMatchingSeatEmpty()) {
            onSeatEmptied(newSeatInfo)
        } else {
            onSeatOccupied(newSeatInfo)
        }
    }

    // 座位麦克变化了，需要更新麦克使用状态
    public open fun onMicStatusChanged(lastInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        showMute(newSeatInfo.micStatus == MicSeatStatus.MUTE.status)
    }

    // 获取uid的用户信息
    public fun showMemberInfo(uid: Long) {
        memberInfoListener?.getMemberInfo(uid) {
            // If the callback runs after the seat has moved to another uid, the result is dropped
            // so it cannot overwrite the new occupant's display.
            val standSeat = micSeatInfo?.micUid == uid
            if (standSeat) {
                if (it == null) {
                    // Setting this flag makes the next onSeatInfoChanged with the same uid call
                    // showMemberInfo again.
                    emptySeat = true
                    // loading
                    showAvatar("")
                    showName("", 0)
                } else {
                    emptySeat = false
                    showAvatar(it.avatarUrl)
                    showName(it.name, it.vipLevel)
                }
            }
        }
    }

    // 拿到用户角色，显示相应的踢人按钮
    public open fun onSeatOccupied(onSeatInfo: MicSeatInfo) {
        showAvatar("")
        showMemberInfo(onSeatInfo.micUid)

        // 房主/管理员按钮会显示
        val currentUid = ProfileManager.getMyUid()
        val targetUid = onSeatInfo.micUid
        // The owner sees the button for every other user who is not the game creator. An admin
        // sees it only for plain members. For example, an admin looking at the owner's seat gets
        // false.
        val isShowRemoveUserButton = when {
            isRoomOwner(currentUid) -> {
                !isGameMatched(targetUid) && targetUid != currentUid
            }
            isRoomAdmin(currentUid) -> {
                !isGameMatched(targetUid) &&
                        !isRoomOwner(targetUid) &&
                        !isRoomAdmin(targetUid) &&
                        targetUid != currentUid
            }
            else -> false
        }
        showRemoveIcon(isShowRemoveUserButton, MicIndex.fromIndex(onSeatInfo.micIndex))
    }

    public fun isGameMatched(uid: Long): Boolean {
        // Returns false when no gameListener is set.
        return gameListener?.isCreator(uid) ?: false
    }

    //显示座位为空时的视图
    public open fun onSeatEmptied(offSeatInfo: MicSeatInfo) {
        // Hides the button and passes a null index, because no occupant remains to remove.
        showRemoveIcon(false, null)
        showAvatar(null)
        showName(ResourceUtils.getString(R.string.common_waiting), 0)
    }

    public override fun showAvatar(url: String?) {
        getDecorsOf(GameAvatarDecor::class.java)?.call {
            showAvatar(url)
        }
    }

    public override fun showName(name: String, vipLevel: Int) {
        getDecorsOf(NameDecor::class.java)?.call {
            showName(name, vipLevel)
        }
    }

    public override fun showMute(mute: Boolean) {
        getDecorsOf(MuteDecor::class.java)?.call {
            showMute(mute)
        }
    }

    public override fun playEmotion(notify: EmotionEvent, notifyAnimationPlayComplete: Boolean) {
        getDecorsOf(EmotionDecor::class.java)?.call {
            playEmotion(notify, notifyAnimationPlayComplete)
        }
    }

    public override fun showSpeaking(speaking: Boolean) {
        getDecorsOf(SpeakingDecor::class.java)?.call {
            showSpeaking(speaking)
        }
    }

    public override fun showRemoveIcon(show: Boolean, micIndex: MicIndex?) {
        getDecorsOf(RemoveUserDecor::class.java)?.call {
            showRemoveIcon(show, micIndex)
        }
    }

    public override fun notifyMicIndex(micIndex: MicIndex?) {
        // A null index is ignored. An unset seat reports uid 0 to the listener.
        if (micIndex == null) {
            return
        }
        val micUid = micSeatInfo?.micUid ?: 0L
        gameListener?.onRemoveGameClick(micIndex, micUid)
    }

    public override fun isRoomOwner(uid: Long): Boolean {
        return roleListener?.isRoomOwner(uid) ?: false
    }

    public override fun isRoomAdmin(uid: Long): Boolean {
        return roleListener?.isRoomAdmin(uid) ?: false
    }

    public override fun getMemberRole(uid: Long): MemberRoomRole {
        return roleListener?.getMemberRole(uid) ?: MemberRoomRole.UNKNOWN
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width from super.onMeasure is kept; only the height is replaced.
        if (totalHeight != LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measuredWidth, totalHeight)
        }
    }

    public companion object {
        val minSize: Int = ScreenUtil.dp(60f)
        val maxSize: Int = ScreenUtil.dp(80f)

        /**
         * Takes 16% of the screen width and clamps it between minSize and maxSize. For example,
         * with minSize 180 and maxSize 240, a width of 1080 gives 172.8, which is raised to 180. A
         * width of 1600 gives 256, which is capped at 240.
         */
        fun _calculateBaseSize(): Int {
            val min = minSize
            val max = maxSize
            val width = ScreenUtil.screenWidth() * 0.16f
            return (MathUtil.min(
                MathUtil.max(width, min * 1.0f),
                max * 1.0f
            ) * 1.0f).toInt()
        }
    }
}

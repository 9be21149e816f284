/*
 * Renders one microphone seat as a ConstraintLayout whose visible parts are pluggable decor views.
 * Each decor is filed by reflection under the names of its SeatDecor-derived interfaces, so every
 * show or play call reaches whatever decors registered for that interface. Seat state arrives
 * through applyMicSeatInfo, which stores the new info first and then sends status changes to
 * onMicStatusChanged and occupant changes to either resetSeat or showOccupiedSeat. For an occupied
 * seat, member data, frame, role, diamonds, coins and BriroNix status come back through
 * memberInfoListener callbacks, and each result is dropped if the seat's uid changed in the
 * meantime. Failed member or frame fetches set flags that applyPendingState uses to retry on the
 * next update for the same occupant.
 */
package com.lanlatix.alrivio.room.micseat

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.profile.data.SVIPLevel
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.MicSeatStatus
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecor2
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecoration
import com.lanlatix.alrivio.room.micseat.decor.AvatarDecorView
import com.lanlatix.alrivio.room.micseat.decor.AvatarFrameDecor
import com.lanlatix.alrivio.room.micseat.decor.AvatarFrameDecorView
import com.lanlatix.alrivio.room.micseat.decor.BaseDecorView
import com.lanlatix.alrivio.room.micseat.decor.CoinsDecor
import com.lanlatix.alrivio.room.micseat.decor.DecorBindingListener
import com.lanlatix.alrivio.room.micseat.decor.DecorInfoListener
import com.lanlatix.alrivio.room.micseat.decor.DecorStateListener
import com.lanlatix.alrivio.room.micseat.decor.DiamondsDecor
import com.lanlatix.alrivio.room.micseat.decor.EmotionDecor
import com.lanlatix.alrivio.room.micseat.decor.EmotionDecorView
import com.lanlatix.alrivio.room.micseat.decor.BriroNixDecor
import com.lanlatix.alrivio.room.micseat.decor.MicIndexDecor
import com.lanlatix.alrivio.room.micseat.decor.MuteDecor
import com.lanlatix.alrivio.room.micseat.decor.MuteDecorView
import com.lanlatix.alrivio.room.micseat.decor.NameDecor
import com.lanlatix.alrivio.room.micseat.decor.RoleDecor
import com.lanlatix.alrivio.room.micseat.decor.SeatDecor
import com.lanlatix.alrivio.room.micseat.decor.SpeakingDecor
import com.lanlatix.alrivio.room.micseat.decor.SpeakingRippleDecorView
import com.lanlatix.alrivio.room.micseat.decor.SpeakingRippleSVIPDecorView
import com.lanlatix.alrivio.room.micseat.decor.TrickGiftDecor
import com.lanlatix.alrivio.room.micseat.decor.TrickGiftDecorView
import com.lanlatix.alrivio.room.micseat.wedding.IdentityDecor
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo
import memberinfo.MemberInfoLister
import device.RoomSeatLifecycle
import emotionproto.EmotionEvent as EmotionNotify
import app.settings.Result2 as Resource2
import java.util.LinkedList

abstract class BaseSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MicSeatView {

    /**
     * When null, every fetch in showOccupiedSeat and applyPendingState is skipped, so an occupied
     * seat keeps its blank avatar and its cleared frame and role.
     */
    var memberInfoListener: MemberInfoLister? = null

    /**
     * Only read in showOccupiedSeat, to lift a mute on the incoming occupant's uid.
     */
    var deviceListener: RoomSeatLifecycle? = null

    //是否加载用户信息
    private var memberInfoFallback = false

    //是否加载头像框
    private var avatarFrameFallback = false

    /**
     * Last flag passed to onDexuleMic; compared there so layout is requested only when the flag
     * flips.
     */
    private var dexuleMode = false

    var type = Type.NORMAL

    /**
     * Multiplier applied only to the clamped NORMAL width; like type, it is read once, when
     * baseSize is first accessed, so later changes have no effect on size.
     */
    var scale = 1f

    /**
     * Computed on first access and then fixed. For NORMAL on a 1080 px wide screen, 1080 ×
     * 0.14666666 truncates to 158; if dp2px(45f) is 135 and dp2px(80f) is 240, 158 stays in range,
     * and with scale 1 the size is 158. The other types use the base_size attribute as is, which
     * is 0 when the attribute is absent.
     */
    val baseSize by lazy {
        when(type) {
            Type.NORMAL -> {
                //宽度按屏幕宽度比例计算，并限制在最小和最大麦位宽度之间
                var v = (ScreenUtil.getScreenWidth() * 0.14666666f).toInt()
                v = v.coerceAtLeast(minSize()).coerceAtMost(maxSize())
                (v * scale).toInt()
            }

            Type.LUDO, Type.MIC_GRAB, Type.VIDEO -> specificBaseSize
        }
    }

    /**
     * 该View的总高度
     */
    open val totalHeight by lazy { (baseSize * 1.92f).toInt() }

    /**
     * Single shared ripple instance created on first use; setSVIPRippleDecorView returns to it
     * whenever no SVIP ripple applies.
     */
    private val commonRippleDecorView: SpeakingRippleDecorView by lazy(BaseSeatViewCommonRippleDecorViewClosure2(context))

    /**
     * Ripple decor currently attached; null until the first member info callback reaches
     * setSVIPRippleDecorView.
     */
    private var currentRippleDecorView: BaseDecorView? = null

    /**
     * 麦位自己的inflate的decor，key为接口名，value为具体的decor
     */
    private val decorViewsByType = HashMap<String, MutableSet<SeatDecor>>()

    /**
     * Set by applyMicSeatInfo before any change handler runs, so every async callback compares its
     * uid against the newest occupant.
     */
    var micSeatInfo: MicSeatInfo? = null
        private set

    /**
     * Used as baseSize only for LUDO, MIC_GRAB and VIDEO.
     */
    var specificBaseSize = 0

    /**
     * Runs after decorViewsByType is initialized, because Kotlin initializes in declaration order,
     * so addDefaultDecorViews can register into it. A subclass override of addDefaultDecorViews
     * also runs here, before that subclass's own properties are initialized.
     */
    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.BaseSeatView,
        )
        scale = ta.getFloat(R.styleable.BaseSeatView_scale, 1f)
        // Attribute values that match no Type fall back to NORMAL through fromValue.
        type = Type.fromValue(ta.getInt(R.styleable.BaseSeatView_type, 0))
        specificBaseSize = ta.getDimension(R.styleable.BaseSeatView_base_size, 0f).toInt()
        ta.recycle()
        addDefaultDecorViews()
    }

    /**
     * Declared after init, so it is still unassigned while addDefaultDecorViews runs and only
     * becomes OWNER afterwards.
     */
    var index: MicIndex = MicIndex.OWNER

    open fun addDefaultDecorViews() {
        // add inflate decor views
        attachDecorView(EmotionDecorView(context))
        attachDecorView(AvatarDecorView(context))
        attachDecorView(AvatarFrameDecorView(context))
        attachDecorView(MuteDecorView(context))
        attachDecorView(TrickGiftDecorView(context))
    }

    /**
     * 注册麦位内的View
     * @param key decor实现的接口名
     * @param decor decor
     */
    fun registerDecor(key: String, decor: SeatDecor) {
        // The set is created on the first registration for a key. Because it is a HashSet,
        // registering the same decor twice under one key keeps a single entry.
        var decors = decorViewsByType[key]
        if (decors == null) {
            decors = HashSet()
            decorViewsByType[key] = decors
        }
        decors.add(decor)
    }

    /**
     * Does nothing for an unknown key. An emptied set stays in the map, so getDecorSet then
     * returns an empty set rather than null.
     */
    fun unregisterDecor(decorName: String, decor: SeatDecor) {
        decorViewsByType[decorName]?.remove(decor)
    }

    /**
     * 添加麦位内的View
     */
    fun attachDecorView(decorView: BaseDecorView) {
        // Already attached views are skipped, so attachTo is not repeated.
        if (decorView.isAttached()) return
        decorView.attachTo(this)
        // 一个麦位View，除了View自身，还要注册其实现的decorListener接口
        val decorInterfaces = mutableListOf<Class<*>>()
        // Keeps only interfaces whose own direct super-interfaces include SeatDecor. An interface
        // that reaches SeatDecor through an intermediate interface is not registered, and neither
        // is SeatDecor itself nor any unrelated interface.
        for (value in collectAllInterfaces(decorView.javaClass)) {
            // value是EmotionDecorView实现的接口，这里是EmotionDecor
            val interfaces = value.interfaces
            // 如果接口的实现包含SeatDecor 就是EmotionDecor实现了这个接口
            if (interfaces.contains(SeatDecor::class.java)) {
                // 就注册到EmotionDecor的接口名里面，缓存麦上各个View展示数据更新的接口
                decorInterfaces.add(value)
            }
        }
        for (item in decorInterfaces) {
            // The key is the interface's binary name, the same string getDecorSet builds from a
            // Class, so both sides must use Class.name.
            registerDecor(item.name, decorView)
        }
    }

    /**
     * 移除麦位内的View
     */
    fun detachDecorView(decorView: BaseDecorView?) {
        // Null and unattached views are ignored, which lets setSVIPRippleDecorView pass a ripple
        // that is still null.
        if (decorView == null) return
        if (!decorView.isAttached()) return
        // Unregisters under the interfaces that the runtime class itself declares and that
        // directly extend SeatDecor, then detaches the view from this layout.
        val interfaces = decorView.javaClass.interfaces
        val decorInterfaces = mutableListOf<Class<*>>()
        for (interfaceItem in interfaces) {
            if (interfaceItem.interfaces.contains(SeatDecor::class.java)) {
                decorInterfaces.add(interfaceItem)
            }
        }
        for (item in decorInterfaces) {
            unregisterDecor(item.name, decorView)
        }
        decorView.detachFrom(this)
    }

    // 定义一个扩展函数，接受一个泛型集合和一个接收者为集合中元素的函数类型
    fun <T> Set<T>.forEachDecor(block: T.() -> Unit) {
        for (item in this) {
            item.block()
        }
    }

    /**
     * 返回该View的全部接口实现
     */
    fun collectAllInterfaces(clazz: Class<*>): Set<Class<*>> {
        // Breadth-first walk up the superclass chain that collects each class's directly declared
        // interfaces. Super-interfaces of those interfaces are not added, and Object is never
        // queued.
        val allInterfaces = mutableSetOf<Class<*>>()
        val queue = LinkedList<Class<*>>()

        queue.add(clazz)

        while (queue.isNotEmpty()) {
            val currentClass = queue.poll()
            // 将当前类直接实现的接口添加到集合中
            allInterfaces.addAll(currentClass.interfaces)
            // 将当前类的父类加入队列中
            val superclass = currentClass.superclass
            if (superclass != null && superclass != Any::class.java) {
                queue.add(superclass)
            }
        }

        // For a class C extending B, where B implements I, the result holds C's declared
        // interfaces and B's, including I.
        return allInterfaces.toSet()
    }

    fun <T: SeatDecor> getDecorSet(
        decorName: Class<T>
    ): Set<T>? {
        // Returns null when nothing was registered under that name, which turns each show call
        // into a no-op. The cast is unchecked and relies on registerDecor having filed only
        // implementers of that interface under its name.
        return decorViewsByType[decorName.name] as? Set<T>
    }

    /**
     * Clears occupant-specific decors for an empty seat: counters go to 0 and the BriroNix status
     * is shown for uid 0 with a null status.
     */
    open fun resetSeat(offSeatInfo: MicSeatInfo) {
        showMicIndex(offSeatInfo.micIndex)
        showAvatarFrame(null)
        showLock(offSeatInfo.micStatus == MicSeatStatus.LOCK.status)
        showDiamonds(0)
        showCoins(0)
        showBriroNixStatus(0, null)
        showRole(null)
        showIdentity(offSeatInfo.micIndex)
    }

    /**
     * 麦位上有人
     */
    open fun showOccupiedSeat(
        onSeatInfo: MicSeatInfo
    ) {
        // Lifts a device-side mute left on the incoming uid before the seat shows that user.
        if (deviceListener?.isUserMute(onSeatInfo.micUid) == true) {
            deviceListener?.muteUser(onSeatInfo.micUid, false)
        }
        // 暂时显示空Logo
        showAvatar("")
        // Passing null selects the DecorItem overload. It clears the previous occupant's frame and
        // role before the fetches below refill them.
        showAvatarFrame(null)
        showRole(null)
        showMemberInfo(onSeatInfo)
        // Subclasses can return false to skip the frame fetch; the same check also gates the retry
        // in applyPendingState.
        if (shouldShowUser(onSeatInfo)) {
            showAvatarFrame(onSeatInfo.micUid)
        }
        showMemberRole(onSeatInfo.micUid)
        showUserDiamonds(onSeatInfo.micUid)
        showUserCoins(onSeatInfo.micUid)
        showUserBriroNixStatus(onSeatInfo.micUid)
    }

    /**
     * 麦位上有人第一次获取数据失败时，会在回呼调用，第二次数据更新。
     *
     * @param info 麦位状态
     */
    fun applyPendingState(info: MicSeatInfo) {
        // Each flag is set only by a failed fetch for the current uid and is cleared on success or
        // on an occupant change, so only the parts that failed are requested again.
        if (memberInfoFallback) {
            showMemberInfo(info)
        }
        if (avatarFrameFallback) {
            if (shouldShowUser(info)) {
                showAvatarFrame(info.micUid)
            }
        }
    }

    /**
     * Example: going from uid 7 muted to uid 7 unmuted runs onMicStatusChanged, then
     * applyPendingState because the seat is not empty, and returns null. A first call or a changed
     * uid runs onSeatInfoChanged and returns the new info, so callers can detect a new occupant.
     */
    fun applyMicSeatInfo(micSeatInfo: MicSeatInfo): MicSeatInfo? {
        val oldMicSeatInfo = this.micSeatInfo
        this.micSeatInfo = micSeatInfo
        if (oldMicSeatInfo == null || oldMicSeatInfo.micStatus != micSeatInfo.micStatus) {
            onMicStatusChanged(oldMicSeatInfo, micSeatInfo)
        }
        if (oldMicSeatInfo == null || oldMicSeatInfo.micUid != micSeatInfo.micUid) {
            onSeatInfoChanged(oldMicSeatInfo, micSeatInfo)
            return micSeatInfo
        } else if (!micSeatInfo.isSeatEmpty()) {
            applyPendingState(micSeatInfo)
        }
        return null
    }

    open fun onMicStatusChanged(oldMicSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        // Mute is updated on every status change, lock only while the seat is empty.
        showMute(newSeatInfo.micStatus == MicSeatStatus.MUTE.status)
        if (newSeatInfo.isSeatEmpty()) {
            showLock(newSeatInfo.micStatus == MicSeatStatus.LOCK.status)
        }
    }

    open fun onSeatInfoChanged(oldMicSeatInfo: MicSeatInfo?, newSeatInfo: MicSeatInfo) {
        // 切换麦位时，重置头像和头像框的获取标记
        memberInfoFallback = false
        avatarFrameFallback = false
        if (newSeatInfo.isSeatEmpty()) {
            resetSeat(newSeatInfo)
        } else {
            showOccupiedSeat(newSeatInfo)
        }
    }

    open fun shouldShowUser(onSeatInfo: MicSeatInfo): Boolean {
        return true
    }

    /**
     * For NORMAL seats, the measured height is replaced with totalHeight whatever the parent's
     * spec; other types keep the ConstraintLayout measurement. With a baseSize of 158 the height
     * becomes 303.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 强制设置View的高度
        if (type == Type.NORMAL && totalHeight != LayoutParams.WRAP_CONTENT) {
            // 这个方法是最终的测量方法，需要设置
            setMeasuredDimension(measuredWidth, totalHeight)
        }
    }

    /**
     * Asynchronous. Results for a uid that is no longer seated are dropped. A Failure sets
     * avatarFrameFallback for a later retry, and any other non-Success result leaves the flag
     * unchanged.
     */
    fun showAvatarFrame(uid: Long) {
        memberInfoListener?.getAvatarFrame(uid) { result ->
            if (micSeatInfo?.micUid == uid) {
                if (result is Resource2.Success) {
                    avatarFrameFallback = false
                    showAvatarFrame(result.data)
                } else if (result is Resource2.Failure) {
                    avatarFrameFallback = true
                }
            }
        }
    }

    /**
     * A null member counts as a failure: a blank avatar and name are shown and memberInfoFallback
     * is set for a retry. Identity is refreshed only on success.
     */
    fun showMemberInfo(micSeatInfo: MicSeatInfo) {
        val uid = micSeatInfo.micUid
        memberInfoListener?.getMemberInfo(uid) { member ->
            if (this.micSeatInfo?.micUid == uid) {
                if (member == null) {
                    memberInfoFallback = true
                    // 空数据的情况下，显示空Logo，和空麦位文字
                    showAvatar("")
                    showName("")
                } else {
                    memberInfoFallback = false
                    showAvatar(member.avatarUrl)
                    showName(member.name, member.vipLevel)
                    showIdentity(micSeatInfo.micIndex)
                }
            }
            // The ripple is chosen for null members too, in which case it falls back to the common
            // ripple.
            if (this.micSeatInfo?.micUid == uid) setSVIPRippleDecorView(member)
        }
    }

    /**
     * An SVIP ripple needs sVipLevel of at least SVIPLevel.TWO.type, micDynamicEnable true and a
     * non-null dynamic URL. Each such call detaches the current ripple and attaches a new SVIP
     * view, even for the same URL. Otherwise the shared common view is attached, returning early
     * if it is already current.
     */
    private fun setSVIPRippleDecorView(member: RoomMember?) {
        if (member == null) {
            if (currentRippleDecorView == commonRippleDecorView) return
            detachDecorView(currentRippleDecorView)
            currentRippleDecorView = commonRippleDecorView
            attachDecorView(commonRippleDecorView)
        } else {
            val rippleInfo = LevelManager.getSvipRippleInfo(member.sVipLevel)
            val isMicDynamicEnable = member.micDynamicEnable()
            val svgaSourceUrl = rippleInfo?.micEffectDynamicUrl
            if (member.sVipLevel >= SVIPLevel.TWO.type && isMicDynamicEnable && svgaSourceUrl != null) {
                detachDecorView(currentRippleDecorView)
                currentRippleDecorView = SpeakingRippleSVIPDecorView(context, svgaSourceUrl)
                attachDecorView(currentRippleDecorView!!)
            } else {
                if (currentRippleDecorView == commonRippleDecorView) return
                detachDecorView(currentRippleDecorView)
                currentRippleDecorView = commonRippleDecorView
                attachDecorView(currentRippleDecorView!!)
            }
        }
    }

    /**
     * This fetcher and the three after it apply a result only if the seat still holds uid when the
     * callback fires; none of them sets a retry flag.
     */
    fun showMemberRole(uid: Long) {
        memberInfoListener?.getMemberRole(uid) { role ->
            if (micSeatInfo?.micUid == uid) {
                showRole(role)
            }
        }
    }

    fun showUserDiamonds(uid: Long) {
        memberInfoListener?.getDiamonds(uid) { diamonds ->
            if (micSeatInfo?.micUid == uid) {
                showDiamonds(diamonds)
            }
        }
    }

    fun showUserCoins(uid: Long) {
        memberInfoListener?.getCoins(uid) { coins ->
            if (micSeatInfo?.micUid == uid) {
                showCoins(coins)
            }
        }
    }

    fun showUserBriroNixStatus(uid: Long) {
        memberInfoListener?.getBriroNixStatus(uid) { status ->
            if (micSeatInfo?.micUid == uid) {
                showBriroNixStatus(uid, status)
            }
        }
    }

    /**
     * Every show, play and set method from here on looks up the decor set registered under one
     * interface name and runs a block on each member; if no decor is registered, nothing happens.
     * The key comes from the interface, not the method name: for example, showLock goes to
     * DecorStateListener and onSeatDecoration goes to DecorBindingListener.
     */
    override fun showAvatar(url: String) {
        getDecorSet(AvatarDecor2::class.java)?.forEachDecor(BaseSeatViewShowAvatarClosure(url))
    }

    override fun showAvatarFrame(decorItem: DecorItem?) {
        getDecorSet(AvatarFrameDecor::class.java)?.forEachDecor(BaseSeatViewShowAvatarFrameClosure(decorItem))
    }

    override fun showName(name: String, vipLevel: Int) {
        getDecorSet(NameDecor::class.java)?.forEachDecor(BaseSeatViewShowNameClosure(name, vipLevel))
    }

    override fun showMicIndex(index: Int) {
        getDecorSet(MicIndexDecor::class.java)?.forEachDecor(BaseSeatViewShowMicIndexClosure(index))
    }

    override fun showIdentity(integer: Int?) {
        getDecorSet(IdentityDecor::class.java)?.forEachDecor(BaseSeatViewShowIdentityClosure(integer))
    }
    override fun showSpeaking(speaking: Boolean) {
        getDecorSet(SpeakingDecor::class.java)?.forEachDecor(BaseSeatViewShowSpeakingClosure(speaking))
    }

    override fun showMute(muted: Boolean) {
        getDecorSet(MuteDecor::class.java)?.forEachDecor(BaseSeatViewShowMuteClosure(muted))
    }

    override fun showRole(role: MemberRoomRole?) {
        getDecorSet(RoleDecor::class.java)?.forEachDecor(BaseSeatViewShowRoleClosure(role))
    }

    override fun showDiamonds(diamonds: Long) {
        getDecorSet(DiamondsDecor::class.java)?.forEachDecor(BaseSeatViewShowDiamondsClosure(diamonds))
    }

    override fun showCoins(coins: Long) {
        getDecorSet(CoinsDecor::class.java)?.forEachDecor(BaseSeatViewShowCoinsClosure(coins))
    }

    override fun showBriroNixStatus(uid: Long, status: BriroNixStatus?) {
        getDecorSet(BriroNixDecor::class.java)?.forEachDecor(BaseSeatViewShowBriroNixStatusClosure(uid, status))
    }

    override fun showLock(locked: Boolean) {
        getDecorSet(DecorStateListener::class.java)?.forEachDecor(BaseSeatViewShowLockClosure(locked))
    }

    override fun playEmotion(info: EmotionNotify, speaking: Boolean) {
        getDecorSet(EmotionDecor::class.java)?.forEachDecor(BaseSeatViewPlayEmotionClosure(info, speaking))
    }

    override fun playTrickGift(giftInfo: GiftInfo,) {
        getDecorSet(TrickGiftDecor::class.java)?.forEachDecor(BaseSeatViewPlayTrickGiftClosure(giftInfo))
    }

    override fun showAvatarDecoration(kind: Int, info: RoomDecorateInfo?, defaultResId: Int) {
        getDecorSet(AvatarDecoration::class.java)?.forEachDecor(BaseSeatViewShowAvatarDecorationClosure(kind, info, defaultResId))
    }


    override fun onSeatDecoration(kind: Int, info: RoomDecorateInfo?, defaultResId: Int) {
        getDecorSet(DecorBindingListener::class.java)?.forEachDecor(BaseSeatViewOnSeatDecorationClosure(kind, info, defaultResId))
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        getDecorSet(DiamondsDecor::class.java)?.forEachDecor(BaseSeatViewSetDiamondsDecorVisibilityClosure(visibility))
    }

    override fun setCoinsDecorVisibility(visibility: Int) {
        getDecorSet(CoinsDecor::class.java)?.forEachDecor(BaseSeatViewSetCoinsDecorVisibilityClosure(visibility))
    }

    override fun onDexuleMic(micIndex: Int, dexule: Boolean) {
        // Decors are notified on every call; the stored mode and the layout change only when the
        // flag differs from the last call.
        getDecorSet(DecorInfoListener::class.java)?.forEachDecor(BaseSeatViewOnDexuleMicClosure(micIndex, dexule))
        if (dexuleMode == dexule){
            return
        }
        dexuleMode = dexule
        // dexuleMode has already been updated at this point, so a later call with the same flag
        // for OWNER or SUPER_MIC will not request layout.
        if (micIndex != MicIndex.OWNER.index && micIndex != MicIndex.SUPER_MIC.index){
            return
        }
//        DexuleMode 会影响麦位View的宽高
        requestLayout()
    }

    companion object {
         /**
          * Converted once when the companion is initialized; baseSize clamps NORMAL widths between
          * minSize and maxSize.
          */
         private val minSize = ScreenUtil.dp2px(45f)
         private val maxSize = ScreenUtil.dp2px(80f)
        private val maxSeatSize = ScreenUtil.dp2px(55f)

        /**
         * 最大的麦位宽度
         */
        fun maxSize() = maxSize

        /**
         * 最小的麦位宽度
         */
        fun minSize() = minSize
    }

    enum class Type(val type: Int) {
        NORMAL(0),
        LUDO(1),
        MIC_GRAB(2),
        VIDEO(3);

        companion object {
            fun fromValue(value: Int): Type {
                // Values that match no entry, such as 7, map to NORMAL.
                return values().find { it.type == value } ?: NORMAL
            }
        }
    }
}

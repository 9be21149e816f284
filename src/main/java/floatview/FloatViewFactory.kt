/*
 * Each create overload picks, by the static type of its data argument, which float view class to
 * build, and makes a new view on every call.
 */
package floatview

import com.lanlatix.alrivio.couple.view.CoupleFloatData
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.call.match.view.CallMatchOrderData
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatView
import com.lanlatix.alrivio.level.floatview.LevelUpgradeHeadlineData
import com.lanlatix.alrivio.level.floatview.LevelUpgradeHeadlineFloatView

/**
 * Builds the float views of the couple, call-match and level managers.
 */
class FloatViewFactory {
    /**
     * Declared nullable, yet a constructor call can't yield null, so every call here returns a
     * view.
     */
    fun create(data: CoupleFloatData): CoupleOnlineFloatView? = CoupleOnlineFloatView(data)

    fun create(data: CallMatchOrderData): CallMatchOrderFloatView? = CallMatchOrderFloatView(data)

    fun create(data: LevelUpgradeHeadlineData): LevelUpgradeHeadlineFloatView? = LevelUpgradeHeadlineFloatView(data)
}

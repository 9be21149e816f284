package floatview

import com.lanlatix.alrivio.couple.view.CoupleFloatData
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.call.match.view.CallMatchOrderData
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatView

/**
 * Builds the float views of the couple and call-match managers.
 */
class FloatViewFactory {
    fun create(data: CoupleFloatData): CoupleOnlineFloatView? = CoupleOnlineFloatView(data)

    fun create(data: CallMatchOrderData): CallMatchOrderFloatView? = CallMatchOrderFloatView(data)
}

package floatview

import com.lanlatix.alrivio.couple.view.CoupleFloatData
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView

/**
 * Builds the couple manager's float views.
 */
class FloatViewFactory {
    fun create(data: CoupleFloatData): CoupleOnlineFloatView? = CoupleOnlineFloatView(data)
}

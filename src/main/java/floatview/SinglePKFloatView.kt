package floatview

import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineFloatView
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineParams
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPacketFloatViewParams
import floatconfig.FloatViewConfig

/**
 * Makes the room's float views from their data: the minimized room window, the wedding red
 * packet headline and the single PK level headline; other data gives null.
 */
class SinglePKFloatView {

    fun create(data: FloatViewData): BaseFloatView? = when (data) {
        is FloatViewConfig -> MinimizedRoomFloatView(data)
        is WeddingRedPacketFloatViewParams -> WeddingRedPackHeadlineFloatView(data)
        is SinglePKLevelHeadlineParams -> SinglePKLevelHeadlineFloatView(data)
        else -> null
    }

    fun createView(data: FloatViewData): BaseFloatView? = create(data)
}

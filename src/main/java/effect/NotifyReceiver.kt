package effect

import app.roomenter.RoomUserEnterAttr
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor

/**
 * Receives what the enter-effect manager dispatches: each user's enter effect and the current
 * user's gift speed-up decoration.
 */
interface NotifyReceiver {
    fun onEnterEffect(notify: RoomUserEnterAttr)

    fun onSpeedUpDecor(decor: RoomGiftLevelUpSpeedUpDecor)
}

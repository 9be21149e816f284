package couplelistener

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView

/**
 * What the couple tab's rows ask of the page that holds them.
 */
interface CoupleActionListener {
    fun onAddCoupleClick()

    fun onAddFriendClick()

    fun onRelieveFriendClick(otherUid: Long, intimacyId: String)

    fun onUnlockFriendPositionClick()

    fun getUserFrame(uid: Long, scaleSVGAImageView: ScaleSVGAImageView)

    fun getUserInRoomStatus(uid: Long, callback: (Long) -> Unit)

    fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit)

    fun isUserSelf(): Boolean
}

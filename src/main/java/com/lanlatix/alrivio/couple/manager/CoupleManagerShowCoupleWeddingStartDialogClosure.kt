/*
 * Shows the wedding-start dialog for a couple. It builds display info for the first two users,
 * using empty strings for missing names or avatars. Its confirm action opens the notified room,
 * with love house as the join source.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CPUserInfo
import com.lanlatix.alrivio.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import coupledata.WeddingStartNotify
import kotlinx.coroutines.CoroutineScope

internal class CoupleManagerShowCoupleWeddingStartDialogClosure(
    private val cpList: List<UserInfo>?,
    private val notify: WeddingStartNotify
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = AppUtil.currentActivity() as? FragmentActivity
        // If there is no current FragmentActivity, nothing is shown.
        activity ?: return
        // Only a null list stops here. The lines below read indices 0 and 1 directly, so callers
        // must pass at least two users.
        cpList ?: return
        val cpUserInfo1 = CPUserInfo(cpList[0].name ?: "", cpList[0].uid, cpList[0].avatarUrl ?: "")
        val cpUserInfo2 = CPUserInfo(cpList[1].name ?: "", cpList[1].uid, cpList[1].avatarUrl ?: "")
        CpCommonDialog.Builder()
            .setUserInfo(arrayListOf(cpUserInfo1, cpUserInfo2))
            .setTitle(ResourceUtils.getString(R.string.couple_wedding_begin))
            .setText(ResourceUtils.getString(R.string.couple_wedding_to_see))
            .setConfirmText(ResourceUtils.getString(R.string.couple_go_to_see))
            .setOnPositive {
                // Routes from the captured activity to the room page. It passes the notify's room
                // id and the love-house join source inside an EnterRoomInfo parcelable.
                Router.build(activity, "/room")
                    .withParcelable("extra_enter_room_info", EnterRoomInfo(notify.roomId, JoinRoomFrom.LOVE_HOUSE.from))
                    .start()
            }
            .show(activity.supportFragmentManager)
    }
}

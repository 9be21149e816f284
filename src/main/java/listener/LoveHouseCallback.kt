package listener

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource

/**
 * What the love-house screen offers its header and couple card.
 */
interface LoveHouseCallback {
    /** Loads the avatar frame of the page owner. */
    fun getUserAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {}

    fun getUserInfo(callback: (UserInfo) -> Unit)

    /** Whether the page owner is the self user. */
    fun isUserSelf(): Boolean

    fun playReceiveAnimation(callback: () -> Unit)

    fun playProposalAnimation(callback: () -> Unit)

    fun showThemePanel()

    fun onAddCoupleClick()

    /** Asks to end the couple relation [intimacyId] with [uid]. */
    fun onRelieveCouple(uid: Long, intimacyId: String)

    /** Asks to divorce; [callback] runs once divorced. */
    fun divorce(callback: () -> Unit)

    fun reloadData()

    fun openUserProfile(uid: Long)

    /** A tap on the couple card itself. */
    fun onCoupleCardClick()

    /** Runs [block] once the screen is ready. */
    fun runWhenReady(block: () -> Unit)

    /** Shows the after-married congratulations; [callback] runs when it is closed. */
    fun showAfterMarriedDialog(callback: () -> Unit)
}

package wf

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Gives a row the profile of a user it shows.
 */
interface FamilySeasonStarsListener {

    /** Calls [callback] with the profile of [uid] once it is known. */
    fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit)
}

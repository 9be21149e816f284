package app.profile.repository

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.profile.data.UserInfo
import medal.view.MedalItem

/**
 * Exposes profile medal and gift wish data as LiveData streams; list entries may be null.
 */
interface ProfileRepository {
    fun observeUserItems(userInfo: UserInfo): LiveData<List<MedalItem?>>
    fun observeMedal(): LiveData<MedalData>

    /**
     * The medals a profile shows: the medal of [vipLevel] when it has one, then the medals of
     * [medalIds].
     */
    fun getProfileMedals(vipLevel: Int, medalIds: List<Long>): LiveData<List<MedalItem>>

    fun observeGiftWishes(
        page: Int,
        pageSize: Int,
        shortId: List<Long>
    ): LiveData<List<MedalItem?>>

}

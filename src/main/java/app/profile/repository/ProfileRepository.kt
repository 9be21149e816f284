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

    fun observeGiftWishes(
        page: Int,
        pageSize: Int,
        shortId: List<Long>
    ): LiveData<List<MedalItem?>>

}

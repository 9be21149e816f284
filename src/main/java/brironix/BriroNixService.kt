/*
 * Exposes a live map from uid to count and fetches one user's info as LiveData wrapped in Result2.
 */
package brironix

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import app.settings.Result2

interface BriroNixService {
    val briroNixCounts: LiveData<Map<Long, Int>>

    fun getBriroNixInfo(
        uid: Long,
        forceUpdate: Boolean
    ): LiveData<Result2<UserBriroNixInfo>>
}

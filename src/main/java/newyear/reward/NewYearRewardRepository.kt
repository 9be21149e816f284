/*
 * Declares loading reward packages for a version and uid, plus observable streams of message text
 * and balance, all returned as LiveData.
 */
package newyear.reward

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.operation.newyearrechargegift.data.RewardPackage
import app.settings.Result2

interface NewYearRewardRepository {
    fun getRewardPackages(version: String, uid: Long): LiveData<Result2<List<RewardPackage>>>
    fun observeMessage(): LiveData<String>
    fun observeBalance(): LiveData<Long>
}

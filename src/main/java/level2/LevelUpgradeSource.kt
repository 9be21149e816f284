/*
 * Declares a source that exposes level upgrade notifications as LiveData.
 */
package level2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify

interface LevelUpgradeSource {
    fun observeLevelUpgrade(): LiveData<LevelUpgradeNotify>
}

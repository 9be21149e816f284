package levelupgrade

import com.lanlatix.alrivio.module.level.data.LevelUpgradeNotify

/**
 * Told of each level upgrade the server pushes.
 */
interface LevelUpgradeListener {
    fun onLevelUpgradeNotify(notify: LevelUpgradeNotify)
}

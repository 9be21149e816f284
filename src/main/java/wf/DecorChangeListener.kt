package wf

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType

/**
 * Hears users' decors change: [map] holds, per uid, the decors that were read anew.
 */
interface DecorChangeListener {
    fun onDecorChanged(map: Map<Long, Map<DecorType, DecorItem>>)
}

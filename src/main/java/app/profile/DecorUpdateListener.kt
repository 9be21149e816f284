/*
 * Defines a frame listener callback that receives decoration data grouped by a Long id, then keyed
 * by decoration type, with nullable entries.
 */
package app.profile

import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

interface DecorUpdateListener : FrameListener {

    /**
     * 更新装饰物
     *
     * @param decorations 装饰数据
     */
    fun updateDecorations(decorations:Map<Long, Map<DecorType, DecorData?>>)

}

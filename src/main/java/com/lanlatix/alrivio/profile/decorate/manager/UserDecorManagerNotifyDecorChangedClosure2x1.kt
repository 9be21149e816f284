/*
 * Hands the same map, keyed by Long id and then by decor type, unchanged to each listener it is
 * applied to.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import wf.DecorChangeListener as FamilyListener

internal class UserDecorManagerNotifyDecorChangedClosure2x1(private val map: Map<Long, Map<DecorType, DecorItem>>) : Function1<FamilyListener, Unit> {
    override fun invoke(familyListener: FamilyListener) {
        familyListener.onDecorChanged(map)
    }
}

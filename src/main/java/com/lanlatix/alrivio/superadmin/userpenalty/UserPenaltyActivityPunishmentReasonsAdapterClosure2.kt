/*
 * Supplies a new, empty MultiTypeAdapter each time it is invoked, as a no-argument factory.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter

internal object UserPenaltyActivityPunishmentReasonsAdapterClosure2 : () -> MultiTypeAdapter {
    override fun invoke() = MultiTypeAdapter()
}

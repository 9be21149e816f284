/*
 * Callback that, on a successful Resource, passes its DecorItem to showAvatarFrame on the OWNER
 * seat view of the template.
 */
package com.lanlatix.alrivio.room.micseat.pk

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import app.settings.Result2 as Resource

internal class PKSeatsTemplateObserveViewModelClosure1x1(
    private val template: PKSeatsTemplate
) : Function1<Resource<DecorItem?>, Unit> {
    override fun invoke(rlt: Resource<DecorItem?>) {
        // Other results are ignored, and a null seat view skips the call.
        when (rlt) {
            is Resource.Success -> {
                (template.getSeatView(MicIndex.OWNER.index) as PKSeatsView?)
                    ?.showAvatarFrame(rlt.data)
            }
            else -> {}
        }
    }
}

/*
 * Adapts a callback taking a DecorItem Resource into a Function1 object, forwarding each invoke to
 * it unchanged.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource

internal class MomentDetailActivityGetAvatarFrameClosure1x1(
    private val callback: (Resource<DecorItem>) -> Unit
) : Function1<Resource<DecorItem>, Unit> {

    override fun invoke(resource: Resource<DecorItem>) {
        callback(resource)
    }

}

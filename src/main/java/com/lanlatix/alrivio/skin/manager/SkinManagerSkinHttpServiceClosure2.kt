/*
 * Creates the skin HTTP service from the app network manager on first access of the lazy property.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.alrivio.App
import skinapi.SkinHttpService

internal object SkinManagerSkinHttpServiceClosure2 : () -> SkinHttpService {
    override fun invoke(): SkinHttpService {
        return App.getInstance().getNetworkManager().createService(SkinHttpService::class.java)
    }
}

/*
 * Supplies an AnchorHttpService on demand, and each invoke delegates to the app's shared network
 * service to create it.
 */
package com.lanlatix.alrivio.anchor.manager

import anchorservice.AnchorHttpService
import com.lanlatix.alrivio.App

// 创建 AnchorHttpService 实例的方法
internal object AnchorManagerAnchorHttpServiceClosure2 : () -> AnchorHttpService {
    override fun invoke(): AnchorHttpService {
        return App.instance.networkService.createService(AnchorHttpService::class.java)
    }
}

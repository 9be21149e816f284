/*
 * Builds a MomentHttpService from the application's network service. Each invocation calls
 * createService again.
 */
package com.lanlatix.alrivio.moment.viewmodel

import com.lanlatix.alrivio.App
import xc.MomentHttpService

// 懒加载 momentHttpService 时创建接口服务
internal object MomentListViewModelMomentHttpServiceClosure2 : () -> MomentHttpService {
    override fun invoke(): MomentHttpService =
        App.instance.networkService.createService(MomentHttpService::class.java)
}

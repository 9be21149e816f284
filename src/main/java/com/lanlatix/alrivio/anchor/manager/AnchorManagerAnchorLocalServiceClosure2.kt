/*
 * Supplies AnchorLocalService on demand; every invoke constructs a new instance with its
 * no-argument constructor.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService

// 创建 AnchorLocalService 实例的方法
internal object AnchorManagerAnchorLocalServiceClosure2 : () -> AnchorLocalService {
    override fun invoke(): AnchorLocalService {
        return AnchorLocalService()
    }
}

/*
 * A singleton factory function that builds a new AnchorLocalService on every invocation.
 */
package com.lanlatix.alrivio.anchor.viewmodel

import com.lanlatix.alrivio.anchor.datasource.local.AnchorLocalService

internal object AnchorViewModelAnchorLocalServiceClosure2 : () -> AnchorLocalService {
  override fun invoke(): AnchorLocalService = AnchorLocalService()
}

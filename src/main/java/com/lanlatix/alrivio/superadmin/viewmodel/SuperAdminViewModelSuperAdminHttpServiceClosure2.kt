/*
 * Builds a SuperAdminApi from the application's shared HTTP service each time it is invoked.
 */
package com.lanlatix.alrivio.superadmin.viewmodel

import com.lanlatix.alrivio.App
import service.SuperAdminApi

internal object SuperAdminViewModelSuperAdminHttpServiceClosure2 : () -> SuperAdminApi {
    override fun invoke(): SuperAdminApi {
        val httpService = App.getInstance().getHttpService().create(SuperAdminApi::class.java)
        return httpService
    }
}

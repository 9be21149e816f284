package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.alrivio.App
import service.CoupleHttpService

/**
 * Builds a CoupleHttpService from the app's http manager on every invoke.
 */
internal object LoveHouseViewModelLoveHouseHttpServiceClosure2 : () -> CoupleHttpService {
    override fun invoke(): CoupleHttpService {
        val component = App.instance()
        return component.httpManager().create(CoupleHttpService::class.java)
    }
}

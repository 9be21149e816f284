package com.lanlatix.alrivio.family.manager

import familyapi.FamilyHttpService
import com.lanlatix.alrivio.App

/**
 * Creates the family HTTP service from the app's HTTP manager.
 */
internal object FamilyManagerFamilyHttpServiceClosure2 : () -> FamilyHttpService {
    override fun invoke(): FamilyHttpService {
        // Resolved on every call, so the app's HTTP manager must be ready before first use.
        return App.instance.networkService.createService(FamilyHttpService::class.java)
    }
}

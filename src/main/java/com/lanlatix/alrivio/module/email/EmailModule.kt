/*
 * Declares the dynamic feature module named "email", whose fallback service from createService
 * exposes no nested service.
 */
package com.lanlatix.alrivio.module.email

import com.lanlatix.frame.base2.BaseDynamicModule

object EmailModule : BaseDynamicModule<IEmailService>(IEmailService::class), IEmailService {
    override val featureName: String
        get() = "email"

    override fun createService(): IEmailService {
        return object : IEmailService {
            override val service: IEmailService?
                get() = null
        }
    }
}

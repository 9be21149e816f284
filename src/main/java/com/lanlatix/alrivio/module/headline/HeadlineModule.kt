package com.lanlatix.alrivio.module.headline

import com.lanlatix.frame.base2.BaseDynamicModule

object HeadlineModule : BaseDynamicModule<IHeadlineService>(IHeadlineService::class), IHeadlineService {
    override val featureName: String
        get() = "headline"

    /**
     * Fallback service used when the feature is not available; service returning null marks
     * it as having no real implementation.
     */
    override fun createService(): IHeadlineService {
        return object : IHeadlineService {
            override val service: IHeadlineService?
                get() = null
        }
    }
}

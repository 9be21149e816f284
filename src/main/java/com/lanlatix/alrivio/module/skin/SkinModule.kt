/*
 * Gives callers one object for skin lookups under the feature name "skin". Each call is forwarded
 * to the service inherited from BaseDynamicModule.
 */
package com.lanlatix.alrivio.module.skin

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import app.skin.SkinViewModel
import java.util.EnumMap

/**
 * Each override forwards to service; under the fallback from createService every lookup
 * returns null.
 */
object SkinModule : BaseDynamicModule<ISkinService>(ISkinService::class), ISkinService {
    override val featureName: String
        get() = "skin"

    /**
     * Every method here ignores its argument, so a caller cannot tell this null from a real
     * service's null.
     */
    override fun createService(): ISkinService = object : ISkinService {
        override fun getResourcePath(skinResourceType: SkinResourceType): String? {
            return null
        }

        override fun getResources(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
            return null
        }

        override fun getSkinViewModel(owner: ViewModelStoreOwner): SkinViewModel? {
            return null
        }

        // This implementation has no nested provider.
        override val service: ISkinService?
            get() = null
    }

    override fun getResourcePath(skinResourceType: SkinResourceType): String? {
        return service.getResourcePath(skinResourceType)
    }

    /**
     * The result can be null as well as an empty map, so callers must handle both.
     */
    override fun getResources(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
        return service.getResources(resourceTypeSet)
    }

    /**
     * Returns null when no model is available, so callers must check it before observing.
     */
    override fun getSkinViewModel(owner: ViewModelStoreOwner): SkinViewModel? {
        return service.getSkinViewModel(owner)
    }
}

/*
 * Declares skin lookups: a string for one SkinResourceType, strings for a set of types returned as
 * an EnumMap, and a SkinViewModel for an owner. Any of these may return null.
 */
package com.lanlatix.alrivio.module.skin

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import app.skin.SkinViewModel
import java.util.EnumMap

interface ISkinService : ServiceProvider<ISkinService> {

    fun getResourcePath(skinResourceType: SkinResourceType): String?

    fun getResources(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>?

    fun getSkinViewModel(owner: ViewModelStoreOwner): SkinViewModel?

}

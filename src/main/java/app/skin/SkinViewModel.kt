/*
 * Contract for skin state: enabling skins, reading the current theme, and observing the theme and
 * per-resource-type paths, optionally limited to a set of types. Each path may be null.
 */
package app.skin

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import java.util.EnumMap

interface SkinViewModel {
    fun setSkinEnabled(enabled: Boolean)
    fun getCurrentTheme(): SkinTheme
    fun observeTheme(): LiveData<SkinTheme>
    fun observeResourcePaths(): LiveData<EnumMap<SkinResourceType, String?>>
    fun observeResourcesForTypes(types: Set<SkinResourceType>): LiveData<EnumMap<SkinResourceType, String?>>
}

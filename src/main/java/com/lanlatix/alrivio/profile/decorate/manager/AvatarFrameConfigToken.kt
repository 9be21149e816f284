/*
 * Supplies AvatarFrameConfig as a Gson TypeToken for reading avatar frame config JSON.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrame as AvatarFrameConfig
import com.google.gson.reflect.TypeToken

class AvatarFrameConfigToken : TypeToken<AvatarFrameConfig>() {
}

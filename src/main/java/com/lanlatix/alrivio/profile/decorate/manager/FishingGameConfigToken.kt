/*
 * Supplies FishingGameConfig as a Gson TypeToken for reading fishing game config JSON.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameConfig
import com.google.gson.reflect.TypeToken

class FishingGameConfigToken : TypeToken<FishingGameConfig>() {
}

/*
 * Gives Gson the generic type RingDescInfo for parsing ring description JSON.
 */
package com.lanlatix.alrivio.store.data

import com.google.gson.reflect.TypeToken
import ringdesc.RingDescInfo

internal class RingDescTypeToken :TypeToken<RingDescInfo>() {
}

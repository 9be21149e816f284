/*
 * Captures the generic type List<GiftInfo> so Gson can deserialize a JSON array of gifts.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.gift.data.GiftInfo
import com.google.gson.reflect.TypeToken

class GiftInfoListTypeToken : TypeToken<List<GiftInfo>>()

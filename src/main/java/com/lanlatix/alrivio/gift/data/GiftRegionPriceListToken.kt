/*
 * Keeps List<GiftRegionPrice> as a runtime generic type so Gson can deserialize JSON arrays into
 * it.
 */
package com.lanlatix.alrivio.gift.data

import com.google.gson.reflect.TypeToken

class GiftRegionPriceListToken : TypeToken<List<GiftRegionPrice>>()

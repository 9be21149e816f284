/*
 * Keeps the List<GiftRegionPrice> type so Gson can parse into it.
 */
package com.lanlatix.alrivio.module.gift.data

import com.google.gson.reflect.TypeToken

class GiftRegionPriceListToken : TypeToken<List<GiftRegionPrice>>()

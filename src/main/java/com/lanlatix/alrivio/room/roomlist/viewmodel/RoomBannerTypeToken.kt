/*
 * Gives Gson the full RoomBanner type through a TypeToken subclass.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.room.roomlist.RoomBanner
import com.google.gson.reflect.TypeToken

class RoomBannerTypeToken : TypeToken<RoomBanner>()

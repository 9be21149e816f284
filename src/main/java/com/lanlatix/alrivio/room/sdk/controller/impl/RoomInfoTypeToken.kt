/*
 * Captures the RoomInfo generic type so that Gson can deserialize it by reflection.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.google.gson.reflect.TypeToken
import room.model.RoomInfo

class RoomInfoTypeToken : TypeToken<RoomInfo>()

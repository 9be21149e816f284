/*
 * Subclassing TypeToken keeps the type List<ActivityTag> available at runtime, so Gson can parse
 * JSON into that list.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.google.gson.reflect.TypeToken

class DecorateListTypeToken : TypeToken<List<ActivityTag>>() {
}

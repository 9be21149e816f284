package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.alrivio.profile.decorate.data.ActivityTag
import com.google.gson.reflect.TypeToken

/**
 * Anonymous subclass keeps the generic List<ActivityTag> type at runtime so Gson can deserialize
 * it.
 */
class DecorListTypeToken : TypeToken<List<ActivityTag>>()

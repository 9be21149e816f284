package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.profile.decorate.data.ActivityTag
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<ActivityTag> at runtime, so the element type is kept when parsing.
 */
class ActivityTagListToken : TypeToken<List<ActivityTag>>() {
}

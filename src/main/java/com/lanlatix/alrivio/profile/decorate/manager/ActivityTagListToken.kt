/*
 * Captures the generic List<ActivityTag> type so Gson can deserialize JSON arrays of activity
 * tags.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.google.gson.reflect.TypeToken

class ActivityTagListToken : TypeToken<List<ActivityTag>>() {
}

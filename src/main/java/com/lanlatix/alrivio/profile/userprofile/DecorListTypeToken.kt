/*
 * Subclassing Gson's TypeToken keeps the List<ActivityTag> element type available at runtime for
 * parsing.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.alrivio.module.profile.decorate.data.TagConfigValue as ActivityTag
import com.google.gson.reflect.TypeToken

class DecorListTypeToken : TypeToken<List<ActivityTag>>()

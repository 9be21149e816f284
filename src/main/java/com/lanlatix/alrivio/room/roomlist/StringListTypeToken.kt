/*
 * A Gson type token that captures the nullable list-of-nullable-strings type for generic
 * deserialization.
 */
package com.lanlatix.alrivio.room.roomlist

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String?>?>()

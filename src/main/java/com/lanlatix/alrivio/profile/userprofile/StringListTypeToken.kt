/*
 * Captures the generic type List<String> for Gson, since type erasure would otherwise lose it at
 * runtime.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()

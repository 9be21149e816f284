/*
 * A second Gson token capturing List<String>, the same in shape as StringListTypeTokenA.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.google.gson.reflect.TypeToken

class StringListTypeTokenB : TypeToken<List<String>>()

/*
 * Gson type token for parsing seat extra JSON into UserMicGameInfoExtra.
 */
package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.alrivio.room.data.UserMicGameInfoExtra
import com.google.gson.reflect.TypeToken

class UserMicGameInfoExtraTypeToken : TypeToken<UserMicGameInfoExtra>()

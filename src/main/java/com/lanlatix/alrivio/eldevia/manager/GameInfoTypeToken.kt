package com.lanlatix.alrivio.eldevia.manager

import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo

/**
 * Carries the nullable EldeViaGameInfo type so Gson can keep the generic type at runtime.
 */
class GameInfoTypeToken : TypeToken<EldeViaGameInfo?>()

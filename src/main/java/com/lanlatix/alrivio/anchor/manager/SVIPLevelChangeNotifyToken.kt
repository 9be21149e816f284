/*
 * Captures the generic SVIPLevelChangeNotify type so Gson can deserialize into it despite type
 * erasure.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.alrivio.level.data.SVIPLevelChangeNotify
import com.google.gson.reflect.TypeToken

class SVIPLevelChangeNotifyToken : TypeToken<SVIPLevelChangeNotify>()

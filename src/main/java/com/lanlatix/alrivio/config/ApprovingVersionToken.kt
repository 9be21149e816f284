/*
 * Carries the generic ApprovingVersionConfig type so Gson can deserialize it in parseApproving.
 */
package com.lanlatix.alrivio.config

import com.google.gson.reflect.TypeToken

internal class ApprovingVersionToken : TypeToken<ApprovingVersionConfig>()

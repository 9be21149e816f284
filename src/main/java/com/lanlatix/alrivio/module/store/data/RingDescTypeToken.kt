/*
 * Captures the full RingDesc type so that Gson can deserialize it from a Type.
 */
package com.lanlatix.alrivio.module.store.data

import app.store.RingDesc
import com.google.gson.reflect.TypeToken

class RingDescTypeToken : TypeToken<RingDesc>()

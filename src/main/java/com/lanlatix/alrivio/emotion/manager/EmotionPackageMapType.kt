/*
 * Gson type token that keeps the generic map-of-package-lists type for deserialization.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionPackage
import com.google.gson.reflect.TypeToken

class EmotionPackageMapType : TypeToken<HashMap<String, ArrayList<EmotionPackage>>>()

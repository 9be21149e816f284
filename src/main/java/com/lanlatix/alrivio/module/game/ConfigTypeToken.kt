/*
 * Captures GameVersionConfig as a Gson TypeToken for reflective parsing.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.alrivio.config.GameVersionConfig
import com.google.gson.reflect.TypeToken

class ConfigTypeToken : TypeToken<GameVersionConfig>()

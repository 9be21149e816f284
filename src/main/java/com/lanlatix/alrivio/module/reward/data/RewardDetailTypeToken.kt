/*
 * Captures MultiLanguageString as a Gson type for parsing reward names.
 */
package com.lanlatix.alrivio.module.reward.data

import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.google.gson.reflect.TypeToken

class RewardDetailTypeToken : TypeToken<MultiLanguageString>()

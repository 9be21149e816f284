/*
 * Declares the Gson type token used to parse photo wall JSON into strings.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import com.google.gson.reflect.TypeToken

class PhotoWallTypeToken : TypeToken<List<String>>()

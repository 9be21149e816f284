/*
 * Gson TypeToken subclass that captures the UserInfo type for deserialisation.
 */
package com.lanlatix.alrivio.profile.manager

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.reflect.TypeToken

class UserInfoTypeToken : TypeToken<UserInfo>()

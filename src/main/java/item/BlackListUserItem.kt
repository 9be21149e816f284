package item

import app.follow.UserBlacklistInfo

/**
 * One blacklisted user of the blacklist screen.
 */
class BlackListUserItem(private val user: UserBlacklistInfo) {
    fun user(): UserBlacklistInfo = user
}

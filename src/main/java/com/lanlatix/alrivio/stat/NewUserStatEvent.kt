package com.lanlatix.alrivio.stat

/**
 * Sent when a login creates a new account.
 */
class NewUserStatEvent : BaseStatEvent("new_user")

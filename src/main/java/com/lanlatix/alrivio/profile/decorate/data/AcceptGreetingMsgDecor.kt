package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for accepting greetings.
 */
data class AcceptGreetingMsgDecor(val isEnabled: Boolean) : DecorItem(DecorType.ACCEPT_GREETING_MSG)

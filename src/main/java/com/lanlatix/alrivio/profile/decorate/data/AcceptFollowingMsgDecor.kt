package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for accepting messages from the people the user follows.
 */
data class AcceptFollowingMsgDecor(val isEnabled: Boolean) : DecorItem(DecorType.ACCEPT_FOLLOWING_USER_MSG)

package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for accepting messages from friends.
 */
data class AcceptFriendMsgDecor(val isEnabled: Boolean) : DecorItem(DecorType.ACCEPT_FRIEND_MSG)

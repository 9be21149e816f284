package com.lanlatix.alrivio.profile.decorate.data

/**
 * The switch of the coin offer for a new user the app was bought for: whether the room may show
 * them its notice.
 */
data class BuyNewUserDecor(val isOpen: Boolean) : DecorItem(DecorType.BUY_NEW_USER) {
    fun canShowNotify(): Boolean = isOpen
}

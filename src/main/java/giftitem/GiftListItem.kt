package giftitem

/**
 * A row of a gift page's list: a gift, a limit-time gift, an activity title or the recharge entry.
 */
abstract class GiftListItem

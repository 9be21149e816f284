package giftitem

/**
 * A row of the gift panel's backpack page.
 */
abstract class GiftBackpackItemViewModel

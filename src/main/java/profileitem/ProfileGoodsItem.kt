package profileitem

import label.GoodInfo

/**
 * The user's profile tags.
 */
data class ProfileGoodsItem(val goods: List<GoodInfo>)

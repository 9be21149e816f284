package listitem

import com.lanlatix.alrivio.couple.data.InviteCpListRes

/**
 * A candidate row of the love house without a couple.
 */
class InviteCpItem(val res: InviteCpListRes) : ListItem()

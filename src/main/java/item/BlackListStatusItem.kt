package item

import com.lanlatix.alrivio.setting.data.BlackListEmptyErrorType

/**
 * The single row the blacklist screen shows instead of users: empty list or a failed load.
 */
class BlackListStatusItem(val type: BlackListEmptyErrorType)

package sensitiveword

import com.lanlatix.alrivio.setting.data.SensitiveWordData

/**
 * One word of the sensitive word list, as a chip row.
 */
class SensitiveWordItem(val data: SensitiveWordData)

package loginstat

import com.lanlatix.alrivio.account.login.data.ThirdType

/**
 * The value a login way reports in statistics events: the type's own key ("fb", "google", "phone").
 */
val ThirdType.statValue: String
    get() = value

fun ThirdType.toStatType(): String = value

package profilelistener

import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/**
 * Told when the use button of one of the user's own goods is tapped.
 */
interface GoodUseListener {
    fun onUseBtnClick(userGoodInfo: UserGoodInfo)
}

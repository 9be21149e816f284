package sf

import com.lanlatix.frame.network.data.ServerCode

/**
 * Whether [serverCode] says the asked user does not exist.
 */
fun isUserNotExist(serverCode: Int): Boolean {
    return serverCode == ServerCode.INVALID_UID.code || serverCode == ServerCode.NO_EXIST.code
}

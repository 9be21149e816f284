package pklistener

/**
 * Asked by a PK seat whether the user sitting on it is the PK's MVP.
 */
interface PKListener {
    fun isMVP(uid: Long): Boolean
}

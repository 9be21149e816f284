package options

/**
 * The choices of the send red packet dialog: the coin amounts (unless the user's region gives its
 * own) and how many people may grab the packet.
 */
object RedPacketOptions {
    fun coinOptions(): List<Int> = listOf(1000, 3000, 5000, 10000)

    fun peopleNumOptions(): List<Int> = listOf(5, 10, 20, 50)
}

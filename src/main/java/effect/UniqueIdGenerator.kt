/*
 * Issues ids made of a fixed prefix plus a counter padded to ten digits, for example counter 7
 * gives "0000000007".
 */
package effect

import java.util.Locale

object UniqueIdGenerator {

    private var counter = 0

    @JvmStatic
    private fun nextId(): String = synchronized(UniqueIdGenerator::class.java) {
        "%010d".format(Locale.ENGLISH, counter++)
    }

    @JvmStatic
    fun newUniqueId(): String = "zzzzzzzzzz" + nextId()

}

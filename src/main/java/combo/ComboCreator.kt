package combo

import app.gift.SendGiftParam as ComboGift
import giftsend.GiftSendSession

/**
 * Runs one combo of gift sends: [start] keeps the send that opened it, each tap [increase]s the
 * combo count, and [currentGift] gives the send for the tap with that count and the combo's flag.
 */
class ComboCreator {
    private val session = GiftSendSession()

    fun isRunning(): Boolean = session.hasRequestId()

    fun start(gift: ComboGift) {
        session.start(gift)
    }

    /**
     * Does nothing while no combo runs.
     */
    fun increase() {
        if (isRunning()) {
            session.nextCount()
        }
    }

    fun currentGift(): ComboGift? = if (isRunning()) session.prepareParam() else null

    fun stop() {
        session.reset()
    }

    companion object {
        /**
         * A new combo's flag; every send of the combo carries it.
         */
        fun create(): String = GiftSendSession.generateRequestId()
    }
}

package statreport

/**
 * The app's stat events; each event is handed to its reporters as it is reported.
 */
class StatManager private constructor() {

    /**
     * Sends what is still held back; events reported through BaseStatEvent go out at once, so none
     * is held here.
     */
    fun flush() {
    }

    companion object {
        val instance: StatManager by lazy { StatManager() }
    }
}

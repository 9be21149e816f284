/*
 * VibrateOpData2 is a GameOpData payload carrying a duration as a Long. Equality and hashing use
 * only that duration, and the private setter lets outside code only read it.
 */
package ludo2

import com.google.gson.annotations.SerializedName

class VibrateOpData2: GameOpData() {
    @SerializedName("duration")
    var duration: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VibrateOpData2) {
            return false
        }
        return duration == other.duration
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so large durations still hash
        // consistently with equals.
        return duration.hashCode()
    }

    override fun toString(): String {
        return "VibrateOpData(duration=$duration)"
    }
}

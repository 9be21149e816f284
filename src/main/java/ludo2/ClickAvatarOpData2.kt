/*
 * ClickAvatarOpData2 is a GameOpData payload carrying a single uid. Equality and hashing depend on
 * that uid alone, and the private setter lets outside code only read it.
 */
package ludo2

import com.google.gson.annotations.SerializedName

class ClickAvatarOpData2 : GameOpData() {
    @SerializedName("uid")
    var uid: Long = 0L
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ClickAvatarOpData2) {
            return false
        }
        // Two instances with the same uid are equal even if they are different objects.
        return uid == other.uid
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun toString(): String {
        return "ClickAvatarOpData(uid=$uid)"
    }
}

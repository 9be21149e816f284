/*
 * Envelope pairing an integer op with a payload bounded by GamePayload, serialized under the keys
 * op and data.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class NativeToGameOpData<T : GamePayload>(
    @SerializedName("op")
    private val op: Int,
    @SerializedName("data")
    private val data: T
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection lets envelopes with any payload type be compared; equality then
        // rests on op and on the payload's own equals.
        if (other !is NativeToGameOpData<*>) return false

        if (op != other.op) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "NativeToGameOpData(op=$op, data=$data)"
    }
}

/*
 * Wraps a single network availability flag, serialized under the key available.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class NetworkStatusData(
    @SerializedName("available")
    private val available: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkStatusData) return false

        return available == other.available
    }

    override fun hashCode(): Int {
        // Hashes to 1 when available and to 0 otherwise, so only two hash values occur.
        return if (available) 1 else 0
    }

    override fun toString(): String {
        return "NetworkStatusData(available=$available)"
    }


}

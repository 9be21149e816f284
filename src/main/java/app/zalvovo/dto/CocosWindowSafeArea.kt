/*
 * Safe-area rectangle given as a position and a size, serialized under those two keys, with value
 * equality over both.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.google.gson.annotations.SerializedName

class CocosWindowSafeArea(
    @SerializedName("position")
    private val position: CocosPosition,
    @SerializedName("size")
    private val size: CocosViewSize
) {
    /**
     * The result depends on CocosPosition and CocosViewSize defining their own equals and
     * hashCode; without them, two areas holding equal values compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CocosWindowSafeArea) return false

        if (position != other.position) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "CocosWindowSafeArea(position=$position, size=$size)"
    }
}

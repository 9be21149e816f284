/*
 * Points for one date, keyed by an int type in type2Points. Both properties are lateinit, so
 * equals, hashCode and toString need both to be set first.
 */
package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilySeasonScore {

    @SerializedName("date")
    lateinit var date: String

    @SerializedName("type2Points")
    lateinit var type2Points: Map<Int, Int>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilySeasonScore) return false

        if (date != other.date) return false
        if (type2Points != other.type2Points) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + type2Points.hashCode()
        return result
    }

    override fun toString(): String {
        return "FamilySeasonScore(date=$date, type2Score=$type2Points)"
    }
}

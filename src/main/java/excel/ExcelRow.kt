/*
 * ExcelRow holds one row as an integer type code plus a list of cell strings, and Gson reads and
 * writes it through ExtReflectiveTypeAdapterFactory. Equality and hashing are based on the two
 * values together.
 */
package excel

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ExcelRow {
    @SerializedName("type")
    var type: Int = 0
        /**
         * The setter is private, so code outside the class can only read type.
         */
        private set

    @SerializedName("data")
    lateinit var data: List<String>
        /**
         * The lateinit data throws if read before it is assigned, so equals, hashCode and toString
         * also throw until it is set.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExcelRow) {
            return false
        }
        return type == other.type && data == other.data
    }

    override fun hashCode(): Int {
        // The hash combines type and the list hash with Int overflow wrapping. For example, type 2
        // with a list hash of 5 gives 2 * 31 + 5 = 67.
        return type * 31 + data.hashCode()
    }

    override fun toString(): String {
        return "ExcelRow(type=$type, data=$data)"
    }
}

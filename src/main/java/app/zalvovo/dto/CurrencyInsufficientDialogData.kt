/*
 * Dialog data that adds a numeric type to GameRoomInfo.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

class CurrencyInsufficientDialogData: GameRoomInfo() {
    @SerializedName("type")
    var type: Int = 0
        private set

    /**
     * Compares only type and never calls the superclass, so inherited GameRoomInfo values play no
     * part in equality or in the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyInsufficientDialogData) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "CurrencyInsufficientDialogData(type=$type)"
    }


}

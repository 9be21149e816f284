package family

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 家族配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class FamilyConfig {

    /**
     * 創建家族的金幣
     */
    @SerializedName("createFamilyCoins")
    val createFamilyCoins: Int = 0

    /**
     * VIP免創建家族最低等級
     */
    @SerializedName("freeVipLevel")
    val freeVipLevel: Int = 0

    /**
     * 創建家族所需的用戶等級
     */
    @SerializedName("requiredLevel")
    val requiredLevel: Int = 0

    /**
     * All three fields take part in equality; a config that differs only in freeVipLevel or requiredLevel is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyConfig) return false

        if (createFamilyCoins != other.createFamilyCoins) return false
        if (freeVipLevel != other.freeVipLevel) return false
        if (requiredLevel != other.requiredLevel) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash built from the same three fields equals checks, with the usual 31 multiplier.
        var result = createFamilyCoins
        result = 31 * result + freeVipLevel
        result = 31 * result + requiredLevel
        return result
    }

    override fun toString(): String {
        return "FamilyConfig(createFamilyCoins=$createFamilyCoins, freeVipLevel=$freeVipLevel)"
    }


}

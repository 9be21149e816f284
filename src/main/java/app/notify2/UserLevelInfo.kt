/*
 * Holds a user's level and experience figures parsed from JSON, plus an optional privilege map
 * with Int keys and untyped values.
 */
package app.notify2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The key currLevelExp fills curLevelExp; every other property is read under its own name.
 */
@JsonAdapter(value = com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class UserLevelInfo(
    @SerializedName("exp")
    var exp: Int,
    @SerializedName("level")
    var level: Int,
    @SerializedName("nextLevel")
    var nextLevel: Int,
    @SerializedName("nextLevelExp")
    var nextLevelExp: Int,
    @SerializedName("uid")
    var uid: Int,
    @SerializedName("currLevelExp")
    var curLevelExp: Int,
    @GsonNullable
    @SerializedName("mapLevelPrivileges")
    var mapLevelPrivileges: Map<Int, Any>?
)

/*
 * Role data holding a numeric anchor type stored as a Long and a Boolean bd role flag, both
 * mutable and mapped through the class's adapter factory.
 */
package anchor.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserRoleInfoData(
    @SerializedName("anchorType") var anchorType: Long, // 主播类型
    @SerializedName("bdRole") var bdRole: Boolean, // 是否为bd角色
)

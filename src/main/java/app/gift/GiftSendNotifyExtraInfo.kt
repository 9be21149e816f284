/*
 * Extra data attached to a gift-send notification: an Int flag for expired sending and an optional
 * list of dynamic entities, read by the extended reflective adapter.
 */
package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 礼物发送通知扩展信息
 *
 * @param expired 是否超时赠送，1是，0否, 默认为0
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftSendNotifyExtraInfo(
    @SerializedName("isExpired")
    val expired: Int = 0,
    @GsonNullable
    @SerializedName("dynamicEntities")
    val dynamicEntities: List<GiftDynamicEntity>? = null
) {
    /**
     * The string labels expired with its JSON key isExpired, not its property name.
     */
    override fun toString(): String {
        return "GiftSendNotifyExtraInfo(isExpired=$expired, dynamicEntities=$dynamicEntities)"
    }
}

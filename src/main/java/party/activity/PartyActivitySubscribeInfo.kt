package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 服务器返回的派对订阅者信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivitySubscribeInfo(
    @SerializedName("basicInfo") val basicInfo: PartyActivityStatusInfo,
    @SerializedName("listSubscribers") val listSubscribers: List<UserInfo>
)

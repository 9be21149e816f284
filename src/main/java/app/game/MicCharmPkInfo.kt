package app.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

// PK 信息 和 相关的数据
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicCharmPkInfo(
    @SerializedName(value = "pkGameId")
    @Must
    var pkGameId: String,
    @SerializedName(value = "pkBeginTime")
    var pkBeginTime: Long,
    @SerializedName(value = "pkEndTime")
    var pkEndTime: Long,
    @SerializedName(value = "pkInfoPush")
    var notify: MicCharmPkInfoNotify?,
)

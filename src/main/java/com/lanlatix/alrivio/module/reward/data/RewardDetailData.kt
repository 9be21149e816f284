/*
 * Holds one reward entry that Gson deserializes and that Android components pass between them as a
 * Parcelable. Display text is built on demand. resourceTypeName resolves the type label through
 * ProductTypeConstant. getResourceName and getRewardName read the per-language name stored as JSON
 * in rewardResourceName. getCountDesc combines the label with a carve-up, day or item count.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.lanlatix.alrivio.module.reward.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import org.json.JSONObject

/**
 * Gson uses ExtReflectiveTypeAdapterFactory for this class instead of its default adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
open class RewardDetailData(
    //奖励资源类型
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int = 0,
    //奖励资源ID
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long = 0L,
    //奖励资源名称
    @SerializedName("rewardResourceName")
    val rewardResourceName: String = "",
    //奖励资源链接
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String = "",
    //奖励特效资源链接
    @SerializedName("rewardEffectResourceUrl")
    val rewardEffectResourceUrl: String? = null,
    //缩放比例
    @SerializedName("scaleRatio")
    val scaleRatio: Double? = null,
    //奖励资源数量
    @SerializedName("rewardNum")
    var rewardNum: Int = 0,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long = 0L,
    //奖励有效时长，unit：秒
    @SerializedName("rewardDuration")
    val rewardDuration: Long = 0L,
    @SerializedName("num")
    val num: Long = 0L,
    @SerializedName("issueToPackage")
    val issueToPackage: Int = 0,
    //瓜分的数量
    @SerializedName("carveUpNum")
    val carveUpNum: Long = 0L,
    //总数量
    @SerializedName("total")
    val total: Long = 0L,
    //当前数量
    @SerializedName("current")
    val current: Long = 0L

) : Parcelable {
    /**
     * Null when rewardResourceType has no ProductTypeConstant entry.
     */
    val resourceTypeName: String?
        get() = ProductTypeConstant.getNameBy(rewardResourceType)

    /**
     * True whenever a positive duration is set, and in that case getCountDesc shows days instead
     * of a count.
     */
    val isExpiredReward: Boolean
        get() = rewardDuration > 0

    /**
     * Cache for getResourceName, filled on the first call. It is not written to the parcel or
     * compared, so a copy made by parceling parses the name again.
     */
    private var rewardResourceNameString: MultiLanguageString? = null
    fun getResourceName(language: String): String {
        // An empty name returns early and leaves the cache unfilled.
        if (rewardResourceName.isEmpty()) {
            return ""
        }
        if (rewardResourceNameString == null) {
            var multiLanguageString: MultiLanguageString? = null
            // A malformed name is logged and replaced by an empty MultiLanguageString. That empty
            // value is cached, so later calls do not retry the parse.
            try {
                multiLanguageString = gson.fromJson(rewardResourceName,RewardDetailTypeToken().type)
            }catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
            }
            rewardResourceNameString = multiLanguageString ?: MultiLanguageString()
        }
        return rewardResourceNameString?.getString(language) ?: ""
    }
    /**
     * Unlike getResourceName, this parses rewardResourceName on every call and keeps no cache. The
     * default language is read at call time. Any parse failure ends in an empty string, and
     * optString also gives an empty string when the language key is missing.
     */
    fun getRewardName(lang:String? = App.instance.languageManager.languageCode):String {
        try {
            val json = JSONObject(rewardResourceName)
            return json.optString(lang)
        } catch (th: Exception) {

        }
        return ""

    }
    fun getCountDesc(showPrefix: Boolean = false): String {
        // With showPrefix set, an unknown type gives an empty string before any branch is chosen.
        return if (showPrefix) {
            val rewardName = resourceTypeName ?: return ""
            // Branches are checked in order: carve-up count, then days, then item count. A
            // carve-up reward that also has a duration therefore shows the carve-up number.
            if (issueToPackage == -1 && carveUpNum > 0) {
                ResourceUtil.getString(R.string.commonui_carveUp_name_num, rewardName, carveUpNum.toString())
            } else if (isExpiredReward) {
                // rewardDuration is in seconds, so it is scaled to milliseconds first. The day
                // count is then multiplied by num, which counts as 1 when it is 0 or negative.
                val daysCount = DateTimeUtil.millisToDaysCeil(rewardDuration * 1000)
                ResourceUtil.getString(R.string.commonui_name_x_days, rewardName, (daysCount * num.coerceAtLeast(1)).toString())
            } else {
                // The multiplier is the larger of 1 and num. For example, rewardNum 5 with num 0
                // shows 5, and with num 3 shows 15.
                ResourceUtil.getString(R.string.commonui_name_count, rewardName, (rewardNum * 1L.coerceAtLeast(num)).toString())
            }
        } else {
            if (issueToPackage == -1 && carveUpNum > 0) {
                ResourceUtil.getString(R.string.commonui_carveUp_num, carveUpNum.toString())
            } else if (isExpiredReward) {
                val daysCount = DateTimeUtil.millisToDaysCeil(rewardDuration * 1000)
                ResourceUtil.getString(R.string.commonui_x_days, (daysCount * num.coerceAtLeast(1)).toString())
            } else {
                ResourceUtil.getString(R.string.commonui_count, (rewardNum * 1L.coerceAtLeast(num)).toString())
            }
        }
    }

    /**
     * A null argument gives false. rewardEffectResourceUrl, scaleRatio, total and current are not
     * compared, so entries that differ only in those count as the same.
     */
    fun areContentsTheSame(data: RewardDetailData?): Boolean {
        return data != null && this.rewardResourceType == data.rewardResourceType
                && this.rewardResourceId == data.rewardResourceId
                && this.rewardResourceName == data.rewardResourceName
                && this.rewardResourceUrl == data.rewardResourceUrl
                && this.rewardNum == data.rewardNum
                && this.rewardEffectTime == data.rewardEffectTime
                && this.rewardDuration == data.rewardDuration
                && this.num == data.num
                && this.issueToPackage == data.issueToPackage
                && this.carveUpNum == data.carveUpNum
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rewardResourceType)
        out.writeLong(rewardResourceId)
        out.writeString(rewardResourceName)
        out.writeString(rewardResourceUrl)
        out.writeString(rewardEffectResourceUrl)
        // scaleRatio is nullable, so an int flag of 0 or 1 is written before the double. The
        // reader checks this flag before reading the double.
        if (scaleRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(scaleRatio)
        }
        out.writeInt(rewardNum)
        out.writeLong(rewardEffectTime)
        out.writeLong(rewardDuration)
        out.writeLong(num)
        out.writeInt(issueToPackage)
        out.writeLong(carveUpNum)
        out.writeLong(total)
        out.writeLong(current)
    }

    /**
     * Named CREATOR, which is the field Android looks up to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<RewardDetailData?> {
        override fun createFromParcel(parcel: Parcel): RewardDetailData {
            // Reads the fields in exactly the order writeToParcel wrote them. The two name fields
            // are asserted non-null, matching their non-null types.
            return RewardDetailData(
                rewardResourceType = parcel.readInt(),
                rewardResourceId = parcel.readLong(),
                rewardResourceName = parcel.readString()!!,
                rewardResourceUrl = parcel.readString()!!,
                rewardEffectResourceUrl = parcel.readString(),
                scaleRatio = if (parcel.readInt() == 0) null else parcel.readDouble(),
                rewardNum = parcel.readInt(),
                rewardEffectTime = parcel.readLong(),
                rewardDuration = parcel.readLong(),
                num = parcel.readLong(),
                issueToPackage = parcel.readInt(),
                carveUpNum = parcel.readLong(),
                total = parcel.readLong(),
                current = parcel.readLong(),
            )
        }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<RewardDetailData?> {
            return arrayOfNulls(size)
        }
    }

}

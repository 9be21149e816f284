/*
 * Holds treasure-chest sign-in state from JSON and parcels: next sign-in times, an activity id and
 * grouped rewards. canSignIn treats any non-positive nextSignInSeconds as ready, so 0 or -5 gives
 * true and 30 gives false. The parcel layout is four longs, a count, then each SignRewards inline,
 * and the reader mirrors it field by field.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TreasureChestRewardDataRlt(
    @SerializedName("nextSignInTime")
    val nextSignInTime: Long,

    @SerializedName("nextSignInSeconds")
    val nextSignInSeconds: Long,

    @SerializedName("nextPeriodSignInTime")
    val nextPeriodSignInTime: Long,

    @SerializedName("activityId")
    val activityId: Long,

    @SerializedName("signInRewards")
    val signInRewards: List<SignRewards>
) : Parcelable {

    //不再冷却中，可以进行签到
    fun canSignIn(): Boolean = nextSignInSeconds <= 0

    /**
     * Returns the first group's rewards only. An empty signInRewards list gives an empty result.
     */
    fun getSignRewardList(): List<RewardDetail> {
        return signInRewards.firstOrNull()?.signRewards ?: emptyList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(nextSignInTime)
        dest.writeLong(nextSignInSeconds)
        dest.writeLong(nextPeriodSignInTime)
        dest.writeLong(activityId)
        // Four longs come before this count. Reordering them here without matching
        // createFromParcel would shift every later read.
        dest.writeInt(signInRewards.size)
        for (reward in signInRewards) {
            reward.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TreasureChestRewardDataRlt> {
        override fun createFromParcel(parcel: Parcel): TreasureChestRewardDataRlt {
            val nextSignInTime = parcel.readLong()
            val nextSignInSeconds = parcel.readLong()
            val nextPeriodSignInTime = parcel.readLong()
            val activityId = parcel.readLong()
            // len comes from the writer's size slot. The loop stays aligned only while each
            // SignRewards read consumes exactly what its write produced.
            val len = parcel.readInt()
            val list = ArrayList<SignRewards>(len)
            repeat(len) {
                list.add(SignRewards.CREATOR.createFromParcel(parcel))
            }
            return TreasureChestRewardDataRlt(nextSignInTime, nextSignInSeconds, nextPeriodSignInTime, activityId, list)
        }

        override fun newArray(size: Int): Array<TreasureChestRewardDataRlt?> {
            return arrayOfNulls(size)
        }
    }

}

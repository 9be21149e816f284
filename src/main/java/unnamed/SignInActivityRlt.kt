/*
 * Holds a sign-in result that Gson maps from JSON, with every field marked Must, and that is
 * passed across Android parcels. writeToParcel writes two longs, a count, then each SignRewards
 * inline through its own writeToParcel. createFromParcel reads in that exact order and rebuilds
 * entries with SignRewards.CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SignInActivityRlt(
    @Must
    @SerializedName("nextSignInTime")
    var nextSignInTime: Long,

    @Must
    @SerializedName("nextSignInSeconds")
    var nextSignInSeconds: Long,

    @Must
    @SerializedName("signInRewards")
    val signInRewards: List<SignRewards>
) : Parcelable {

    fun getSignRewardList(): List<RewardDetail> {
        // Only the first group's rewards are returned, so two groups yield just the first group's
        // list. No groups yields an empty list.
        return signInRewards.firstOrNull()?.signRewards ?: emptyList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(nextSignInTime)
        dest.writeLong(nextSignInSeconds)
        // The count comes first so the reader knows how many entries follow. Entries carry no
        // class header, so they must be read back with SignRewards.CREATOR rather than
        // readParcelable.
        dest.writeInt(signInRewards.size);
        for (reward in signInRewards) {
            reward.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SignInActivityRlt> {
        override fun createFromParcel(parcel: Parcel): SignInActivityRlt {
            val nextSignInTime = parcel.readLong()
            val nextSignInSeconds = parcel.readLong()
            val len = parcel.readInt()
            val list = ArrayList<SignRewards>(len)
            repeat(len) {
                list.add(SignRewards.CREATOR.createFromParcel(parcel))
            }
            return SignInActivityRlt(nextSignInTime, nextSignInSeconds, list)
        }

        override fun newArray(size: Int): Array<SignInActivityRlt?> {
            return arrayOfNulls(size)
        }
    }

}

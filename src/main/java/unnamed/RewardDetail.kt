/*
 * Defines a parcelable reward entry that Gson maps from JSON and that holds a single rewardNum
 * count, which is 0 when the constructor gets no argument.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
open class RewardDetail(
    @SerializedName("rewardNum")
    var rewardNum: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only rewardNum as one int. createFromParcel reads that same slot back,
        // so the two sides must change together.
        dest.writeInt(rewardNum)
    }

    companion object CREATOR : Parcelable.Creator<RewardDetail> {
        override fun createFromParcel(parcel: Parcel): RewardDetail {
            return RewardDetail(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RewardDetail?> {
            return arrayOfNulls(size)
        }
    }
}

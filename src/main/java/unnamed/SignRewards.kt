/*
 * Holds one group of sign-in rewards with an alreadySignIn int, mapped from JSON by Gson and
 * carried in parcels. Unlike its containers, it writes each RewardDetail with writeParcelable,
 * which records the class, and reads it back with readParcelable using this class's loader.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SignRewards(
    @Must
    @SerializedName("alreadySignIn")
    val alreadySignIn: Int,

    @Must
    @SerializedName("signRewards")
    val signRewards: List<RewardDetail>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alreadySignIn)
        // The size goes first so the reader can presize its list and loop that many times. For
        // example, three rewards write int 3 followed by three parcelables.
        dest.writeInt(signRewards.size);
        for (reward in signRewards) {
            dest.writeParcelable(reward, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SignRewards> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SignRewards {
            val alreadySignIn = parcel.readInt()
            val size = parcel.readInt()
            // 保留读取到的空元素
            val signRewards = ArrayList<RewardDetail?>(size)
            repeat(size) {
                signRewards.add(parcel.readParcelable(SignRewards::class.java.classLoader))
            }
            return SignRewards(alreadySignIn, signRewards as List<RewardDetail>)
        }

        override fun newArray(size: Int): Array<SignRewards?> {
            return arrayOfNulls(size)
        }
    }

}

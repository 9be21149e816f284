/*
 * A pair of x and y floats that Gson can map and that is also Parcelable. writeToParcel writes x
 * and then y, and the nested creator reads two floats back in that same order.
 */
package com.lanlatix.alrivio.zalvovo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CocosPosition(@SerializedName("x") val x: Float, @SerializedName("y") val y: Float) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    class CocosPositionCreator :
        Parcelable.Creator<CocosPosition> {
        /**
         * Kotlin evaluates arguments left to right, so the first float read becomes x and the
         * second becomes y, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CocosPosition {
            return CocosPosition(
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CocosPosition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<CocosPosition> = CocosPositionCreator()
    }
}

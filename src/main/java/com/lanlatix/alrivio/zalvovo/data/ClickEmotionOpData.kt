/*
 * Describes a tap on the emotion button as the button's position plus the size of the game view.
 * When parcelled, the position's two floats come first and the size's own fields follow. The
 * creator reads them back in that order, using CocosPosition's creator and a Parcelize-generated
 * creator for CocosViewSize.
 */
package com.lanlatix.alrivio.zalvovo.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClickEmotionOpData(
    // 表情按钮的位置。x，y在屏幕中的位置
    @SerializedName("position") val position: CocosPosition,
    // 游戏View的大小
    @SerializedName("size") val size: CocosViewSize,
) : GameToNativeOpData() {

    /**
     * Declared in the class body rather than the constructor, so it is not parcelled and not part
     * of data-class equality. An instance rebuilt from a parcel therefore always holds COCOS.
     */
    var engine = GameEngine.COCOS

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        position.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
    }

    class ClickEmotionOpDataCreator :
        Parcelable.Creator<ClickEmotionOpData> {
        override fun createFromParcel(parcel: Parcel): ClickEmotionOpData {
            return ClickEmotionOpData(
                CocosPosition.CREATOR.createFromParcel(parcel),
                parcelableCreator<CocosViewSize>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClickEmotionOpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<ClickEmotionOpData> = ClickEmotionOpDataCreator()
    }
}

/*
 * Holds a goods item's extra decoration settings, read from JSON and passed between components as
 * a Parcelable. Each effect entry is sorted by type into image entries or text entries. These feed
 * either an animation resource fetcher, which looks up bitmaps and strings by tag, or an SVGA
 * dynamic entity keyed by each entry's key. Parceling writes a presence flag before each nullable
 * field, so reading must consume fields in the same order.
 */
package com.lanlatix.alrivio.profile.decorate.data

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import com.lanlatix.frame.ext.parseColorSafe
import com.lanlatix.frame.image.getImageService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodsExtraConfig(
    @GsonNullable
    @SerializedName("svgaExtraConfigs")
    val effectExtraConfigs: List<EffectExtraConfig>? = null,
    @GsonNullable
    @SerializedName("carExtraConfig")
    val carCustomizedConfig: CarCustomizedConfig? = null,
    @GsonNullable
    @SerializedName("goodsExtraType")
    val goodsExtraType: Int?,
    @GsonNullable
    @SerializedName("bgColor")
    val bgColor: String? = null
): Parcelable {

    /**
     * Answers resource requests by matching the resource tag against each entry's key. The first
     * match wins, and a miss passes null to the callback.
     */
    class EffectResourceFetcher(
        private val images: ArrayList<EffectExtraConfig>,
        private val texts: ArrayList<EffectExtraConfig>
    ): IFetchResource {

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            // On a match, the entry's value is given to the image service, with a size of 150 when
            // sizePx is null.
            val item = images.firstOrNull { resource.tag == it.key }
            if (item == null) result(null)
            else  result(getImageService().loadBitmap(item.value, item.sizePx ?: 150, false))
        }
        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            val item = texts.firstOrNull { resource.tag == it.key }
            if (item == null) result(null)
            else  result(item.value)
        }
        /**
         * Recycles every bitmap that is handed back, so those bitmaps must not be drawn after
         * release.
         */
        override fun releaseResource(resources: List<Resource>) {
            resources.forEach {
                it.bitmap?.recycle()
            }
        }
    }

    /**
     * Returns null for a null or empty list. Entries whose type maps to neither IMAGE nor TEXT are
     * dropped, so the fetcher can still be built with both lists empty.
     */
    fun createFetchResource(): IFetchResource? {
        val list = effectExtraConfigs.takeUnless { it.isNullOrEmpty() } ?: return null
        val images = arrayListOf<EffectExtraConfig>()
        val texts = arrayListOf<EffectExtraConfig>()
        list.forEach {
            val type = EffectExtraType.fromType(it.type)
            when (type) {
                EffectExtraType.IMAGE -> {
                    images.add(it)
                }
                EffectExtraType.TEXT -> {
                    texts.add(it)
                }
                else -> {}
            }
        }
        return EffectResourceFetcher(images, texts)
    }

    /**
     * Uses the same null-or-empty rule and type filtering as createFetchResource. Image values are
     * loaded under their key, and text is drawn centered, bold and anti-aliased.
     */
    fun createSVGADynamicEntity(): SVGADynamicEntity? {
        val list = effectExtraConfigs.takeUnless { it.isNullOrEmpty() } ?: return null
        val dynamicItem = SVGADynamicEntity()
        list.forEach {
            val type = EffectExtraType.fromType(it.type)
            when (type) {
                EffectExtraType.IMAGE -> {
                    dynamicItem.loadImage(it.value, it.key)
                }
                EffectExtraType.TEXT -> {
                    val paint = TextPaint()
                    paint.isAntiAlias = true
                    // For example, sizePx 36 gives a text size of 36f, and a null sizePx gives
                    // 20f.
                    paint.textSize = it.sizePx?.toFloat() ?: 20f
                    paint.isFakeBoldText = true
                    paint.color = parseColorSafe(it.color)
                    paint.textAlign = Paint.Align.CENTER
                    dynamicItem.setDynamicText(it.value, paint, it.key)
                }
                else -> {}
            }
        }
        return dynamicItem
    }

    fun hasEffectExtraConfigs(): Boolean {
        return !effectExtraConfigs.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable list, object or int is written as flag 0 for null, or flag 1 followed by its
     * payload. The list payload is its size and then each entry in order. bgColor goes through
     * writeString, which accepts null without a flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (effectExtraConfigs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(effectExtraConfigs.size)
            effectExtraConfigs.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (carCustomizedConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            carCustomizedConfig.writeToParcel(out, flags)
        }

        if (goodsExtraType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(goodsExtraType)
        }

        out.writeString(bgColor)
    }

    companion object CREATOR : Parcelable.Creator<GoodsExtraConfig> {
        override fun createFromParcel(parcel: Parcel): GoodsExtraConfig {
            return GoodsExtraConfig(
                effectExtraConfigs = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Flag 1 followed by size 0 gives an empty list, which stays distinct from
                    // null.
                    val list = ArrayList<EffectExtraConfig>(size)
                    repeat(size) {
                        list.add(EffectExtraConfig.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                carCustomizedConfig = if (parcel.readInt() == 0) {
                    null
                } else CarCustomizedConfig.CREATOR.createFromParcel(parcel),
                goodsExtraType = if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt(),
                bgColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsExtraConfig?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Holds extra configuration for a goods item, read from JSON through Gson and passed between
 * Android components as a Parcelable whose layout is written by hand. Its list of
 * EffectExtraConfig entries feeds three factories that turn them into dynamic content for
 * animation players: a provider of SVGA dynamic entities, and fetchers for the animplayer and
 * tceffectplayer libraries. Each factory returns null when the list is null or empty, the case
 * hasEffectExtraConfigs checks, and otherwise sorts entries by EffectExtraType into images and
 * texts. The fetchers answer a player's requests by matching the resource tag against the config
 * keys.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import app.cache.Provider2
import com.lanlatix.frame.ext.parseColorSafe
import com.lanlatix.frame.image.getImageService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource as TCFetchResource
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceImgResult
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResourceTxtResult
import com.tencent.tcmediax.tceffectplayer.api.mix.Resource as TCResource
import kotlinx.parcelize.parcelableCreator

/**
 * 道具扩展配置
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodsExtraConfig(
    @GsonNullable
    @SerializedName("svgaExtraConfigs") val effectExtraConfigs: List<EffectExtraConfig>? = null,
    @GsonNullable
    @SerializedName("carExtraConfig") val carCustomizedConfig: CarCustomizedConfig? = null,
    @GsonNullable
    @SerializedName("goodsExtraType") val goodsExtraType: Int?,
    @GsonNullable
    @SerializedName("bgColor") val bgColor: String? = null,
    @GsonNullable
    @SerializedName("commonLevel") val commonLevel: CommonLevelConfig? = null
) : Parcelable {
    companion object {
        /**
         * Reads fields in the order writeToParcel writes them; every nullable field except bgColor
         * is preceded by a 0/1 presence flag.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsExtraConfig> {
            override fun createFromParcel(parcel: Parcel): GoodsExtraConfig {
                return GoodsExtraConfig(
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            // With the flag set, a count follows and then that many
                            // EffectExtraConfig records; a count of 0 yields an empty list rather
                            // than null.
                            val size = parcel.readInt()
                            val list = ArrayList<EffectExtraConfig>(size)
                            repeat(size) {
                                list.add(EffectExtraConfig.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            // parcelableCreator looks up the CREATOR of CarCustomizedConfig, which
                            // has to read back exactly what its writeToParcel wrote below.
                            parcelableCreator<CarCustomizedConfig>().createFromParcel(parcel)
                        }
                    },
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcelableCreator<CommonLevelConfig>().createFromParcel(parcel)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<GoodsExtraConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * svga动态配置
     */
    fun createSVGADynamicSupplier(): Provider2<SVGADynamicEntity>? {
        val configs = effectExtraConfigs
        if (configs.isNullOrEmpty()) {
            return null
        }
        // Each get builds a new SVGADynamicEntity from the captured list, so every caller receives
        // its own entity.
        return object : Provider2<SVGADynamicEntity> {
            override fun get(): SVGADynamicEntity {
                val dy = SVGADynamicEntity()
                configs.forEach { config ->
                    when (EffectExtraType.fromType(config.type)) {
                        EffectExtraType.IMAGE -> {
                            dy.loadImage(config.value, config.key)
                        }

                        EffectExtraType.TEXT -> {
                            val textPaint = TextPaint().apply {
                                isAntiAlias = true
                                // Text falls back to 20 px when sizePx is null; every text is
                                // centered and drawn with fake bold.
                                textSize = config.sizePx?.toFloat() ?: 20f
                                isFakeBoldText = true
                                color = parseColorSafe(config.color)
                                textAlign = Paint.Align.CENTER
                            }
                            dy.setDynamicText(config.value, textPaint, config.key)
                        }

                        else -> {}
                    }
                }
                return dy
            }
        }
    }

    /**
     * IFetchResource
     */
    fun createFetchResource(): IFetchResource? {
        val configs = effectExtraConfigs
        if (configs.isNullOrEmpty()) {
            return null
        }
        // Configs are split once into per-type maps, so each fetch is a single lookup by resource
        // tag; when two entries of the same type share a key, the later one wins.
        val imageConfigs = hashMapOf<String, EffectExtraConfig>()
        val textConfigs = hashMapOf<String, EffectExtraConfig>()
        configs.forEach { config ->
            when (EffectExtraType.fromType(config.type)) {
                EffectExtraType.IMAGE -> imageConfigs[config.key] = config
                EffectExtraType.TEXT -> textConfigs[config.key] = config
                else -> {}
            }
        }
        return object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                // A tag with no image config reports null to the player; otherwise the bitmap is
                // requested at sizePx, or 150 when it is absent, and whatever loadBitmap returns
                // is handed to result.
                val config = imageConfigs[resource.tag]
                if (config == null) {
                    result(null)
                } else {
                    result(
                        getImageService().loadBitmap(
                            config.value,
                            config.sizePx ?: 150,
                            true
                        )
                    )
                }
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                val config = textConfigs[resource.tag]
                if (config == null) {
                    result(null)
                } else {
                    // Only value is returned here, so this player gets no size or color from the
                    // config.
                    result(config.value)
                }
            }

            /**
             * Recycles every bitmap the player hands back, including those produced by fetchImage,
             * so they must not be used after this call.
             */
            override fun releaseResource(resources: List<Resource>) {
                resources.forEach {
                    it.bitmap?.recycle()
                }
            }
        }
    }

    /**
     * IFetchResource
     */
    fun createTCFetchResource(): TCFetchResource? {
        val configs = effectExtraConfigs
        if (configs.isNullOrEmpty()) {
            return null
        }
        // Built like createFetchResource: per-type maps keyed by key, UNKNOWN entries dropped,
        // later duplicates replacing earlier ones.
        val imageConfigs = hashMapOf<String, EffectExtraConfig>()
        val textConfigs = hashMapOf<String, EffectExtraConfig>()
        configs.forEach { config ->
            when (EffectExtraType.fromType(config.type)) {
                EffectExtraType.IMAGE -> imageConfigs[config.key] = config
                EffectExtraType.TEXT -> textConfigs[config.key] = config
                else -> {}
            }
        }
        return object : TCFetchResource {
            override fun fetchImage(resource: TCResource, result: IFetchResourceImgResult) {
                val config = imageConfigs[resource.tag]
                if (config == null) {
                    result.fetch(null)
                } else {
                    result.fetch(
                        getImageService().loadBitmap(
                            config.value,
                            config.sizePx ?: 150,
                            true
                        )
                    )
                }
            }

            override fun fetchText(resource: TCResource, result: IFetchResourceTxtResult) {
                val config = textConfigs[resource.tag]
                if (config == null) {
                    result.loadTextForPlayer(null)
                } else {
                    // Unlike the animplayer fetcher, this one passes the parsed color along with
                    // value in a TCEffectText; sizePx is not applied.
                    result.loadTextForPlayer(
                        TCEffectText().apply {
                            text = config.value
                            color = parseColorSafe(config.color ?: "#ffffff")
                            alignment = 1
                        }
                    )
                }
            }

            /**
             * As in the other fetcher, returned bitmaps are recycled and become unusable
             * afterwards.
             */
            override fun releaseResource(resources: List<TCResource>) {
                resources.forEach {
                    it.bitmap?.recycle()
                }
            }
        }
    }

    /**
     * True exactly when the three factory methods above would return non-null.
     */
    fun hasEffectExtraConfigs() = !effectExtraConfigs.isNullOrEmpty()


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout must stay in step with createFromParcel. For example, two configs, no car config,
     * type 3, no color and no level write 1, 2, both configs, 0, 1, 3, a null string, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val extraConfigs = effectExtraConfigs
        if (extraConfigs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extraConfigs.size)
            extraConfigs.forEach {
                // Each entry writes its own fields inline, with no per-entry flag.
                it.writeToParcel(dest, flags)
            }
        }
        if (carCustomizedConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carCustomizedConfig.writeToParcel(dest, flags)
        }
        if (goodsExtraType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goodsExtraType)
        }
        dest.writeString(bgColor)
        if (commonLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commonLevel.writeToParcel(dest, flags)
        }
    }
}

/*
 * Holds one piece of text in many languages, with one property per language code, and picks the
 * single string to show. Gson builds instances from JSON objects whose keys are the codes in
 * @SerializedName. getString maps a code to a Language and returns that language's property.
 * fromJsonLocalized chains parsing and that lookup, using the language code of LocaleHolder's
 * current locale. The Parcelable members write and read every property as a string in one fixed
 * order, so instances can be passed through Android parcels.
 */
package com.lanlatix.frame.locale.language.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.reflect.TypeToken
import locale.LocaleHolder

/**
 * Gson uses the adapter factory named here for this class instead of choosing one itself.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MultiLanguageString(
    @SerializedName("en") val en: String = "",
    @SerializedName("zh") val zh: String = "",
    @SerializedName("ar") val ar: String = "",
    @SerializedName("tr") val tr: String = "",
    @SerializedName("hi") val hi: String = "",
    @SerializedName("th") val th: String = "",
    @SerializedName("bn") val bn: String = "",
    @SerializedName("vi") val vi: String = "",
    @SerializedName("ur") val ur: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("ms") val ms: String = "",
    @SerializedName("tl") val tl: String = "",
    @SerializedName("pt") val pt: String = "",
    @SerializedName("es") val es: String = "",
    @SerializedName("kk") val kk: String = "",
    @SerializedName("ky") val ky: String = "",
    @SerializedName("ru") val ru: String = "",
    @SerializedName("tg") val tg: String = "",
    @SerializedName("tk") val tk: String = "",
    @SerializedName("uz") val uz: String = "",
    @SerializedName("ta") val ta: String = "",
    @SerializedName("te") val te: String = "",
    @SerializedName("pa") val pa: String = "",
) : Parcelable {

    /**
     * Subclassing TypeToken keeps the full type at runtime, so Gson can be told exactly which type
     * to build from JSON.
     */
    class MultiLanguageTypeToken : TypeToken<MultiLanguageString>()

    /**
     * A null argument always gives false. Otherwise this is true only when every language property
     * matches. A new language property must be added here too, or differences in it will go
     * unnoticed.
     */
    fun areContentsTheSame(string: MultiLanguageString?): Boolean {
        if (string == null) return false
        return en == string.en &&
                zh == string.zh &&
                ar == string.ar &&
                tr == string.tr &&
                hi == string.hi &&
                th == string.th &&
                bn == string.bn &&
                vi == string.vi &&
                ur == string.ur &&
                id == string.id &&
                ms == string.ms &&
                tl == string.tl &&
                pt == string.pt &&
                es == string.es &&
                kk == string.kk &&
                ky == string.ky &&
                ru == string.ru &&
                tg == string.tg &&
                tk == string.tk &&
                uz == string.uz &&
                ta == string.ta &&
                te == string.te &&
                pa == string.pa
    }

    // Falls back to the English text when the localized one is empty.
    fun getString(languageCode: String?): String {
        // Language.getLanguageBy turns the raw code, which may be null, into a Language. The when
        // has no else branch, so it lists a branch for every Language value it can return. English
        // is returned as it is, with nothing to fall back to.
        return when (Language.getLanguageBy(languageCode)) {
            Language.EN -> en
            Language.ZH -> zh.ifEmpty { en }
            // ZH_TW always returns the English text and never reads zh.
            Language.ZH_TW -> en
            Language.AR -> ar.ifEmpty { en }
            Language.HI -> hi.ifEmpty { en }
            Language.TR -> tr.ifEmpty { en }
            Language.TH -> th.ifEmpty { en }
            Language.BN -> bn.ifEmpty { en }
            Language.VI -> vi.ifEmpty { en }
            Language.UR -> ur.ifEmpty { en }
            Language.ID -> id.ifEmpty { en }
            Language.MS -> ms.ifEmpty { en }
            Language.TL -> tl.ifEmpty { en }
            Language.PT -> pt.ifEmpty { en }
            Language.ES -> es.ifEmpty { en }
            Language.KK -> kk.ifEmpty { en }
            Language.KY -> ky.ifEmpty { en }
            Language.RU -> ru.ifEmpty { en }
            Language.TG -> tg.ifEmpty { en }
            Language.TK -> tk.ifEmpty { en }
            Language.UZ -> uz.ifEmpty { en }
            Language.TA -> ta.ifEmpty { en }
            Language.TE -> te.ifEmpty { en }
            Language.PA -> pa.ifEmpty { en }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiLanguageString> = ParcelCreator()

        // Parses the JSON and returns the text for the current locale, or "" if parsing fails.
        fun fromJsonLocalized(json: String): String {
            // A parse exception is logged and turned into null, so a bad JSON string never escapes
            // as an exception.
            val multiLanguageString = try {
                getGson().fromJson<MultiLanguageString>(json, MultiLanguageTypeToken().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // Whether parsing threw or gave no object, the caller gets "" rather than a fallback
            // text.
            if (multiLanguageString == null) return ""
            return multiLanguageString.getString(LocaleHolder.get()?.languageCode)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Properties are written in constructor parameter order. createFromParcel reads them back by
     * position alone, so the two lists must keep the same order and length.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(en)
        out.writeString(zh)
        out.writeString(ar)
        out.writeString(tr)
        out.writeString(hi)
        out.writeString(th)
        out.writeString(bn)
        out.writeString(vi)
        out.writeString(ur)
        out.writeString(id)
        out.writeString(ms)
        out.writeString(tl)
        out.writeString(pt)
        out.writeString(es)
        out.writeString(kk)
        out.writeString(ky)
        out.writeString(ru)
        out.writeString(tg)
        out.writeString(tk)
        out.writeString(uz)
        out.writeString(ta)
        out.writeString(te)
        out.writeString(pa)
    }

    class ParcelCreator : Parcelable.Creator<MultiLanguageString> {
        override fun createFromParcel(parcel: Parcel): MultiLanguageString {
            // Each readString call takes the next value written by writeToParcel and fills the
            // matching constructor parameter by position. For example, the first read becomes en
            // and the second becomes zh. The !! throws if a read returns null.
            return MultiLanguageString(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!
            )
        }

        /**
         * Android uses this to make typed arrays when reading arrays of this class. Every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<MultiLanguageString?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one preset text in fourteen language versions, plus an id and a sort order, parsed by the
 * extended reflective Gson adapter. getLocalizedText picks the version for the app's current
 * language code. It falls back to English when that version is empty or the language has no branch
 * of its own. equals, hashCode and toString cover the id and all fourteen texts but leave out
 * sortOrder, so changing the order never changes equality.
 */
package app.zalvovo.dto

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.alrivio.App
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class QuickText {
    @SerializedName("id")
    val textId: Long = 0L

    /**
     * English is the fallback that every language branch returns when its own text is empty. It is
     * never checked for emptiness itself, so an empty value here gives an empty result. Like the
     * other texts it is lateinit, so reading it before it is set throws.
     */
    @SerializedName("en")
    lateinit var enText: String

    @SerializedName("zh")
    lateinit var zhText: String

    @SerializedName("ar")
    lateinit var arText: String

    @SerializedName("tr")
    lateinit var trText: String

    @SerializedName("hi")
    lateinit var hiText: String

    @SerializedName("ta")
    lateinit var taText: String

    @SerializedName("te")
    lateinit var teText: String

    @SerializedName("th")
    lateinit var thText: String

    @SerializedName("bn")
    lateinit var bnText: String

    /**
     * The JSON key "in" fills this field, and only the Language.ID branch reads it.
     */
    @SerializedName("in")
    lateinit var inText: String

    @SerializedName("ms")
    lateinit var msText: String

    @SerializedName("tl")
    lateinit var tlText: String

    @SerializedName("ur")
    lateinit var urText: String

    @SerializedName("vi")
    lateinit var viText: String

    var sortOrder: Long = 0

    /**
     * Looks up the language from App.instance.languageManager.languageCode on every call, so the
     * result follows later language changes without rebuilding the object. Example: if the code
     * maps to Language.TR and trText is "", enText is returned.
     */
    fun getLocalizedText(): String {
        return when (Language.getLanguageBy(App.instance.languageManager.languageCode)) {
            // Each branch uses its own text only when it is non-empty. A string of spaces counts
            // as non-empty and is returned as it is.
            Language.ZH -> if (zhText.isNotEmpty()) {
                zhText
            } else {
                enText
            }

            Language.AR -> if (arText.isNotEmpty()) {
                arText
            } else {
                enText
            }

            Language.HI -> if (hiText.isNotEmpty()) {
                hiText
            } else {
                enText
            }

            Language.TR -> if (trText.isNotEmpty()) {
                trText
            } else {
                enText
            }

            Language.TA -> if (taText.isNotEmpty()) {
                taText
            } else {
                enText
            }

            Language.TE -> if (teText.isNotEmpty()) {
                teText
            } else {
                enText
            }

            Language.TH -> if (thText.isNotEmpty()) {
                thText
            } else {
                enText
            }

            Language.BN -> if (bnText.isNotEmpty()) {
                bnText
            } else {
                enText
            }

            // Language.ID reads inText, the field filled from the "in" key.
            Language.ID -> if (inText.isNotEmpty()) {
                inText
            } else {
                enText
            }

            Language.MS -> if (msText.isNotEmpty()) {
                msText
            } else {
                enText
            }

            Language.TL -> if (tlText.isNotEmpty()) {
                tlText
            } else {
                enText
            }

            Language.UR -> if (urText.isNotEmpty()) {
                urText
            } else {
                enText
            }

            Language.VI -> if (viText.isNotEmpty()) {
                viText
            } else {
                enText
            }

            // English, and any language without its own branch, returns enText directly.
            Language.EN -> {
                enText
            }

            else -> {
                enText
            }
        }
    }

    /**
     * Compares textId and then each of the fourteen texts while ignoring sortOrder. Reaching a
     * text field that was never set throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickText) return false
        if (textId != other.textId) return false
        if (enText != other.enText) return false
        if (zhText != other.zhText) return false
        if (arText != other.arText) return false
        if (trText != other.trText) return false
        if (hiText != other.hiText) return false
        if (taText != other.taText) return false
        if (teText != other.teText) return false
        if (thText != other.thText) return false
        if (bnText != other.bnText) return false
        if (inText != other.inText) return false
        if (msText != other.msText) return false
        if (tlText != other.tlText) return false
        if (urText != other.urText) return false
        if (viText != other.viText) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines textId and the fourteen texts with the multiplier 31, in the same order as
        // equals, so equal objects give equal hashes.
        var result = textId.hashCode()
        result = 31 * result + enText.hashCode()
        result = 31 * result + zhText.hashCode()
        result = 31 * result + arText.hashCode()
        result = 31 * result + trText.hashCode()
        result = 31 * result + hiText.hashCode()
        result = 31 * result + taText.hashCode()
        result = 31 * result + teText.hashCode()
        result = 31 * result + thText.hashCode()
        result = 31 * result + bnText.hashCode()
        result = 31 * result + inText.hashCode()
        result = 31 * result + msText.hashCode()
        result = 31 * result + tlText.hashCode()
        result = 31 * result + urText.hashCode()
        result = 31 * result + viText.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuickText(id=$textId, enStr=$enText, zhStr=$zhText, arStr=$arText, " +
                "trStr=$trText, hiStr=$hiText, taStr=$taText, teStr=$teText, " +
                "thStr=$thText, bnStr=$bnText, inStr=$inText, msStr=$msText, " +
                "tlStr=$tlText, urStr=$urText, viStr=$viText)"
    }


}

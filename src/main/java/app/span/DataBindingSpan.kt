/*
 * Sealed base for spans that serialize to JSON and can render and check themselves.
 */
package app.span

import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanParser
import com.lanlatix.alrivio.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson handles the whole hierarchy through DataBindingSpanParser.
 */
@JsonAdapter(DataBindingSpanParser::class)
sealed class DataBindingSpan(
    @SerializedName("spanType")
    val spanType: DataBindingSpanType
): SpanRenderer, SpanChangeChecker {

    /**
     * start and end are serialized offsets defaulting to 0.
     */
    @SerializedName("start")
    var start: Int = 0

    @SerializedName("end")
    var end: Int = 0
}

/*
 * Pairs a mic operation, its seat index and user id with its Result2 outcome.
 */
package app.notify

import app.settings.Result2
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.sdk.data.MicIndex

data class MicSeatOpResult(
    val op: MicOperate, val index: MicIndex, val uid: Long, val rlt: Result2<Any>,
)

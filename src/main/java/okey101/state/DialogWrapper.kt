/*
 * Models a game dialog read from JSON as a type, an id and optional room data. Gson hands
 * deserialization to the dialog parser named in the adapter annotation.
 */
package okey101.state

import app.zalvovo.dto.GameRoomInfo
import com.lanlatix.alrivio.module.okey101.data.Okey101DialogParser
import com.lanlatix.alrivio.module.okey101.data.Okey101DialogType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(Okey101DialogParser::class)
class DialogWrapper(
    @SerializedName("type")
    val dialogType: Okey101DialogType
) {
    /**
     * Private, so outside code can change it only through setDialogId.
     */
    @SerializedName("id")
    private var dialogId: Long = 0L

    @SerializedName("data")
    @GsonNullable
    var dialogData: GameRoomInfo? = null

    fun setDialogId(dialogId: Long) {
        this.dialogId = dialogId
    }
}

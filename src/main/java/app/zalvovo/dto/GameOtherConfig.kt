/*
 * Extra game settings read by Gson: new-user dice and task flags, a dice id and a default skin;
 * each field has a default.
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class GameOtherConfig(
    @SerializedName("canShowNewUserDiceGet")
    private var canShowNewUserDiceGet:Boolean = false,
    @SerializedName("newUserDiceId")
    private var newUserDiceId:Long = 0,
    @SerializedName("canShowNewUserTask")
    private var canShowNewUserTask:Boolean = false,
    @SerializedName("selfDefaultGameSkin")
    private var selfDefaultGameSkin:GameSkin? = null
)

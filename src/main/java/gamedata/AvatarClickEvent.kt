package gamedata

import com.google.gson.annotations.SerializedName

/**
 * The player tapped the avatar of the user [uid] on the game board.
 */
class AvatarClickEvent(@SerializedName("uid") val uid: Long) : GameOpData2()

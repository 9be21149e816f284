/*
 * PlaySoundOpData2 is a GameOpData payload naming a sound. Equality and hashing use soundName
 * alone, and outside code can only read it because the setter is private.
 */
package ludo2

import com.google.gson.annotations.SerializedName

class PlaySoundOpData2: GameOpData() {
    @SerializedName("sound_name")
    lateinit var soundName: String
        /**
         * Reading soundName before it is assigned throws, and so do equals, hashCode and toString
         * until then.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlaySoundOpData2) {
            return false
        }
        return soundName == other.soundName
    }

    override fun hashCode(): Int {
        return soundName.hashCode()
    }

    override fun toString(): String {
        return "PlaySoundOpData(soundName=$soundName)"
    }
}

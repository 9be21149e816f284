/*
 * Exposes chat state as LiveData of a nullable FlagRaisingNotify.
 */
package app.chat.state

import androidx.lifecycle.LiveData
import app.notify.FlagRaisingNotify

interface ChatStateSource {

    fun observeState(): LiveData<FlagRaisingNotify?>
}

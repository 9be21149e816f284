package chat.repository

import androidx.lifecycle.LiveData
import app.message2.CustomerInfo
import app.message2.MsgLatestResult
import app.message2.SessionItemData
import app.settings.Result2

interface ChatRepository {

    /**
     * Defaults to 30 records per call when the caller gives no limit.
     */
    fun getLatestMsgRecords(uids: List<Long>, limit: Int = 30)

    fun observeMessages(): LiveData<Result2<CustomerInfo>>

    fun observeOperations():
            LiveData<Result2<MsgLatestResult>>

    fun getSessionList(): LiveData<List<SessionItemData>>

    /**
     * Checks each uid against the cs flag, which defaults to true; the result is keyed by uid.
     */
    fun checkCustomerService(uids: List<Long>, cs: Boolean = true): LiveData<Map<Long, Boolean>>

    fun refresh()

    /** Told each time the room list shows its message entrance; no message is read by it (a conversation is read when it is opened). */
    fun markShown()

    fun clear()

    fun release()
}

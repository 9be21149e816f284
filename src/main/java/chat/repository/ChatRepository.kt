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

    /** Marks the messages as seen by the user, as the message entrance shows them. */
    fun markShown()

    fun clear()

    fun release()
}

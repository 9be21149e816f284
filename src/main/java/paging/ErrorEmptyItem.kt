package paging

import com.lanlatix.alrivio.eldevia.data.UploadRecordListErrorEmptyType

/**
 * The row a contributions list shows instead of records: nothing to list, or the list could not
 * be loaded.
 */
data class ErrorEmptyItem(val type: UploadRecordListErrorEmptyType)

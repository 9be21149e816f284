package momentcallback

import momentdata.MomentDetailItem

/**
 * Opens a moment's detail page.
 */
interface IMomentDetailListener {
    fun onGoToDetail(topicDetailInfo: MomentDetailItem)
}

/*
 * Bridge handler for "onDeeplink" that opens the given deeplink with UrlOpener from the current
 * activity.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.lanlatix.frame.util.AppUtil
import app.report.handler.ReportHandler
import media.UrlOpener
import app.report.callback.ReportCallback as ResponseCallback

class OnDeeplinkJsMethod : ReportHandler<DeeplinkData, Any> {
    override val methodName: String get() {
        return "onDeeplink"
    }

    override fun handle(data: DeeplinkData, callback: ResponseCallback<Any>?) {
        // With no current activity the link is dropped, and in neither case is anything sent back.
        AppUtil.getCurrentActivity()?.let {
            UrlOpener.openUrl(it, data.deeplink)
        }
    }
}

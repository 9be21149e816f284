package com.lanlatix.alrivio.webview

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class BSWebViewActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as BSWebViewActivity

        // Takes the url from the launching intent, if there is one
        activity.url = if (activity.intent == null) activity.url else activity.intent.getStringExtra("extra_url")
    }
}

/*
 * Copies string extras from a WebViewActivity's launching intent into its url and pageTitle
 * fields, keeping their current values when there is no intent.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class WebViewActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val t = target as WebViewActivity
        t.url = if (t.intent == null) {
            t.url
        } else {
            // getStringExtra yields null for a missing key, so an absent extra clears the field.
            t.intent.getStringExtra("extra_url")
        }
        t.pageTitle = if (t.intent == null) {
            t.pageTitle
        } else {
            t.intent.getStringExtra("extra_loading_url")
        }
    }

}

/*
 * Fills the screen with a WebView and loads the intent's data string; with no data the view stays
 * empty.
 */
package com.briterio.webview.view

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briterio.base.view.CoreActivity

/**
 * Shows the web page of the intent's data URL.
 */
class WebviewActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val webView = WebView(this)
        // A WebViewClient keeps link taps loading in this view instead of handing them to another
        // app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.dataString?.let { webView.loadUrl(it) }
    }
}

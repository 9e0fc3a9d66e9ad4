package com.lorlevia.companion.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.repository.ApiClient

class WebViewActivity: BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.getStringExtra("com.lorlevia.companion.uri")
        // finish() does not return, so onCreate keeps running; a null uri falls through to the
        // last branch, where loadUrl is skipped.
        if (uri == null) {
            finish()
        }
        val titleExtra = intent.getStringExtra("com.lorlevia.companion.title")
        if (titleExtra != null) {
            title = titleExtra
        }
        setContentView(R.layout.activity_webview)
        if (uri == "terms://") {
            findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
            // The built-in title is used only when the caller passed no title extra.
            if (titleExtra == null) {
                title = getString(R.string.action_terms_of_service)
            }
            // The spinner is hidden in the callback whether or not HTML arrived; on an error or
            // null result, the WebView is left blank.
            ApiClient.account.getTerms { result, error ->
                findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                if (result != null) {
                    // With a null base URL, the fetched HTML is rendered as UTF-8 text/html
                    // without a page origin.
                    findViewById<WebView>(ResourceIds.webView).loadDataWithBaseURL(
                        null,
                        result,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        } else if (uri == "privacy://") {
            findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
            if (titleExtra == null) {
                title = getString(R.string.action_privacy_policy)
            }
            ApiClient.account.getPrivacy { result, error ->
                findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                if (result != null) {
                    findViewById<WebView>(ResourceIds.webView).loadDataWithBaseURL(
                        null,
                        result,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        } else {
            val webView = findViewById<WebView>(ResourceIds.webView)
            // JavaScript is switched on only for external URLs, not for the fetched terms or
            // privacy HTML.
            webView.settings.javaScriptEnabled = true
            webView.webChromeClient = WebChromeClient()
            // Setting a plain WebViewClient keeps link clicks inside this WebView instead of
            // handing them to a browser.
            webView.webViewClient = WebViewClient()
            if (uri != null) {
                webView.loadUrl(uri)
            }
        }
    }

    companion object
}

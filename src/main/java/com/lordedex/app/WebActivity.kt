/*
 * Shows the page whose address arrives in the intent's "url" extra in a JavaScript-enabled
 * WebView, hiding the progress bar once loading finishes and revealing the error text when a load
 * error is reported.
 */
package com.lordedex.app

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.lordedex.R

class WebActivity : LocalizationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.web_activity)
        val bar = findViewById<ProgressBar>(R.id.progress)
        val view = findViewById<WebView>(R.id.webView)
        val errorTv = findViewById<TextView>(R.id.error)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        view.settings.javaScriptEnabled = true
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                bar.visibility = View.GONE
            }
            // WebViewClient reports errors here for subresources as well as the main page, so one
            // failed resource shows the error text even if the page renders.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
                errorTv.visibility = View.VISIBLE
            }
        }
        val url = intent.getStringExtra("url")
        url?.let {
            view.loadUrl(it)
        }
    }
}

/*
 * Creates a WebView in code as the whole content, loads the url extra and closes on Up. Setting a
 * WebViewClient keeps link taps inside this view instead of handing them to another app.
 */
package com.ixlevio.common.host

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing url extra throws at the !! before anything loads.
        webView.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}

/*
 * Shows one transaction in a WebView with JavaScript on; the page address is the explorer.base.url
 * system property, or a built-in default, followed by "#/tx/" and the TX_ID intent extra.
 */
package com.prirotia.presentation.explorer

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.prirotia.R
import com.prirotia.presentation.base.BaseActivity

class ExplorerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explorer)

        supportActionBar?.title = getString(R.string.lbl_explorer)

        val webSettings: WebSettings = findViewById<WebView>(R.id.wv_explorer).settings
        webSettings.javaScriptEnabled = true
        // When TX_ID is absent, StringBuilder appends the text "null" to the address.
        findViewById<WebView>(R.id.wv_explorer).loadUrl(
            StringBuilder(System.getProperty("explorer.base.url", "https://coin-explorer.example/") + "#/tx/").append(
                intent?.extras?.getString("TX_ID")
            ).toString()
        )
    }
}

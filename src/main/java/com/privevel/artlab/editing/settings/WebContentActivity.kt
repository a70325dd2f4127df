/*
 * Opens a web page in an in-app WebView, taking its title and URL from intent extras. The WebView
 * starts hidden while the empty view and progress bar are shown, and MailtoWebViewClient is
 * installed as its client before the page is requested.
 */
package com.privevel.artlab.editing.settings

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.WebContentBinding
import app.handlers.ActivityClickListener
import app.licence.ShareActivity
import app.settings.MailtoWebViewClient
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.privevel.artlab.R

/**
 * Shows the page `param_url` under the title `param_title`; mailto links become a mail intent.
 */
class WebContentActivity : ShareActivity() {
    lateinit var binding: WebContentBinding
    @JvmField
    var sourceName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_web_content, null, false) as ConstraintLayout
        binding = WebContentBinding(
            root,
            root.findViewById<Toolbar>(R.id.toolbar),
            root.findViewById<WebView>(R.id.webView),
            root.findViewById<View>(R.id.emptyView),
            root.findViewById<CircularProgressIndicator>(R.id.progressBar)
        )
        setContentView(root)
        // A missing title extra becomes the empty string, so the toolbar shows no title instead of
        // failing. sourceName is a public JVM field that holds the same title.
        sourceName = intent.getStringExtra("param_title") ?: ""
        binding.toolbar.title = sourceName
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this))
        binding.webView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // The client is set before loadUrl so that it also sees this first load.
        binding.webView.webViewClient = MailtoWebViewClient(this)
        // If param_url is missing, the empty string is loaded.
        binding.webView.loadUrl(intent.getStringExtra("param_url") ?: "")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows a payment page in a WebView and turns its outcome into an activity result. The URL arrives
 * in the extra_url_id extra and is loaded by urlLoad. The page's console messages are checked
 * against two fixed URLs: one finishes with result code 357 and echoes the caller's extra_id back,
 * the other finishes without a result. A progress bar appears at every page start and is hidden
 * when loading reaches 100 percent.
 */
package valvatra.mirandakotlin.ui.funds

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseActivity

class PaymentActivity : BaseActivity() {
    override val layoutId: Int = R.layout.payment_activity

    private var isToastShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen from the night-mode setting before super.onCreate, since a theme
        // must be set before the layout is inflated.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        // When the intent has no extras or no extra_url_id, nothing is loaded and the WebView
        // stays empty.
        this.intent?.run {
            extras?.let {
                it.getString("extra_url_id")?.let { url -> urlLoad(url) }
            }
        }


    }

    private fun urlLoad(redirectUrl: String) {
        // Scripts and DOM storage are enabled before loadUrl, so they already apply to the first
        // page.
        findViewById<WebView>(R.id.paymentWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.paymentWebView).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.paymentWebView).settings.domStorageEnabled = true

        findViewById<WebView>(R.id.paymentWebView).webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    setProgressVisibility(View.GONE)
                }
            }

            // The payment page reports its result through the source of a console message
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // The source is trimmed and compared exactly with the two URLs; an empty source or
                // any other one is ignored.
                if (!consoleMessage.sourceId().isNullOrEmpty()) {
                    val url = consoleMessage.sourceId().trim()
                    when (url) {
                        "https://payments.example/ok" -> {
                            val intent = Intent()
                            // Echoes extra_id from the starting intent, or an empty string when it
                            // was absent, alongside result code 357.
                            intent.putExtra(
                                "extra_id",
                                getIntent().getStringExtra("extra_id") ?: ""
                            )
                            setResult(
                                357,
                                intent
                            )
                            showToast(R.string.personal_card_succes)
                            finish()
                        }
                        "https://payments.example/error" -> {
                            // The error path sets no result, so the caller gets the default
                            // canceled result.
                            finish()
                            showToast(R.string.personal_card_error)
                        }
                    }
                }
                // The return value is left to WebChromeClient's default.
                return super.onConsoleMessage(consoleMessage)
            }

        }
        findViewById<WebView>(R.id.paymentWebView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The spinner appears for every navigation. While the success URL loads, the
                // WebView is hidden and the spinner stays until progress reaches 100.
                setProgressVisibility(View.VISIBLE)
                if (url == "https://payments.example/ok") {
                    findViewById<WebView>(R.id.paymentWebView).visibility = View.INVISIBLE
                }
            }
        }

        findViewById<WebView>(R.id.paymentWebView).loadUrl(redirectUrl)

    }

    private fun showToast(@StringRes resId: Int) {
        // Allows one toast per activity instance, so a repeated console message does not show it
        // twice.
        if (isToastShown) return
        isToastShown = true
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun setProgressVisibility(visibility: Int) {
        // Nothing happens if the layout has no progressBar.
        findViewById<ProgressBar>(R.id.progressBar)?.let {
            it.visibility = visibility
        }
    }
}

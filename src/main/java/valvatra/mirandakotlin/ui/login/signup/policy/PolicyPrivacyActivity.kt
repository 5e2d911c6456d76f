/*
 * Shows a web page whose address comes from the launching intent, inside a WebView with a back
 * button and a loading spinner. onCreate chooses the theme, wires the back button and calls
 * urlLoad, which configures the WebView and its two clients before loading the page. The
 * WebViewClient shows the spinner each time a page starts, and the WebChromeClient hides it once
 * progress reaches 100; both do so through setProgressVisibility.
 */
package valvatra.mirandakotlin.ui.login.signup.policy

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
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

class PolicyPrivacyActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the page address; the activity needs this extra to be present.
         */
        const val EXTRA_URL_POLICY_PRIVACY = "extra_url_policy_privacy"
    }

    override val layoutId = R.layout.activity_policy_privacy

    override fun onCreate(savedInstanceState: Bundle?) {

        // Only an explicit MODE_NIGHT_YES default gets the dark theme; every other mode, including
        // following the system, gets AppTheme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }

        // The theme is set before super.onCreate so that it applies to the views created from then
        // on.
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        urlLoad(intent?.extras?.getString(EXTRA_URL_POLICY_PRIVACY))
    }

    private fun urlLoad(redirectUrl: String?) {
        // JavaScript and DOM storage are turned on so that pages relying on scripts and local
        // storage can render.
        findViewById<WebView>(R.id.policyPrivacyWebView).settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }

        findViewById<WebView>(R.id.policyPrivacyWebView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress runs from 0 to 100, and only a complete load hides the spinner.
                if (newProgress == 100) {
                    setProgressVisibility(GONE)
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }

        findViewById<WebView>(R.id.policyPrivacyWebView).webViewClient = object : WebViewClient() {
            // Both overloads return the default result, so the WebView loads clicked links itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setProgressVisibility(VISIBLE)
            }
        }

        // If the extra is missing, !! throws a NullPointerException.
        findViewById<WebView>(R.id.policyPrivacyWebView).loadUrl(redirectUrl!!)
    }

    private fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed handles leaving the screen; the super result is then returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun setProgressVisibility(isVisibility: Int) {
        // The safe call skips the change when the layout has no progressBar view; callers pass
        // View.VISIBLE or View.GONE.
        findViewById<ProgressBar>(R.id.progressBar)?.let {
            it.visibility = isVisibility
        }
    }
}

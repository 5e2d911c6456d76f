package valvatra.mirandakotlin.ui.login.signup

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import valvatra.mirandakotlin.BuildConfig
import valvatra.mirandakotlin.core.utils.LocaleManager

class WebSignUpPresenter(
    private val view: View
) {
    /**
     * Set only on the pre-N path by createPhotoUri, and read back in onSignInPhotoResult.
     */
    private var currentPhotoUri: Uri? = null
    /**
     * The URI delivered to the page. It is rebuilt from currentPhotoUri or currentPhotoPath on
     * each successful result.
     */
    private var capturedImageURI: Uri? = null
    /**
     * The WebView's pending file-chooser callback, held from onShowFileChooser until
     * onSignInPhotoResult answers it once and clears it.
     */
    private var uploadMessages: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the temp file from createPhotoFile, used on N and later.
     */
    private var currentPhotoPath: String? = null

    fun loadRegistrationPage(webView: WebView, isNightMode: Boolean) {
        // JavaScript, DOM storage and file/content access are turned on for the page. Wide
        // viewport with overview mode fits the page to the screen, and pinch zoom works without
        // on-screen zoom buttons.
        with(webView.settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            pluginState = WebSettings.PluginState.ON
            loadsImagesAutomatically = true
            allowFileAccess = true
            allowContentAccess = true
        }

        with(webView) {
            webChromeClient = object : WebChromeClient() {
                // The registration page controls the close icon through console messages
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    val messageString = consoleMessage.message()
                    val isCloseKnown = messageString.contains("https://signup-test.example") ||
                        messageString.contains("https://signup-live.example")
                    // If a message contains both paths, the first branch wins and the icon is
                    // hidden.
                    when {
                        isCloseKnown &&
                            messageString.contains("/hideAppExit") -> this@WebSignUpPresenter.view.showCloseIcon(false)

                        isCloseKnown &&
                            messageString.contains("/showAppExit") -> this@WebSignUpPresenter.view.showCloseIcon(true)
                    }
                    // The super value is returned, so the default console handling still applies
                    // after the icon is toggled.
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    // Every requested resource is granted, but only for an https origin whose host
                    // is one of the two registration hosts. A null request, a null origin (the
                    // safe call yields false) or an http origin goes to the default handling.
                    if (SDK_INT >= LOLLIPOP && request != null && isRegistrationOrigin(request.origin)) {
                        request.grant(request.resources)
                    } else {
                        super.onPermissionRequest(request)
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Returning true tells the WebView the app will answer filePathCallback later.
                    // Returning false after requesting permission means the callback is not kept,
                    // so the page sees no file chosen this time.
                    return when (this@WebSignUpPresenter.view.hasPhotoPermission()) {
                        true -> {
                            uploadMessages = filePathCallback
                            takePictureIntent()
                            true
                        }
                        false -> {
                            this@WebSignUpPresenter.view.requestPhotoPermission()
                            false
                        }
                    }
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(webView, url, favicon)
                    this@WebSignUpPresenter.view.showLoading(true)
                }

                override fun onPageFinished(webView: WebView?, url: String?) {
                    super.onPageFinished(webView, url)
                    this@WebSignUpPresenter.view.showLoading(false)
                }
            }
            // The URL embeds the stored token and the flavor's application id, see
            // getRegistrationPageUrl.
            loadUrl(getRegistrationPageUrl(isNightMode))
        }
    }

    /**
     * On RESULT_OK, the delivered URI is rebuilt from whichever of currentPhotoUri (before N) or
     * currentPhotoPath (N and later) the capture step set. Any other result sends null, which the
     * WebView takes as a cancelled chooser. Either way uploadMessages is cleared, so one chooser
     * request gets exactly one answer.
     */
    fun onSignInPhotoResult(result: Int) {
        if (result == RESULT_OK) {
            when {
                SDK_INT < Build.VERSION_CODES.N -> {
                    currentPhotoUri?.let {
                        capturedImageURI = Uri.fromFile(File(it.path!!))
                    }
                }
                else -> {
                    currentPhotoPath?.let { path ->
                        capturedImageURI = Uri.fromFile(File(path))
                    }
                }
            }

            // A null capturedImageURI is filtered out, which sends an empty array, not an array
            // holding null.
            uploadMessages?.onReceiveValue(
                arrayOf<Uri?>(capturedImageURI).filterNotNull().toTypedArray()
            )
            uploadMessages = null
        } else {
            uploadMessages?.onReceiveValue(null)
            uploadMessages = null
        }
    }

    private fun isRegistrationOrigin(origin: Uri?): Boolean =
        origin?.scheme == "https" &&
            (origin.host == "signup-test.example" || origin.host == "signup-live.example")

    private fun getRegistrationPageUrl(isNightMode: Boolean): String {
        val firebaseToken = view.getFirebaseToken()
        val url = when (BuildConfig.FLAVOR) {
            "dev" -> {
                if (isNightMode) "https://signup-test.example/dark-driver"
                else "https://signup-test.example/light-driver"
            }
            "prod" -> {
                if (isNightMode) "https://signup-live.example/#/dark-driver"
                else "https://signup-live.example/#/light-driver"
            }
            else -> throw IllegalStateException("Unsupported build flavor")
        }
        val applicationId = when (BuildConfig.FLAVOR) {
            "dev" -> "DEV_APPLICATION_ID"
            "prod" -> "PROD_APPLICATION_ID"
            else -> throw IllegalStateException("Unsupported build flavor")
        }

        return "$url/phone-registration?fmc=$firebaseToken" +
            "&application_id=$applicationId"
    }

    private fun takePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app can handle image capture, and then nothing is
        // launched.
        takePictureIntent.resolveActivity(view.receivePackageManager()) ?: return
        if (SDK_INT < Build.VERSION_CODES.N) {
            try {
                createPhotoUri()
            } catch (e: Exception) {
                // nothing to do
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)

            view.onPictureIntentReceived(takePictureIntent)
        } else {
            val photo = try {
                createPhotoFile()
            } catch (e: Exception) {
                // If the temp file cannot be created, for example because the view's storage
                // directory is unavailable, the whole screen is closed and no intent is launched.
                view.closeScreen()
                return
            }

            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                view.createStorageUri(photo)
            )

            view.onPictureIntentReceived(takePictureIntent)
        }
    }

    private fun createPhotoUri() {
        // The file is named from the current time to the second inside Pictures/picFolder/. Two
        // captures in the same second map to the same name, so createNewFile leaves the existing
        // file in place and the same URI is reused.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", LocaleManager.supported).format(Date())
        val directory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/picFolder/"
        File(directory).mkdirs()
        var fileName = "$directory$timeStamp"
        fileName += ".jpg"
        val file = File(fileName)
        try {
            file.createNewFile()
        } catch (e: IOException) {
        }

        currentPhotoUri = Uri.fromFile(file)
    }

    @Throws(IOException::class)
    private fun createPhotoFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", LocaleManager.supported).format(Date())
        val storageDir = view.createStorageFile()
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply { currentPhotoPath = absolutePath }
    }

    /**
     * Operations the presenter needs from its host screen; WebSignUpActivity implements all of
     * them.
     */
    interface View {
        fun closeScreen()
        fun createStorageUri(photo: File): Uri
        fun createStorageFile(): File
        fun showCloseIcon(show: Boolean)
        fun showLoading(show: Boolean)
        fun receivePackageManager(): PackageManager
        fun onPictureIntentReceived(intent: Intent)
        fun getFirebaseToken(): String
        fun hasPhotoPermission(): Boolean
        fun requestPhotoPermission()
    }
}

/*
 * Hosts a web registration page in a WebView and acts as the View for WebSignUpPresenter. The
 * presenter sets up the page and decides when a photo is needed. The activity supplies the
 * platform pieces the presenter asks for: camera permission, a storage directory and content URI,
 * the package manager and the stored token. It also launches the capture intent through an
 * activity-result launcher and passes the result back to onSignInPhotoResult. Dagger injection
 * must finish before the presenter is used, and the night-mode extra chooses both the close-icon
 * tint and the page variant.
 */
package valvatra.mirandakotlin.ui.login.signup

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerWebSignUpComponent
import valvatra.mirandakotlin.di.modules.WebSignUpModule
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.FirebaseToken
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity

class WebSignUpActivity : BaseNotificationActivity(), WebSignUpPresenter.View {
    companion object {
        const val EXTRA_MODE_NIGHT = "mode-night"
    }

    @Inject
    lateinit var presenter: WebSignUpPresenter

    @Inject
    lateinit var sharedPrefManager: SharedPrefManagerImpl

    private var signInPhotoLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter and sharedPrefManager are
        // set before the base class or the rest of onCreate can touch them.
        injectDaggerComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_sign_up)

        // With no extras, or no such key, the screen falls back to day mode.
        val isNightMode = intent.extras?.getBoolean(EXTRA_MODE_NIGHT, false) ?: false
        initCloseIcon(isNightMode)

        val webView = findViewById<WebView>(R.id.webView)
        presenter.loadRegistrationPage(webView, isNightMode)

        // The launcher is registered during onCreate, as registerForActivityResult requires. Until
        // then it is null, and the safe call in onPictureIntentReceived does nothing. Whatever Int
        // SignInPhotoContract produces is what the presenter compares against RESULT_OK.
        signInPhotoLauncher = registerForActivityResult(SignInPhotoContract()) { presenter.onSignInPhotoResult(it) }
    }

    private fun injectDaggerComponent() {
        DaggerWebSignUpComponent.builder()
            .appComponent(MirandaApplication.graph)
            .webSignUpModule(WebSignUpModule(this))
            .build()
            .inject(this)
    }

    private fun initCloseIcon(isNightMode: Boolean) {
        findViewById<ImageView>(R.id.close).setOnClickListener { finish() }
        // SRC_IN keeps the icon's shape and alpha but replaces its colour: white on the dark page,
        // black on the light one.
        val iconColorId = if (isNightMode) android.R.color.white else android.R.color.black
        val iconColor = ContextCompat.getColor(this, iconColorId)
        findViewById<ImageView>(R.id.close).setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
    }

    override fun receivePackageManager(): PackageManager = this.packageManager

    override fun onPictureIntentReceived(intent: Intent) {
        signInPhotoLauncher?.launch(intent)
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * The authority must match a FileProvider declared for the app, or getUriForFile throws. The
     * returned content URI is where the camera writes on Android N and later.
     */
    override fun createStorageUri(photo: File): Uri =
        FileProvider.getUriForFile(
            this,
            "valvatra.mirandakotlin.fileprovider",
            photo
        )

    /**
     * getExternalFilesDir can return null, and the !! turns that into an exception.
     * takePictureIntent catches it and closes the screen.
     */
    override fun createStorageFile(): File = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    override fun getFirebaseToken(): String {
        // The token is stored as JSON under FIREBASE_TOKEN. If fromJson yields null, or the token
        // inside is null, an empty string is returned and ends up as an empty fmc parameter in the
        // page URL.
        val jsonToken = sharedPrefManager.getString("FIREBASE_TOKEN", "")
        return FirebaseToken.fromJson(jsonToken)?.token.orEmpty()
    }

    override fun hasPhotoPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    override fun requestPhotoPermission() {
        // Request code 1 is passed with the request. The file chooser that triggered it has
        // already returned false, so the user must open the chooser again once permission is
        // granted.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            1
        )
    }

    override fun showCloseIcon(show: Boolean) {
        // GONE removes the icon from layout instead of just hiding it, so the page-driven
        // showAppExit/hideAppExit messages can toggle it freely.
        findViewById<ImageView>(R.id.close).visibility =
            if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun showLoading(show: Boolean) {
        // Driven by page start and finish in the presenter's WebViewClient, so the bar is visible
        // while each page load is in progress.
        findViewById<ProgressBar>(R.id.pbLoading).visibility =
            if (show) android.view.View.VISIBLE else android.view.View.GONE
    }
}

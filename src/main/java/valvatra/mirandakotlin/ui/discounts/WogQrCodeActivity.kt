/*
 * Shows a QR code fetched by WogQrCodePresenter as an image, in a window marked secure. onCreate
 * injects a presenter bound to this activity as its view and starts the request. The presenter
 * calls onGetingQrProgress when the request starts and then onQrCode or onError, and each of these
 * updates the progress bar. onDestroy lets the presenter clear its pending work so that no
 * callbacks reach a finished activity.
 */
package valvatra.mirandakotlin.ui.discounts

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.stock.QrCode
import valvatra.mirandakotlin.di.components.DaggerWogQrCodeComponent
import valvatra.mirandakotlin.di.components.WogQrCodeComponent
import valvatra.mirandakotlin.di.modules.WogQrCodeModule
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.utils.generateQrCode

class WogQrCodeActivity : BaseActivity(), WogQrCodeView {

    @Inject
    lateinit var presenter: WogQrCodePresenter

    override val layoutId = R.layout.activity_qr_code

    /**
     * WogQrCodeModule receives this activity, which is how the injected presenter gets its
     * WogQrCodeView.
     */
    private val component: WogQrCodeComponent = DaggerWogQrCodeComponent.builder()
            .wogQrCodeModule(WogQrCodeModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)

        // FLAG_SECURE keeps the window's content, and so the code, out of screenshots and screen
        // recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val layoutParams = window.attributes
        layoutParams.screenBrightness = 1.0f

        // Started last, after injection and toolbar setup, so the callbacks find the views ready.
        presenter.getQrCode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the event is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQrCode(code: QrCode) {
        showQrCode(code.response)
    }

    override fun onGetingQrProgress() {
        findViewById<ProgressBar>(R.id.progressReceiveQrCode).visibility = View.VISIBLE
    }

    /**
     * On failure only the progress bar is hidden, and nothing is loaded into imageQr.
     */
    override fun onError(resId: Int) {
        findViewById<ProgressBar>(R.id.progressReceiveQrCode).visibility = View.GONE
    }

    private fun showQrCode(code: String) {
        findViewById<ProgressBar>(R.id.progressReceiveQrCode).visibility = View.GONE
        // generateQrCode turns the response string into something Glide can load, and Glide then
        // places it into imageQr.
        Glide.with(this).load(code.generateQrCode()).into(findViewById<ImageView>(R.id.imageQr))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's disposables, which drops a request that is still in flight.
        presenter.onDestroy()
    }
}

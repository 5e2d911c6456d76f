/*
 * An Android screen for submitting one driver expense: it takes the expense type from the
 * launching intent, requires a valid amount and an uploaded receipt photo, and passes the
 * submission to the presenter. Photos are taken through the base activity's
 * dispatchTakePictureIntent and loadPhotoByVersionSdk, uploaded with presenter.loadPhoto, and
 * reflected back through the ExpenseView callbacks onPhotoLoaded, onPhotoLoadError, onDeletePhoto
 * and onPhotoLoad. photoTypeSet is the shared state tying these together: the send button and the
 * reload branch of onActivityResult both decide by whether a type is in it. Every when in the file
 * acts only on PHOTO_RECEIPT and leaves other types untouched.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.expense

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import java.io.File
import java.util.HashSet

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_expense.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.di.components.DaggerExpenseComponent
import valvatra.mirandakotlin.di.components.ExpenseComponent
import valvatra.mirandakotlin.di.modules.ExpenseModule
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission

class ExpenseActivity : PhotoDownloadBaseActivity(), ExpenseView {
    /**
     * Built during construction with this activity passed to ExpenseModule, but nothing is
     * injected until onCreate calls inject.
     */
    val component: ExpenseComponent = DaggerExpenseComponent.builder()
            .expenseModule(ExpenseModule(this))
            .appComponent(MirandaApplication.graph).build()

    /**
     * Photo types known to be on the server, added on a confirmed upload or a session restore and
     * removed on upload error or deletion.
     */
    private val photoTypeSet = HashSet<PhotoType>()

    override val layoutId: Int = R.layout.activity_expense

    @Inject
    lateinit var presenter: ExpensePresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before presenter.init() below, because presenter and localStorage are lateinit
        // and are only set here.
        component.inject(this)
        toolbar.setNavigationIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_back))
        toolbar.setNavigationOnClickListener { onBackPressed() }
        presenter.init()
        val extras = intent?.extras
        // Precondition: the caller must put a DriverExpenseTypeEntity under EXTRA_REQUEST_EXPENSE;
        // its id is what sendExpense receives.
        val entity = extras?.getSerializable(EXTRA_REQUEST_EXPENSE) as DriverExpenseTypeEntity
        expenseTitle.text = entity.displayName

        addReceiptPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_RECEIPT)
            }
        }

        // Binds the amount input, the warning_check message and the warning view to a validator
        // that runs isValueValid on the current amount text.
        val field = Field(amount, R.string.warning_check, warning) {
            amount.text.toString().isValueValid()
        }

        send.setOnClickListener {
            // With no receipt in photoTypeSet the warning shows load_check_photo and nothing is
            // sent, even if the amount is valid.
            var check = true
            if(!photoTypeSet.contains(PhotoType.PHOTO_RECEIPT)) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_check_photo)
                check = false
            }
            if(field.isValid() && check) {
                presenter.sendExpense(entity.id, amount.text.toString(), "")
            }
        }
    }

    /**
     * Restores photos already attached to the session, so a receipt uploaded earlier counts for
     * the send check.
     */
    override fun onPhotoLoad(list: List<SessionImageEntity>) {
        for (entity in list) {
            checkPhotoUpload(entity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result code of 999 must carry a PhotoType extra; a type not yet uploaded is retaken,
        // while an uploaded one is removed through the presenter.
        if(resultCode == 999) {
            val photoType = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType
            if(!photoTypeSet.contains(photoType)) {
                dispatchTakePictureIntent(photoType)
            } else {
                presenter.removePhoto(photoType)
            }
        }
        // requestCode is not checked, so every RESULT_OK result is treated as a receipt capture.
        if(resultCode == Activity.RESULT_OK) {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_RECEIPT)
            }
        }
    }

    /**
     * Shows the progress spinner and hides the add and reload buttons; if reading the photo fails,
     * the add button comes back with a toast, otherwise the file goes to presenter.loadPhoto.
     */
    private fun addPhoto(carPhoto: PhotoType) {
        warning.visibility = View.GONE
        when (carPhoto) {
            PhotoType.PHOTO_RECEIPT -> {
                reloadReceiptPhoto.visibility = View.GONE
                addReceiptPhoto.visibility = View.GONE
                val view = receiptPhoto
                progressReceipt.visibility  = View.VISIBLE
                checkReceiptPhoto.visibility = View.GONE
                loadPhotoByVersionSdk({
                    progressReceipt.visibility = View.GONE
                    addReceiptPhoto.visibility = View.VISIBLE
                    Toast.makeText(this, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }, {
                    presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, it)
                })
            }
            else -> {}
        }
    }

    /**
     * The local file is still previewed and clickable, and the reload button appears so the user
     * can retry.
     */
    override fun onPhotoLoadError(file: File, type: PhotoType) {
        when(type) {
            PhotoType.PHOTO_RECEIPT -> {
                reloadReceiptPhoto.visibility = View.VISIBLE
                progressReceipt.visibility  = View.GONE
                checkReceiptPhoto.visibility = View.GONE
                val view = receiptPhoto
                view.loadImage(file)
                view.setClickListenerWithType(Uri.fromFile(file), type)
                Toast.makeText(this, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
        // The type is not recorded because the upload failed, so the send check still asks for a
        // receipt while the reload button stays visible.
        photoTypeSet.remove(type)
    }

    /**
     * The server image is fetched with the auth header, while the click target is the bare image
     * URL.
     */
    override fun onPhotoLoaded(id: String, type: PhotoType) {
        when(type) {
            PhotoType.PHOTO_RECEIPT -> {
                reloadReceiptPhoto.visibility = View.GONE
                addReceiptPhoto.visibility = View.GONE
                progressReceipt.visibility = View.GONE
                checkReceiptPhoto.visibility = View.VISIBLE
                val view = receiptPhoto
                view.loadImage(getUrlWithHeaders(IMAGE_URL + id))
                receiptPhoto.setClickListenerWithType(Uri.parse(IMAGE_URL + id), PhotoType.PHOTO_RECEIPT)
                photoTypeSet.add(type)
            }
            else -> {}
        }

    }

    private fun checkPhotoUpload(image: SessionImageEntity) {
        // Compares the session image's type value with the receipt enum's type, so images of any
        // other type are skipped.
        if (image.type == PhotoType.PHOTO_RECEIPT.type) {
            val view = receiptPhoto
            view.loadImage(getUrlWithHeaders(IMAGE_URL + image.id))
            receiptPhoto.setClickListenerWithType(Uri.parse(IMAGE_URL + image.id), PhotoType.PHOTO_RECEIPT)
            addReceiptPhoto.visibility = View.GONE
            receiptPhoto.visibility = View.VISIBLE
            progressReceipt.visibility = View.GONE
            checkReceiptPhoto.visibility = View.VISIBLE
            photoTypeSet.add(PhotoType.PHOTO_RECEIPT)
        }
    }

    /**
     * Reads the token from the presenter's localStorage on every call, so each request uses
     * whatever token is stored at that moment.
     */
    private fun getUrlWithHeaders(url: String): GlideUrl {
        return GlideUrl(url, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer " + presenter.localStorage.token).build())
    }

    /**
     * Reveals the form only after the session has loaded.
     */
    override fun onSessionLoad() {
        progressBar.visibility = View.GONE
        mainContainer.visibility = View.VISIBLE
    }

    override fun onDeletePhoto(type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_RECEIPT -> {
                reloadReceiptPhoto.visibility = View.GONE
                addReceiptPhoto.visibility = View.VISIBLE
                progressReceipt.visibility = View.GONE
                checkReceiptPhoto.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the photo's space in the layout.
                receiptPhoto.visibility = View.INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_RECEIPT)
            }
            else -> {}
        }
    }

    override fun onCloseScreen() {
        finish()
    }

    override fun showDialogMessage(res: Int) {
        val intent = Intent(this, MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(res))
        // Starts the dialog in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its resources once the activity itself has been torn down.
        presenter.onDestroy()
    }

    companion object {
        /**
         * The key's value does not match the constant's name, so callers should use the constant
         * itself rather than the literal.
         */
        const val EXTRA_REQUEST_EXPENSE = "extra_request_rest"
        private const val IMAGE_URL = "https://logistics.example/api/driver/images/"
    }
}

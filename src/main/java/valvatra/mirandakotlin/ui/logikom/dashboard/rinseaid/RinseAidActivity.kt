/*
 * Takes an expense whose type needs a photo of the bought item: the driver enters an amount and
 * photographs the receipt and the item, and the presenter sends the expense only once both photos
 * are uploaded and the amount passes its check. A camera result reaches onActivityResult, addPhoto
 * hands the file to the presenter, and the presenter answers through onPhotoLoaded,
 * onPhotoLoadError or onDeletePhoto. Those callbacks switch the photo's image, add, reload,
 * progress and check views and keep photoTypeSet current. The send handler reads only photoTypeSet
 * to decide whether both photos are there. The presenter is injected in onCreate, so every click
 * and callback relies on that having run.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid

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
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_rinse_aid.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.di.components.DaggerRinseAidComponent
import valvatra.mirandakotlin.di.components.RinseAidComponent
import valvatra.mirandakotlin.di.modules.RinseAidModule
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseActivity
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission

/**
 * An expense whose type needs an item photo: the amount, the receipt photo and the photo of the
 * bought rinse aid are sent together.
 */
class RinseAidActivity : PhotoDownloadBaseActivity(), RinseAidView {

    /**
     * Built when the activity is constructed, with the activity passed to the module; the
     * presenter only exists after inject is called in onCreate.
     */
    val component: RinseAidComponent = DaggerRinseAidComponent.builder()
            .rinseAidModule(RinseAidModule(this))
            .appComponent(MirandaApplication.graph).build()

    /**
     * The photo types the server has accepted. Only onPhotoLoaded adds to it, and a load error or
     * delete removes the type, so a capture or an upload still running does not count.
     */
    private val photoTypeSet = HashSet<PhotoType>()

    override val layoutId: Int = R.layout.activity_rinse_aid

    @Inject
    lateinit var presenter: RinseAidPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before presenter.init and before any listener can fire, because presenter is a
        // lateinit field filled here.
        component.inject(this)
        toolbar.setNavigationIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_back))
        toolbar.setNavigationOnClickListener { onBackPressed() }
        presenter.init()
        // The caller must put a DriverExpenseTypeEntity under EXTRA_REQUEST_EXPENSE; if it is
        // missing, casting null to this non-null type throws and the screen fails to start.
        val entity = intent?.extras?.getSerializable(EXTRA_REQUEST_EXPENSE) as DriverExpenseTypeEntity
        expenseTitle.text = entity.displayName

        addReceiptPhoto.setOnClickListener {
            requestPhotoPermission { dispatchTakePictureIntent(PhotoType.PHOTO_RECEIPT) }
        }
        addItemPhoto.setOnClickListener {
            requestPhotoPermission { dispatchTakePictureIntent(PhotoType.PHOTO_RINSE_AID) }
        }

        // The check lambda re-reads the amount text every time it runs, so it sees what is typed
        // at send time and not at setup.
        val field = Field(amount, R.string.warning_check, warning) {
            amount.text.toString().isValueValid()
        }

        send.setOnClickListener {
            // Both photo checks always run. If both photos are missing, the receipt message is set
            // last and is the one shown.
            var check = true
            if (PhotoType.PHOTO_RINSE_AID !in photoTypeSet) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_item_photo)
                check = false
            }
            if (PhotoType.PHOTO_RECEIPT !in photoTypeSet) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_check_photo)
                check = false
            }
            // isValid comes first in the condition, so the amount is validated and its warning can
            // appear even when a photo is missing.
            if (field.isValid() && check) {
                presenter.sendExpense(entity.id, amount.text.toString(), "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with code 999 carries a photo type: a type that is not uploaded starts a new
        // capture, and an uploaded one is removed through the presenter. This branch requires data
        // to be non-null.
        if (resultCode == 999) {
            val photoType = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType
            if (photoType !in photoTypeSet) dispatchTakePictureIntent(photoType)
            else presenter.removePhoto(photoType)
        }
        // A successful capture is matched to its photo type by request code; other request codes
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PhotoDownloadBaseFragment.REQUEST_RECEIPT_PHOTO -> addPhoto(PhotoType.PHOTO_RECEIPT)
                PhotoDownloadBaseFragment.REQUEST_RINSE_AID_PHOTO -> addPhoto(PhotoType.PHOTO_RINSE_AID)
            }
        }
    }

    /**
     * Hides the send warning and shows progress while the file is read. On failure the add button
     * comes back and a toast is shown. On success the presenter uploads the file and answers
     * through the view callbacks; photoTypeSet is not touched here.
     */
    private fun addPhoto(type: PhotoType) {
        warning.visibility = View.GONE
        views(type)?.let { (photo, add, reload, progress, check) ->
            reload.visibility = View.GONE
            add.visibility = View.GONE
            progress.visibility = View.VISIBLE
            check.visibility = View.GONE
            loadPhotoByVersionSdk({
                progress.visibility = View.GONE
                add.visibility = View.VISIBLE
                Toast.makeText(this, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
            }, {
                presenter.loadPhoto(type, it)
            })
        }
    }

    override fun onSessionLoad() {
        progressBar.visibility = View.GONE
        mainContainer.visibility = View.VISIBLE
    }

    /**
     * The image path is appended to IMAGE_URL and loaded with the bearer header. The click
     * listener gets the same URL, so the preview and the loaded image match.
     */
    override fun onPhotoLoaded(uri: String, photoType: PhotoType) {
        views(photoType)?.let { (photo, add, reload, progress, check) ->
            reload.visibility = View.GONE
            add.visibility = View.GONE
            progress.visibility = View.GONE
            check.visibility = View.VISIBLE
            photo.loadImage(getUrlWithHeaders(IMAGE_URL + uri))
            photo.setClickListenerWithType(Uri.parse(IMAGE_URL + uri), photoType)
            photoTypeSet.add(photoType)
        }
    }

    /**
     * Shows the local file instead of the server copy and leaves reload visible for another try.
     * The type is removed, so sending stays blocked until an upload succeeds.
     */
    override fun onPhotoLoadError(photo: File, photoType: PhotoType) {
        views(photoType)?.let { (image, add, reload, progress, check) ->
            reload.visibility = View.VISIBLE
            progress.visibility = View.GONE
            check.visibility = View.GONE
            image.loadImage(photo)
            image.setClickListenerWithType(Uri.fromFile(photo), photoType)
            Toast.makeText(this, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
        }
        photoTypeSet.remove(photoType)
    }

    /**
     * INVISIBLE keeps the image's space in the layout, so the row does not collapse while the add
     * button is shown again.
     */
    override fun onDeletePhoto(photoType: PhotoType) {
        views(photoType)?.let { (photo, add, reload, progress, check) ->
            reload.visibility = View.GONE
            add.visibility = View.VISIBLE
            progress.visibility = View.GONE
            check.visibility = View.GONE
            photo.visibility = View.INVISIBLE
        }
        photoTypeSet.remove(photoType)
    }

    override fun onCloseScreen() {
        finish()
    }

    /**
     * Starts MessageDialog with the resolved text under the key "MESSAGE".
     */
    override fun showDialogMessage(res: Int) {
        val intent = Intent(this, MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(res))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Only the receipt and rinse aid types have views. For any other type the callbacks change no
     * view, though the load error and delete callbacks still remove that type from photoTypeSet.
     */
    private fun views(type: PhotoType) = when (type) {
        PhotoType.PHOTO_RECEIPT -> PhotoViews(receiptPhoto, addReceiptPhoto, reloadReceiptPhoto, progressReceipt, checkReceiptPhoto)
        PhotoType.PHOTO_RINSE_AID -> PhotoViews(itemPhoto, addItemPhoto, reloadItemPhoto, progressItem, checkItemPhoto)
        else -> null
    }

    /**
     * Callers destructure by position as photo, add, reload, progress, check, so reordering these
     * fields would silently swap which view each callback changes.
     */
    private data class PhotoViews(
        val photo: android.widget.ImageView,
        val add: View,
        val reload: View,
        val progress: View,
        val check: View
    )

    /**
     * The token is read from the presenter's local storage on every call, so each image request
     * uses the token stored at that moment.
     */
    private fun getUrlWithHeaders(url: String): GlideUrl = GlideUrl(url, LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer ${presenter.localStorage.token}").build())

    companion object {
        const val EXTRA_REQUEST_EXPENSE = "extra_request_rest"
        private const val IMAGE_URL = "https://logistics.example/api/driver/images/"
    }
}

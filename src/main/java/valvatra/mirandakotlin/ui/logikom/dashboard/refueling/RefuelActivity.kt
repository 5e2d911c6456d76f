/*
 * Collects a refueling report: odometer, receipt amount and liters typed into three fields, a fuel
 * type chosen by radio buttons, and an odometer photo plus a receipt photo. Captured photos arrive
 * in onActivityResult and go through addPhoto to the presenter, which answers through the
 * RefuelView callbacks that update each photo slot. photoTypeSet is the shared record of which
 * photo types are currently uploaded, and the send handler requires both types to be in it.
 * component is built when the activity is constructed, and onCreate must inject from it before
 * presenter.init() or any listener uses presenter.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.refueling

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import androidx.core.content.ContextCompat

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_refueling.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.di.components.DaggerRefuelComponent
import valvatra.mirandakotlin.di.components.RefuelComponent
import valvatra.mirandakotlin.di.modules.RefuelModule
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission

class RefuelActivity : PhotoDownloadBaseActivity(), RefuelView {

    @Inject
    lateinit var presenter: RefuelPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    /**
     * Built with this activity passed to RefuelModule; presenter and localStorage are lateinit and
     * throw if read before component.inject(this) in onCreate.
     */
    val component: RefuelComponent = DaggerRefuelComponent.builder().refuelModule(RefuelModule(this)).appComponent(MirandaApplication.graph).build()
    /**
     * Filled by onPhotoLoaded and checkPhotoUpload and emptied per type by onPhotoLoadError and
     * onDeletePhoto; both the send check and the 999 result branch read it.
     */
    private val photoTypeSet = HashSet<PhotoType>()
    /**
     * Stays NO_VALUE until a fuel radio button is checked, and send refuses to submit while it is
     * NO_VALUE.
     */
    var vehicleFuelType = VehicleType.NO_VALUE

    override val layoutId = R.layout.activity_refueling

    enum class VehicleType {
        GAS, PATROL, NO_VALUE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before presenter.init() and before any listener below can reach presenter.
        component.inject(this)
        toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
            setNavigationOnClickListener { onBackPressed() }
        }
        presenter.init()
        // Every check runs on each tap instead of stopping at the first problem, so later checks
        // may overwrite the shared warning text; the request goes out only when all of them pass.
        send.setOnClickListener {
            val fields = listOf(
                    Field(odometerText, R.string.warning_odometer, warning) { odometerText.text.toString().isLengthValid() },
                    Field(checkText, R.string.warning_check, warning) { checkText.text.toString().isValueValid() },
                    Field(checkLiters, R.string.warning_liters, warning) { checkLiters.text.toString().isValueValid() })
            // find on the set acts as a membership test here: null means that photo type has not
            // been recorded.
            val odometerPhoto = photoTypeSet.find { it == PhotoType.PHOTO_ODOMETER }
            val receiptPhoto = photoTypeSet.find { it == PhotoType.PHOTO_RECEIPT }
            if (odometerPhoto == null) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_odometer_photo)
            }
            if (receiptPhoto == null) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_check_photo)
            }
            // The last match in the reversed list is the first invalid field in display order
            val firstInvalidField = fields.reversed().asSequence().lastOrNull { it.isValid().not() }

            // Focus moves to the topmost failing field; when every field passes, nothing changes.
            firstInvalidField?.inputLayout?.requestFocus()

            // Covers only the three text fields; photos and fuel type are checked separately.
            val allValid = firstInvalidField == null

            var typeVehicle = false

            // The fuel-type message is written after the photo messages, so when no fuel type is
            // chosen it replaces them. It sets the text and makes the warning visible.
            when (vehicleFuelType) {
                VehicleType.NO_VALUE -> { warning.visibility = View.VISIBLE; warning.text = getString(R.string.check_refuel) }
                else -> typeVehicle = true
            }

            // For example, with a fuel type chosen, both photo types in photoTypeSet and all three
            // fields valid, the warning is hidden and the raw texts plus vehicleFuelType go to the
            // presenter; if any part fails, nothing is sent.
            if (typeVehicle && odometerPhoto != null && receiptPhoto != null && allValid) {
                warning.visibility = View.GONE
                presenter.sendInfoVehicle(odometerText.text?.toString(), checkText.text?.toString(), checkLiters.text?.toString(), vehicleFuelType)
            }
        }
        // Only a change to checked sets the type; unchecking is ignored, so the value is whichever
        // button was checked last.
        petrolButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                vehicleFuelType = VehicleType.PATROL
            }
        }
        gasButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                vehicleFuelType = VehicleType.GAS
            }
        }
        // The capture starts only when requestPhotoPermission runs its callback; the PhotoType
        // passed picks which slot the result fills.
        addOdometerPhoto.setOnClickListener { requestPhotoPermission { dispatchTakePictureIntent(PhotoType.PHOTO_ODOMETER) } }
        addCheckPhoto.setOnClickListener { requestPhotoPermission { dispatchTakePictureIntent(PhotoType.PHOTO_RECEIPT) } }
    }

    /**
     * Result code 999 carries a PhotoType extra: a type not yet recorded starts a new capture, a
     * recorded one is sent to presenter.removePhoto. Separately, RESULT_OK with request code 111
     * or 987 goes to addPhoto for the odometer or receipt slot, and other request codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 999) {
            val carPhotoType = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType
            if (carPhotoType !in photoTypeSet) dispatchTakePictureIntent(carPhotoType)
            else presenter.removePhoto(carPhotoType)
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                111 -> addPhoto(PhotoType.PHOTO_ODOMETER)
                987 -> addPhoto(PhotoType.PHOTO_RECEIPT)
            }
        }
    }

    /**
     * Reverses onLoading so the send button is usable again.
     */
    override fun onErrorSending() {
        progress.visibility = View.GONE
        send.visibility = View.VISIBLE
    }

    /**
     * The failed local file is still shown in the slot with the reload control visible, and its
     * click listener gets the file Uri and the type.
     */
    override fun onPhotoLoadError(file: File, type: PhotoType) {
        Toast.makeText(this, "Ошибка загрузки фото", Toast.LENGTH_SHORT).show()
        when (type) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = View.VISIBLE
                progressOdodmeter.visibility = View.GONE
                checkOdometerPhoto.visibility = View.GONE
                odometerPhoto.apply {
                    loadImage(file)
                    setClickListenerWithType(Uri.fromFile(file), type)
                }
            }
            PhotoType.PHOTO_RECEIPT -> {
                reloadCheckPhoto.visibility = View.VISIBLE
                progressCheck.visibility = View.GONE
                checkCheckPhoto.visibility = View.GONE
                checkPhoto.apply {
                    loadImage(file)
                    setClickListenerWithType(Uri.fromFile(file), type)
                }
            }
            else -> {
            }
        }
        // The type is not recorded because the upload failed, so the send check still asks for it
        // and a later 999 reload for it goes to a new capture.
        photoTypeSet.remove(type)
    }

    /**
     * The returned id forms the image URL; the thumbnail is fetched with the bearer header from
     * getUrlWithHeaders, and recording the type here is what lets send proceed.
     */
    override fun onPhotoLoaded(id: String, type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = View.GONE
                addOdometerPhoto.visibility = View.GONE
                progressOdodmeter.visibility = View.GONE
                checkOdometerPhoto.visibility = View.VISIBLE
                odometerPhoto.apply {
                    loadImage(getUrlWithHeaders("https://logistics.example/api/driver/images/" + id))
                    setClickListenerWithType(Uri.parse("https://logistics.example/api/driver/images/" + id), PhotoType.PHOTO_ODOMETER)
                }
                photoTypeSet.add(PhotoType.PHOTO_ODOMETER)
            }
            PhotoType.PHOTO_RECEIPT -> {
                reloadCheckPhoto.visibility = View.GONE
                addCheckPhoto.visibility = View.GONE
                progressCheck.visibility = View.GONE
                checkCheckPhoto.visibility = View.VISIBLE
                checkPhoto.apply {
                    loadImage(getUrlWithHeaders("https://logistics.example/api/driver/images/" + id))
                    setClickListenerWithType(Uri.parse("https://logistics.example/api/driver/images/" + id), PhotoType.PHOTO_RECEIPT)
                }
                photoTypeSet.add(PhotoType.PHOTO_RECEIPT)
            }
            else -> {
            }
        }
    }

    override fun onCloseScreen() {
        finish()
    }

    /**
     * Replaces the full-screen progress bar with the form once the session data has arrived.
     */
    override fun onSessionLoad() {
        progressBar.visibility = View.GONE
        mainContainer.visibility = View.VISIBLE
    }

    /**
     * Each session image is restored into its slot by checkPhotoUpload; an empty list leaves the
     * screen unchanged.
     */
    override fun onRefuelPhotosLoad(listImage: List<SessionImageEntity>) {
        listImage.let {
            for (photo in it) {
                checkPhotoUpload(photo)
            }
        }
    }

    /**
     * Returns a slot to its empty state: the add button shows again, the thumbnail becomes
     * INVISIBLE and keeps its space, and the type leaves photoTypeSet so send asks for it again.
     */
    override fun onDeletePhoto(type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = View.GONE
                addOdometerPhoto.visibility = View.VISIBLE
                progressOdodmeter.visibility = View.GONE
                checkOdometerPhoto.visibility = View.GONE
                odometerPhoto.visibility = View.INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_ODOMETER)
            }
            PhotoType.PHOTO_RECEIPT -> {
                reloadCheckPhoto.visibility = View.GONE
                addCheckPhoto.visibility = View.VISIBLE
                progressCheck.visibility = View.GONE
                checkCheckPhoto.visibility = View.GONE
                checkPhoto.visibility = View.INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_RECEIPT)
            }
            else -> {
            }
        }
    }

    /**
     * Hides send while a request is in flight so it cannot be tapped again; onErrorSending
     * restores it.
     */
    override fun onLoading() {
        progress.visibility = View.VISIBLE
        send.visibility = View.GONE
    }

    /**
     * MessageDialog is started as an activity, receiving the resolved string under the MESSAGE
     * extra, with FLAG_ACTIVITY_NEW_TASK set.
     */
    override fun showDialogMessage(res: Int) {
        val intent = Intent(this, MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(res))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The presenter is released after the activity's own teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Matches on the stored type value (PhotoType.type) instead of the enum, and images with any
     * other value are skipped. Unlike onPhotoLoaded, it also sets the thumbnail VISIBLE.
     */
    private fun checkPhotoUpload(image: SessionImageEntity) {
        when (image.type) {
            PhotoType.PHOTO_ODOMETER.type -> {
                odometerPhoto.apply {
                    loadImage(getUrlWithHeaders("https://logistics.example/api/driver/images/" + image.id))
                    setClickListenerWithType(Uri.parse("https://logistics.example/api/driver/images/" + image.id), PhotoType.PHOTO_ODOMETER)
                }
                addOdometerPhoto.visibility = View.GONE
                odometerPhoto.visibility = View.VISIBLE
                progressOdodmeter.visibility = View.GONE
                checkOdometerPhoto.visibility = View.VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_ODOMETER)
            }
            PhotoType.PHOTO_RECEIPT.type -> {
                checkPhoto.apply {
                    loadImage(getUrlWithHeaders("https://logistics.example/api/driver/images/" + image.id))
                    setClickListenerWithType(Uri.parse("https://logistics.example/api/driver/images/" + image.id), PhotoType.PHOTO_RECEIPT)
                }
                addCheckPhoto.visibility = View.GONE
                checkPhoto.visibility = View.VISIBLE
                progressCheck.visibility = View.GONE
                checkCheckPhoto.visibility = View.VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_RECEIPT)
            }
        }
    }

    /**
     * Wraps the URL so Glide sends an Authorization bearer header built from
     * presenter.localStorage.token, read each time this is called.
     */
    private fun getUrlWithHeaders(url: String): GlideUrl = GlideUrl(url, LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer ${presenter.localStorage.token}").build())

    /**
     * Clears the warning and puts the slot into its progress state before loadPhotoByVersionSdk
     * runs. Its first lambda returns the slot to its add button and shows an error toast, and its
     * second hands its argument to presenter.loadPhoto with the slot's type. The receipt add
     * button becomes INVISIBLE while the odometer one becomes GONE.
     */
    private fun addPhoto(carPhoto: PhotoType) {
        warning.visibility = View.GONE
        when (carPhoto) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = View.GONE
                addOdometerPhoto.visibility = View.GONE
                progressOdodmeter.visibility = View.VISIBLE
                checkOdometerPhoto.visibility = View.GONE
                loadPhotoByVersionSdk({
                    progressOdodmeter.visibility = View.GONE
                    addOdometerPhoto.visibility = View.VISIBLE
                    Toast.makeText(this, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }, {
                    presenter.loadPhoto(PhotoType.PHOTO_ODOMETER, it)
                })
            }
            PhotoType.PHOTO_RECEIPT -> {
                reloadCheckPhoto.visibility = View.GONE
                addCheckPhoto.visibility = View.INVISIBLE
                checkCheckPhoto.visibility = View.GONE
                progressCheck.visibility = View.VISIBLE
                loadPhotoByVersionSdk({
                    progressCheck.visibility = View.GONE
                    addCheckPhoto.visibility = View.VISIBLE
                    Toast.makeText(this, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }, {
                    presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, it)
                })
            }
            else -> {
            }
        }
    }
}

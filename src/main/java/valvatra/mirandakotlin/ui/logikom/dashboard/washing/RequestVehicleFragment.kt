/*
 * Drives a form that requests a vehicle washing: the user enters an address, chooses either now or
 * an appointment time, and must have an uploaded vehicle photo before the send checks pass. A
 * Dagger component injects a presenter that does the loading and upload work and calls back
 * through the WashingView methods, such as onSessionLoad, onPhotoLoaded, onPhotoLoadError,
 * onDeletePhoto, onLoading and onError. The shared state is timeType, one Calendar holding the
 * picked time, and photoTypeSet, which records confirmed photo types. A RESULT_OK activity result
 * leads into addPhoto, which hands the photo to the presenter. Tapping a shown photo opens
 * PhotoCarActivity, and its result either retakes or deletes that photo.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.di.components.DaggerWashingComponent
import valvatra.mirandakotlin.di.components.WashingComponent
import valvatra.mirandakotlin.di.modules.WashingModule
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment
import valvatra.mirandakotlin.ui.logikom.startshift.photo.PhotoCarActivity
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission
import java.io.File
import java.util.Calendar
import javax.inject.Inject

class RequestVehicleFragment : PhotoDownloadBaseFragment(), WashingView {

    override fun getLayoutId(): Int = R.layout.request_vehicle_fragment

    /**
     * Assigned only by component.inject in onViewCreated, so reading it before then throws.
     */
    @Inject
    lateinit var presenter: RequestVehiclePresenter

    enum class TimeType {
        APPOINTMENT,
        NOW,
        NOT_TIME

    }

    /**
     * Stays NOT_TIME until the user taps the appointment button or checks now; the send handler
     * refuses to send in that state.
     */
    var timeType = TimeType.NOT_TIME

    /**
     * Holds each photo type confirmed by an upload or restored from the session. Send requires
     * PHOTO_VEHICLE here, and onActivityResult uses membership to choose between retaking and
     * deleting.
     */
    private val photoTypeSet = hashSetOf<PhotoType>()

    /**
     * Built while the fragment is constructed, passing this fragment to WashingModule; nothing is
     * injected until onViewCreated calls inject.
     */
    val component: WashingComponent = DaggerWashingComponent.builder()
            .washingModule(WashingModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        presenter.init()
        requireView().findViewById<RadioButton>(R.id.nowButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) requireView().findViewById<TextView>(R.id.appointmentTime).visibility = View.INVISIBLE
        }
        // One Calendar for the life of the view: the picker overwrites only its hour and minute,
        // so date and seconds stay those of view creation. The send handler reads it even in NOW
        // mode.
        val calendar = Calendar.getInstance()
        view.findViewById<RadioButton>(R.id.appointmentButton).setOnClickListener {
            // Clearing the label first means a dismissed picker leaves it empty, which the send
            // handler treats as a missing time.
            requireView().findViewById<TextView>(R.id.appointmentTime).text = ""
            timeType = TimeType.APPOINTMENT
            Calendar.getInstance().apply {
                // The picker opens in 24-hour mode at the current hour and the current minute plus
                // five; at 09:20 it shows 09:25.
                TimePickerDialog(
                        requireActivity(), TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                    requireView().findViewById<TextView>(R.id.appointmentTime).text = getString(R.string.time_to_washing, hour, minute)
                    // Only this listener writes the calendar, so the sent timestamp reflects the
                    // last time picked.
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                }, get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE) + 5, true
                ).show()
            }
            requireView().findViewById<TextView>(R.id.appointmentTime).visibility = View.VISIBLE
        }
        // Checking now switches the mode to NOW, so the send handler skips the picked-time check
        // and the presenter gets true as its second argument.
        requireView().findViewById<RadioButton>(R.id.nowButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) timeType = TimeType.NOW
        }
        requireView().findViewById<ImageView>(R.id.addVehiclePhoto).setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_VEHICLE)
            }
        }
        // The check lambda reads the address text again each time it runs, so edits made after
        // setup are seen.
        val addressField = Field(requireView().findViewById(R.id.addressText), R.string.warning_address, requireView().findViewById(R.id.warning)) {
            requireView().findViewById<EditText>(R.id.addressText).text.toString().isLengthValid()
        }
        // Every check runs before the final test, so each failing one sets its warning. The time
        // and photo warnings share one TextView and the last to run wins: with no time mode and no
        // photo, the photo message is what shows.
        view.findViewById<Button>(R.id.send).setOnClickListener {
            val isCorrectAddress = addressField.isValid()
            val isTimeTsChecked = when (timeType) {
                TimeType.NOT_TIME -> {
                    requireView().findViewById<TextView>(R.id.warning).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.warning).text = getString(R.string.check_time)
                    false
                }
                else -> {
                    true
                }
            }
            // True when an appointment was chosen but no time was picked, which blocks sending.
            val isTimeMissing = requireView().findViewById<TextView>(R.id.appointmentTime).text.isEmpty() && timeType == TimeType.APPOINTMENT
            val isPhotoSet = photoTypeSet.contains(PhotoType.PHOTO_VEHICLE)
            if (isTimeMissing) {
                requireView().findViewById<TextView>(R.id.warning).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.warning).text = getString(R.string.select_time)
            }
            if (!isPhotoSet) {
                requireView().findViewById<TextView>(R.id.warning).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.warning).text = getString(R.string.load_auto_photo)
            }
            // Sends the address, true for NOW or false for an appointment, and the calendar in
            // whole epoch seconds; 90061500 ms becomes 90061.
            if (isCorrectAddress && isTimeTsChecked && !isTimeMissing && isPhotoSet) {
                requireView().findViewById<TextView>(R.id.warning).visibility = View.GONE
                presenter.requestVehicleWashing(requireView().findViewById<EditText>(R.id.addressText).text.toString(), timeType != TimeType.APPOINTMENT, calendar.timeInMillis / 1000)
            }
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // Branches on resultCode alone. A 999 result names a photo type in
        // EXTRA_RELOAD_CAR_PHOTO_TYPE: a type missing from photoTypeSet (never confirmed, or its
        // upload failed) is retaken, and a confirmed one is deleted through the presenter.
        if (resultCode == 999) {
            val type = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType
            if (!photoTypeSet.contains(type)) {
                requestPhotoPermission {
                    dispatchTakePictureIntent(type)
                }
            } else {
                presenter.removePhoto(type)
            }
        }
        // Any RESULT_OK result starts the vehicle photo upload inside requestPhotoPermission.
        if (resultCode == Activity.RESULT_OK) {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_VEHICLE)
            }
        }
    }

    /**
     * Upload success: hides the reload, add and progress views and shows the check mark. It then
     * loads the server copy with the bearer header and marks PHOTO_VEHICLE present for the send
     * check.
     */
    override fun onPhotoLoaded(id: String, type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_VEHICLE -> {
                requireView().findViewById<ImageView>(R.id.reloadVehiclePhoto).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.addVehiclePhoto).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressVehicle).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.checkVehiclePhoto).visibility =
                    View.VISIBLE
                val imageView = requireView().findViewById<ImageView>(R.id.vehiclePhoto)
                // The displayed image goes through getUrlWithHeaders to carry the token, while the
                // viewer gets a plain Uri of the same path.
                imageView.loadImage(getUrlWithHeaders("https://images.example/api/driver/images/" + id))
                setClickListenerWithType(
                    imageView,
                    Uri.parse("https://images.example/api/driver/images/" + id),
                    PhotoType.PHOTO_VEHICLE
                )
                photoTypeSet.add(PhotoType.PHOTO_VEHICLE)
            }
            else -> {}
        }
    }

    /**
     * Reveals the form only once the presenter reports the session loaded, replacing the
     * full-screen progress layout.
     */
    override fun onSessionLoad() {
        requireView().findViewById<LinearLayout>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<ScrollView>(R.id.mainContainer).visibility = View.VISIBLE
    }

    /**
     * Restores photos already attached to the session, so they need not be uploaded again;
     * checkPhotoUpload ignores entries of other types.
     */
    override fun onWashingPhotosLoad(listImage: List<SessionImageEntity>) {
        listImage.forEach { checkPhotoUpload(it) }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun onCloseScreen() {
        requireActivity().finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destruction to the presenter after the fragment's own teardown.
        presenter.onDestroy()
    }

    /**
     * On upload failure the local file is still shown but the type is taken out of the set, so
     * the photo check on send still asks for it.
     */
    override fun onPhotoLoadError(
            file: File,
            type: PhotoType
    ) {
        when (type) {
            PhotoType.PHOTO_VEHICLE -> {
                // Shows the reload icon and the local file. Tapping the photo then leads through
                // onActivityResult to a retake, since the type is no longer in the set.
                requireView().findViewById<ImageView>(R.id.reloadVehiclePhoto).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progressVehicle).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.checkVehiclePhoto).visibility =
                    View.GONE
                val imageView = requireView().findViewById<ImageView>(R.id.vehiclePhoto)
                imageView.loadImage(file)
                setClickListenerWithType(imageView, Uri.fromFile(file), type)
                Toast.makeText(requireActivity(), R.string.error_photo_download, Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {}
        }
        photoTypeSet.remove(type)
    }

    override fun showDialogMessage(resId: Int) {
        showShortMessage(resId)
    }

    private fun checkPhotoUpload(image: SessionImageEntity) {
        // Compares against the enum's type value, since session entries carry that value rather
        // than the enum itself.
        if (image.type == PhotoType.PHOTO_VEHICLE.type) {
            val imageView =
                requireView().findViewById<ImageView>(R.id.vehiclePhoto)
            imageView.loadImage(
                getUrlWithHeaders("https://images.example/api/driver/images/" + image.id)
            )
            setClickListenerWithType(
                imageView,
                Uri.parse("https://images.example/api/driver/images/" + image.id),
                PhotoType.PHOTO_VEHICLE
            )
            requireView().findViewById<ImageView>(R.id.addVehiclePhoto).visibility =
                View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressVehicle).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.checkVehiclePhoto).visibility =
                View.VISIBLE
            // Counts the photo as uploaded, so send passes the photo check and tapping the photo
            // leads to deletion rather than a retake.
            photoTypeSet.add(PhotoType.PHOTO_VEHICLE)
        }
    }

    /**
     * Glide sends the Authorization header with the image request. The token is read from
     * presenter.localStorage when this GlideUrl is built.
     */
    private fun getUrlWithHeaders(url: String): GlideUrl {
        return GlideUrl(
                url, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer ${presenter.localStorage.token}").build()
        )
    }

    /**
     * Hides any warning and puts the vehicle slot into its uploading state before handing off to
     * loadPhotoByVersionSdk.
     */
    private fun addPhoto(carPhoto: PhotoType) {
        requireView().findViewById<TextView>(R.id.warning).visibility = View.GONE
        when (carPhoto) {
            PhotoType.PHOTO_VEHICLE -> {
                requireView().findViewById<ImageView>(R.id.reloadVehiclePhoto).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.addVehiclePhoto).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressVehicle).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.checkVehiclePhoto).visibility =
                    View.GONE
                // The first lambda restores the add button and shows an error toast. The second
                // passes its argument to presenter.loadPhoto for upload.
                loadPhotoByVersionSdk({
                    requireView().findViewById<ImageView>(R.id.addVehiclePhoto).visibility =
                        View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressVehicle).visibility =
                        View.GONE
                    Toast.makeText(
                        requireContext(),
                        R.string.error_photo_download,
                        Toast.LENGTH_SHORT
                    ).show()
                }, { presenter.loadPhoto(PhotoType.PHOTO_VEHICLE, it) }
                )
            }
            else -> {}
        }
    }

    /**
     * Returns the slot to its empty state with the add button visible and drops the type, so send
     * asks for a photo again.
     */
    override fun onDeletePhoto(type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_VEHICLE -> {
                requireView().findViewById<ImageView>(R.id.reloadVehiclePhoto).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.addVehiclePhoto).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progressVehicle).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.checkVehiclePhoto).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.vehiclePhoto).visibility =
                    View.INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_VEHICLE)
            }
            else -> {}
        }
        photoTypeSet.remove(type)
    }

    override fun onLoading() {
        // Swapping the send button for a spinner keeps it from being pressed again until onError
        // restores it.
        requireView().findViewById<Button>(R.id.send).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    override fun onError() {
        requireView().findViewById<Button>(R.id.send).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Makes the image visible and, on tap, opens PhotoCarActivity with the uri and type. Request
     * code 666 is not checked; onActivityResult acts only on the returned resultCode.
     */
    private fun setClickListenerWithType(
            imageView: ImageView,
            uri: Uri,
            type: PhotoType
    ) {
        imageView.visibility = View.VISIBLE
        imageView.setOnClickListener {
            startActivityForResult(
                Intent(requireActivity(), PhotoCarActivity::class.java).apply {
                    putExtra("EXTRA_CAR_PHOTO", uri)
                    putExtra("EXTRA_CAR_PHOTO_TYPE", type)
                }, 666
            )
        }
    }
}

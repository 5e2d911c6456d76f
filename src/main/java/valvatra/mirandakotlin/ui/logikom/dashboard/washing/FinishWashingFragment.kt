/*
 * Runs the screen that closes a washing: the driver enters a receipt amount and uploads a receipt
 * photo and a vehicle photo, and send passes the amount to the presenter only when both photos are
 * confirmed and the amount passes its rule. Taking a photo goes through the permission request and
 * a capture intent from the base fragment; the result arrives in onActivityResult, addPhoto starts
 * the upload, and the presenter answers with onPhotoLoaded or onPhotoLoadError. photoTypeSet is
 * the shared state: confirmed uploads, new or restored through onPhotosLoad, add to it, while
 * errors and deletions remove from it. Tapping a shown photo opens PhotoCarActivity, whose result
 * can lead to a retake or a removal.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_finish_washing.*
import kotlinx.android.synthetic.main.fragment_finish_washing.view.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.di.components.DaggerFinishWashingComponent
import valvatra.mirandakotlin.di.components.FinishWashingComponent
import valvatra.mirandakotlin.di.modules.FinishWashingModule
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment
import valvatra.mirandakotlin.ui.logikom.startshift.photo.PhotoCarActivity
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission

class FinishWashingFragment : PhotoDownloadBaseFragment(), FinishWashingView {
    @Inject
    lateinit var presenter: FinishWashingPresenter
    /**
     * Built when the fragment object is created, with this fragment as the view in
     * FinishWashingModule; presenter is only filled in later by component.inject in onViewCreated.
     */
    val component: FinishWashingComponent = DaggerFinishWashingComponent.builder()
        .finishWashingModule(FinishWashingModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    override fun getLayoutId(): Int = R.layout.fragment_finish_washing

    /**
     * Types whose upload the presenter has confirmed with a server id. Being a set, repeated adds
     * of one type count once, and the send check only tests membership.
     */
    private val photoTypeSet = hashSetOf<PhotoType>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before presenter.init(), because reading the lateinit presenter
        // earlier throws.
        component.inject(this)
        presenter.init()
        // The lambda reads receiptText at check time, so each send click validates the current
        // input rather than the text present when the rule was built.
        val authRule = Field(
            view.receiptText,
            R.string.warning_check,
            view.warning,
            { requireView().receiptText.text.toString().isValueValid() })

        send.setOnClickListener { _ ->
            val errorReceiptSend = authRule.isValid()
            val receiptSend = photoTypeSet.firstOrNull { it == PhotoType.PHOTO_RECEIPT }
            val vehicleSend = photoTypeSet.firstOrNull { it == PhotoType.PHOTO_VEHICLE }

            if (vehicleSend == null) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_auto_photo)
            }

            // Runs after the vehicle check, so with no photos at all the warning first gets
            // load_auto_photo and then ends up showing load_check_photo.
            if (receiptSend == null) {
                warning.visibility = View.VISIBLE
                warning.text = getString(R.string.load_check_photo)
            }
            // All three conditions must hold. The amount text is read again here, parsed as a
            // Double and handed to the presenter.
            if (receiptSend != null && vehicleSend != null && errorReceiptSend) {
                presenter.finishWashing(requireView().receiptText.text.toString().toDouble())
            }
        }

        // Both add buttons ask for the photo permission first and start the capture only from its
        // callback.
        requireView().addReceiptPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_RECEIPT)
            }
        }

        requireView().addVehiclePhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_VEHICLE)
            }
        }
    }

    /**
     * This and onCloseScreen both finish the host activity; activity!! throws if the fragment is
     * no longer attached.
     */
    override fun onFinishingWashing() {
        activity!!.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Checked for any request code, and data must be non-null here. If the returned type has
        // no confirmed upload, a new capture starts; if it has one, the presenter is asked to
        // remove it.
        if (resultCode == 999) {
            val photoTypeTake = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType
            if(!photoTypeSet.contains(photoTypeTake)){
                requestPhotoPermission {
                    dispatchTakePictureIntent(photoTypeTake)
                }
            }else{
                presenter.removePhoto(photoTypeTake)
            }

        }
        // RESULT_OK is -1, so for a given result at most one of this branch and the one above
        // runs. OK results for request code 666 match neither case and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // request codes of the vehicle and receipt photo intents
            when (requestCode) {
                934 -> {
                    addPhoto(PhotoType.PHOTO_VEHICLE)
                }
                987 -> {
                    addPhoto(PhotoType.PHOTO_RECEIPT)
                }
            }
        }
    }


    /**
     * Hides the warning and the add and reload controls and shows the spinner before loading. The
     * first lambda undoes this on failure by bringing back the add button with a toast. The second
     * lambda hands the loaded value to presenter.loadPhoto, which later reports through
     * onPhotoLoaded or onPhotoLoadError. Other types do nothing beyond hiding the warning.
     */
    private fun addPhoto(carPhoto: PhotoType) {
        warning.visibility = View.GONE
        when (carPhoto) {
            PhotoType.PHOTO_RECEIPT -> {
                requireView().reloadReceiptPhoto.visibility = View.GONE
                requireView().addReceiptPhoto.visibility = View.GONE
                requireView().progressReceipt.visibility = View.VISIBLE
                loadPhotoByVersionSdk({
                    requireView().progressReceipt.visibility = View.GONE
                    requireView().addReceiptPhoto.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT)
                        .show()
                }) {
                    presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, it)
                }
            }
            PhotoType.PHOTO_VEHICLE -> {
                requireView().reloadVehiclePhoto.visibility = View.GONE
                requireView().addVehiclePhoto.visibility = View.GONE
                requireView().progressVehicle.visibility = View.VISIBLE
                loadPhotoByVersionSdk({
                    requireView().progressVehicle.visibility = View.GONE
                    requireView().addVehiclePhoto.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT)
                        .show()
                }) {
                    presenter.loadPhoto(PhotoType.PHOTO_VEHICLE, it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The local file stays visible with a reload control and no check mark. The type is kept out
     * of photoTypeSet, so the send check does not count it and a retake starts a new capture.
     */
    override fun onPhotoLoadError(file: File, type: PhotoType) {
        Toast.makeText(requireActivity(), R.string.error_photo_download, Toast.LENGTH_SHORT)
            .show()
        when (type) {
            PhotoType.PHOTO_RECEIPT -> {
                requireView().reloadReceiptPhoto.visibility = View.VISIBLE
                requireView().progressReceipt.visibility = View.GONE
                requireView().checkReceiptPhoto.visibility = View.GONE
                val imageView = requireView().receiptPhoto
                imageView.loadImage(file)
                // The preview opens the local file's URI, whereas onPhotoLoaded passes the server
                // image address.
                val fullSizeUri = Uri.fromFile(file)
                setClickListenerWithType(imageView, fullSizeUri, type)
            }
            PhotoType.PHOTO_VEHICLE -> {
                requireView().reloadVehiclePhoto.visibility = View.VISIBLE
                requireView().progressVehicle.visibility = View.GONE
                requireView().checkVehiclePhoto.visibility = View.GONE
                val imageView = requireView().vehiclePhoto
                imageView.loadImage(file)
                val fullSizeUri = Uri.fromFile(file)
                setClickListenerWithType(imageView, fullSizeUri, type)
            }
            else -> {
            }
        }
        photoTypeSet.remove(type)
    }

    /**
     * Called after a successful upload with the server id. It shows the check mark, loads the
     * server image with the auth header and lets a tap open it full size. Adding the type to
     * photoTypeSet is what lets send go through.
     */
    override fun onPhotoLoaded(type: PhotoType, id: String) {
        when (type) {
            PhotoType.PHOTO_RECEIPT -> {
                requireView().reloadReceiptPhoto.visibility = View.GONE
                requireView().addReceiptPhoto.visibility = View.GONE
                requireView().progressReceipt.visibility = View.GONE
                requireView().checkReceiptPhoto.visibility = View.VISIBLE
                val imageView = requireView().receiptPhoto
                imageView.loadImage(getUrlWithHeaders("https://driver-api.example/api/driver/images/$id"))
                // The preview gets a plain parsed URI, without the Authorization header used for
                // the thumbnail.
                setClickListenerWithType(
                    requireView().receiptPhoto,
                    Uri.parse("https://driver-api.example/api/driver/images/$id"),
                    PhotoType.PHOTO_RECEIPT
                )
                photoTypeSet.add(PhotoType.PHOTO_RECEIPT)
            }
            PhotoType.PHOTO_VEHICLE -> {
                requireView().reloadVehiclePhoto.visibility = View.GONE
                requireView().addVehiclePhoto.visibility = View.GONE
                requireView().progressVehicle.visibility = View.GONE
                requireView().checkVehiclePhoto.visibility = View.VISIBLE
                val imageView = requireView().vehiclePhoto
                imageView.loadImage(getUrlWithHeaders("https://driver-api.example/api/driver/images/$id"))
                setClickListenerWithType(
                    requireView().vehiclePhoto,
                    Uri.parse("https://driver-api.example/api/driver/images/$id"),
                    PhotoType.PHOTO_VEHICLE
                )
                photoTypeSet.add(PhotoType.PHOTO_VEHICLE)
            }
            else -> {
            }
        }
    }

    /**
     * Hiding send while the request runs keeps it from being pressed again; onError reverses both
     * views.
     */
    override fun onLoading() {
        progress.visibility = View.VISIBLE
        send.visibility = View.GONE
    }

    override fun onCloseScreen() {
        activity!!.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards the destroy to the presenter after the fragment's own teardown.
        presenter.onDestroy()
    }

    /**
     * Makes the image visible and, on tap, opens PhotoCarActivity with the photo URI and type
     * under request code 666; its result comes back through onActivityResult.
     */
    private fun setClickListenerWithType(imageView: ImageView, uri: Uri, carPhoto: PhotoType) {
        imageView.visibility = View.VISIBLE
        imageView.setOnClickListener {
            val intent = Intent(activity!!, PhotoCarActivity::class.java).apply {
                putExtra("EXTRA_CAR_PHOTO", uri)
                putExtra("EXTRA_CAR_PHOTO_TYPE", carPhoto)
            }
            startActivityForResult(intent, 666)
        }
    }

    /**
     * Restores photos already stored for the session; each one is routed by its type string.
     */
    override fun onPhotosLoad(listImage: List<SessionImageEntity>) {
        listImage.forEach { image ->
            checkPhotoUpload(image)
        }
    }

    /**
     * Matches image.type against the type values of the two PhotoType entries, and other values
     * have no effect. If two images share a type, the later one replaces the shown image, while
     * the set still holds the type once.
     */
    private fun checkPhotoUpload(image: SessionImageEntity) {
        when (image.type) {
            PhotoType.PHOTO_RECEIPT.type -> {
                val imageView = requireView().receiptPhoto
                imageView.loadImage(getUrlWithHeaders("https://driver-api.example/api/driver/images/${image.id}"))
                setClickListenerWithType(
                    imageView,
                    Uri.parse("https://driver-api.example/api/driver/images/${image.id}"),
                    PhotoType.PHOTO_RECEIPT
                )
                requireView().addReceiptPhoto.visibility = View.GONE
                requireView().progressReceipt.visibility = View.GONE
                requireView().checkReceiptPhoto.visibility = View.VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_RECEIPT)
            }
            PhotoType.PHOTO_VEHICLE.type -> {
                val imageView = requireView().vehiclePhoto
                imageView.loadImage(getUrlWithHeaders("https://driver-api.example/api/driver/images/${image.id}"))
                setClickListenerWithType(
                    imageView,
                    Uri.parse("https://driver-api.example/api/driver/images/${image.id}"),
                    PhotoType.PHOTO_VEHICLE
                )
                requireView().addVehiclePhoto.visibility = View.GONE
                requireView().progressVehicle.visibility = View.GONE
                requireView().checkVehiclePhoto.visibility = View.VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_VEHICLE)
            }
        }
    }

    /**
     * Swaps the loading spinner for the main content once the session data is in.
     */
    override fun onSessionLoad() {
        requireView().progressBar.visibility = View.GONE
        requireView().mainContainer.visibility = View.VISIBLE
    }

    /**
     * Resets the slot to its empty state with the add button visible; INVISIBLE rather than GONE
     * keeps the image's layout space.
     */
    override fun onDeletePhoto(type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_RECEIPT -> {
                requireView().reloadReceiptPhoto.visibility = View.GONE
                requireView().addReceiptPhoto.visibility = View.VISIBLE
                requireView().progressReceipt.visibility = View.GONE
                requireView().checkReceiptPhoto.visibility = View.GONE
                requireView().receiptPhoto.visibility = View.INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_RECEIPT)
            }
            PhotoType.PHOTO_VEHICLE -> {
                requireView().reloadVehiclePhoto.visibility = View.GONE
                requireView().addVehiclePhoto.visibility = View.VISIBLE
                requireView().progressVehicle.visibility = View.GONE
                requireView().checkVehiclePhoto.visibility = View.GONE
                requireView().vehiclePhoto.visibility = View.INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_VEHICLE)
            }
            else -> {
            }
        }
        // For types other than the two handled above, this removal is the only effect.
        photoTypeSet.remove(type)
    }

    override fun onError() {
        send.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * Wraps the URL so the image request carries a bearer token. The token is read from
     * presenter.localStorage on each call, so the presenter must already be injected.
     */
    private fun getUrlWithHeaders(url: String) =
        GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer ${presenter.localStorage.token}")
                .build()
        )
}

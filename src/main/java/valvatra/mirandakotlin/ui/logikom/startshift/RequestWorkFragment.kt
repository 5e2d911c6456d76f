/*
 * Runs the start-of-shift screen. The driver photographs the vehicle from the front, back, left
 * and right, photographs the odometer, types the odometer reading and asks to start work. Each
 * photo follows one path: camera result, then onActivityResult, then addPhoto, then
 * loadPhotoByVersionSdk, then presenter.loadPhoto. The view callbacks below then switch each slot
 * between its add, progress, check and reload views. photoTypeSet is the shared state that ties
 * these steps together: success callbacks and onImagesAlready add a type, failure and delete
 * callbacks remove it, and send reaches the presenter only when all five types are present and the
 * odometer field is valid. Tapping a shown photo opens PhotoCarActivity, and its
 * RESULT_RELOAD_PHOTO answer comes back here to retake or remove that photo.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.request_work_fragment.*
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoResponse
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.di.components.DaggerRequestWorkComponent
import valvatra.mirandakotlin.di.components.RequestWorkComponent
import valvatra.mirandakotlin.di.modules.RequestWorkModule
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment
import valvatra.mirandakotlin.ui.logikom.startshift.photo.PhotoCarActivity
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission

class RequestWorkFragment : PhotoDownloadBaseFragment(), RequestWorkView {

    /**
     * Set by component.inject in onViewCreated. Being lateinit, any use before that call throws.
     */
    @Inject
    lateinit var presenter: RequestWorkPresenter

    /**
     * Supplies the token that getUrlWithHeaders reads on every call.
     */
    @Inject
    lateinit var localStorage: LocalStorageImpl

    override fun getLayoutId(): Int = R.layout.request_work_fragment

    /**
     * Built in a property initializer, so MirandaApplication.graph is read when the fragment
     * object is created, not when its view is. The module receives this fragment as the view.
     */
    val component: RequestWorkComponent = DaggerRequestWorkComponent.builder()
        .requestWorkModule(RequestWorkModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val startWorkActivity: StartWorkActivity
        get() = activity as StartWorkActivity

    /**
     * Holds the photo types that currently count as uploaded, and the send check reads only this
     * set. Because it is a set, retaking an already added type still leaves a single entry.
     */
    private val photoTypeSet = hashSetOf<PhotoType>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before presenter.init, because the presenter is a lateinit field
        // that only inject fills.
        component.inject(this)
        presenter.init()
        // Each add button asks for photo permission first and opens the camera for its type only
        // after that. A RESULT_OK result is then matched to the type by request code in
        // onActivityResult.
        addOdometerPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_ODOMETER)
            }
        }

        addFrontPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_FRONT)
            }
        }

        addBackPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_BACK)
            }
        }
        addLeftPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_LEFT)
            }
        }

        addRightPhoto.setOnClickListener {
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_RIGHT)
            }
        }

        // Pairs the odometer input with its hint text, the shared warning view and a validity
        // lambda. The lambda reads the current text each time it runs, so later edits are checked.
        val odometerField = Field(odometerText, R.string.input_odometer, warning) {
            odometerText.text.toString().isNumberLengthValid()
        }

        // Every missing photo writes to the same warning view, in the order front, back, right,
        // left, odometer, so only the text of the last failing check remains. For example, with
        // front and left both missing, the left message is shown.
        send.setOnClickListener { button ->
            val isValidFront = photoTypeSet.contains(PhotoType.PHOTO_FRONT)
            val isValidBack = photoTypeSet.contains(PhotoType.PHOTO_BACK)
            val isValidRight = photoTypeSet.contains(PhotoType.PHOTO_RIGHT)
            val isValidLeft = photoTypeSet.contains(PhotoType.PHOTO_LEFT)
            val isValidOdometer = photoTypeSet.contains(PhotoType.PHOTO_ODOMETER)
            if (isValidFront.not()) {
                warning.visibility = VISIBLE
                warning.text = getString(R.string.load_front_photo)
            }
            if (isValidBack.not()) {
                warning.visibility = VISIBLE
                warning.text = getString(R.string.load_back_photo)
            }

            if (isValidRight.not()) {
                warning.visibility = VISIBLE
                warning.text = getString(R.string.load_right_photo)
            }

            if (isValidLeft.not()) {
                warning.visibility = VISIBLE
                warning.text = getString(R.string.load_left_photo)
            }

            if (isValidOdometer.not()) {
                warning.visibility = VISIBLE
                warning.text = getString(R.string.load_odometer_photo)
            }

            // && stops at the first false value, so an invalid odometer field ends the check here,
            // although the photo warnings above have already been written. toLong runs only after
            // isValid passes, so that validation must reject any text toLong cannot parse, or a
            // NumberFormatException is thrown.
            if (odometerField.isValid() && isValidFront && isValidBack &&
                    isValidRight && isValidLeft && isValidOdometer) {

                presenter.requestToStartWork(odometerText.text.toString().toLong())
            }
        }

        // Reload buttons do not open the camera. They call addPhoto directly, which restarts the
        // upload step with whatever file loadPhotoByVersionSdk supplies.
        reloadOdometerPhoto.setOnClickListener {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_ODOMETER)
            }
        }

        reloadBackPhoto.setOnClickListener {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_BACK)
            }
        }

        reloadFrontPhoto.setOnClickListener {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_FRONT)
            }
        }

        reloadRightPhoto.setOnClickListener {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_RIGHT)
            }
        }

        reloadLeftPhoto.setOnClickListener {
            requestPhotoPermission {
                addPhoto(PhotoType.PHOTO_LEFT)
            }
        }
    }

    /**
     * The two resultCode checks are independent. Activity.RESULT_OK is -1 and cannot equal 999, so
     * at most one branch runs. The reload branch ignores requestCode and relies only on the type
     * extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_RELOAD_PHOTO) {
            val photoType = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType
            // A type missing from the set was never confirmed as uploaded, so taking a new picture
            // is the retry. A type in the set is instead handed to the presenter for removal.
            if (photoTypeSet.contains(photoType).not()) {
               requestPhotoPermission {
                    dispatchTakePictureIntent(photoType)
                }
            } else {
                removePhoto(photoType)
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // Each request code maps to one slot. A RESULT_OK carrying any other code, including
            // REQUEST_RELOAD_PHOTO, matches no branch and does nothing.
            when (requestCode) {
                REQUEST_ODOMETER_PHOTO -> {
                    addPhoto(PhotoType.PHOTO_ODOMETER)
                }
                REQUEST_FRONT_PHOTO -> {
                    addPhoto(PhotoType.PHOTO_FRONT)
                }
                REQUEST_BACK_PHOTO -> {
                    addPhoto(PhotoType.PHOTO_BACK)
                }
                REQUEST_LEFT_PHOTO -> {
                    addPhoto(PhotoType.PHOTO_LEFT)
                }
                REQUEST_RIGHT_PHOTO -> {
                    addPhoto(PhotoType.PHOTO_RIGHT)
                }
            }
        }
    }

    /**
     * This only forwards the request. The slot's views and photoTypeSet are reset in
     * onDeletePhoto.
     */
    private fun removePhoto(carPhoto: PhotoType) {
        presenter.removePhoto(carPhoto)
    }

    /**
     * Rebuilds the slots from images that already exist for the session, one checkPhotoUpload call
     * per entry. An empty list leaves every slot empty.
     */
    override fun onImagesAlready(listImage: MutableList<SessionImageEntity>) {
        for (image in listImage) {
            checkPhotoUpload(image)
        }
    }

    /**
     * Hides the warning and the send button while an upload is in flight. onPhotoLoaded and
     * onPhotoLoadError show send again. The first lambda passed to loadPhotoByVersionSdk is the
     * failure path: it restores the add button, hides the progress view and shows a toast. The
     * trailing lambda hands the file and its type to the presenter. The odometer add button uses
     * GONE, which frees its layout space, while the others use INVISIBLE, which keeps it.
     */
    fun addPhoto(carPhoto: PhotoType) {
        warning.visibility = GONE
        send.visibility = GONE
        when (carPhoto) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = GONE
                addOdometerPhoto.visibility = GONE
                progressOdodmeter.visibility = VISIBLE
                checkOdometerPhoto.visibility = GONE
                loadPhotoByVersionSdk({
                    addOdometerPhoto.visibility = VISIBLE
                    progressOdodmeter.visibility = GONE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }) { file ->
                    presenter.loadPhoto(PhotoType.PHOTO_ODOMETER, file)
                }
            }

            PhotoType.PHOTO_FRONT -> {
                reloadFrontPhoto.visibility = GONE
                addFrontPhoto.visibility = INVISIBLE
                checkFrontPhoto.visibility = GONE
                progressFront.visibility = VISIBLE
                loadPhotoByVersionSdk({
                    addFrontPhoto.visibility = VISIBLE
                    progressFront.visibility = GONE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }) { file ->
                    presenter.loadPhoto(PhotoType.PHOTO_FRONT, file)
                }
            }

            PhotoType.PHOTO_BACK -> {
                reloadBackPhoto.visibility = GONE
                addBackPhoto.visibility = INVISIBLE
                progressBack.visibility = VISIBLE
                checkBackPhoto.visibility = GONE
                loadPhotoByVersionSdk({
                    addBackPhoto.visibility = VISIBLE
                    progressBack.visibility = GONE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }) { file ->
                    presenter.loadPhoto(PhotoType.PHOTO_BACK, file)
                }
            }

            PhotoType.PHOTO_LEFT -> {
                reloadLeftPhoto.visibility = GONE
                addLeftPhoto.visibility = INVISIBLE
                progressLeft.visibility = VISIBLE
                checkLeftPhoto.visibility = GONE
                loadPhotoByVersionSdk({
                    addLeftPhoto.visibility = VISIBLE
                    progressLeft.visibility = GONE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }) { file ->
                    presenter.loadPhoto(PhotoType.PHOTO_LEFT, file)
                }
            }

            PhotoType.PHOTO_RIGHT -> {
                reloadRightPhoto.visibility = GONE
                addRightPhoto.visibility = INVISIBLE
                progressRight.visibility = VISIBLE
                checkRightPhoto.visibility = GONE
                loadPhotoByVersionSdk({
                    addRightPhoto.visibility = VISIBLE
                    progressRight.visibility = GONE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }) { file ->
                    presenter.loadPhoto(PhotoType.PHOTO_RIGHT, file)
                }
            }
            else -> {}
        }
    }

    /**
     * The id is appended to IMAGE_URL, so id "a1" gives IMAGE_URL followed by "a1". The thumbnail
     * loads with the Authorization header, but the Uri given to the viewer carries no header.
     * Adding the type is what lets this slot pass the send check.
     */
    override fun onPhotoLoaded(id: String, photoType: PhotoType) {
        send.visibility = VISIBLE
        when (photoType) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = GONE
                addOdometerPhoto.visibility = GONE
                progressOdodmeter.visibility = GONE
                checkOdometerPhoto.visibility = VISIBLE
                odometerPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + id))
                val uri = Uri.parse(IMAGE_URL + id)
                setClickListenerWithType(odometerPhoto, uri, PhotoType.PHOTO_ODOMETER)
                photoTypeSet.add(PhotoType.PHOTO_ODOMETER)
            }

            PhotoType.PHOTO_FRONT -> {
                reloadFrontPhoto.visibility = GONE
                addFrontPhoto.visibility = INVISIBLE
                progressFront.visibility = GONE
                checkFrontPhoto.visibility = VISIBLE
                frontPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + id))
                val uri = Uri.parse(IMAGE_URL + id)
                setClickListenerWithType(frontPhoto, uri, PhotoType.PHOTO_FRONT)
                photoTypeSet.add(PhotoType.PHOTO_FRONT)
            }

            PhotoType.PHOTO_BACK -> {
                reloadBackPhoto.visibility = GONE
                addBackPhoto.visibility = INVISIBLE
                progressBack.visibility = GONE
                checkBackPhoto.visibility = VISIBLE
                backPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + id))
                val uri = Uri.parse(IMAGE_URL + id)
                setClickListenerWithType(backPhoto, uri, PhotoType.PHOTO_BACK)
                photoTypeSet.add(PhotoType.PHOTO_BACK)
            }

            PhotoType.PHOTO_LEFT -> {
                reloadLeftPhoto.visibility = GONE
                addLeftPhoto.visibility = GONE
                progressLeft.visibility = GONE
                checkLeftPhoto.visibility = VISIBLE
                leftPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + id))
                val uri = Uri.parse(IMAGE_URL + id)
                setClickListenerWithType(leftPhoto, uri, PhotoType.PHOTO_LEFT)
                photoTypeSet.add(PhotoType.PHOTO_LEFT)
            }

            PhotoType.PHOTO_RIGHT -> {
                reloadRightPhoto.visibility = GONE
                addRightPhoto.visibility = INVISIBLE
                progressRight.visibility = GONE
                checkRightPhoto.visibility = VISIBLE
                rightPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + id))
                val uri = Uri.parse(IMAGE_URL + id)
                setClickListenerWithType(rightPhoto, uri, PhotoType.PHOTO_RIGHT)
                photoTypeSet.add(PhotoType.PHOTO_RIGHT)
            }
            else -> {}
        }
    }

    /**
     * A failed upload takes the type out of photoTypeSet, so the send check still asks for it.
     * The local file is shown in its place, and the reload button lets the user retry the upload.
     */
    override fun onPhotoLoadError(file: File, photoType: PhotoType) {
        // Shows send again, since addPhoto hid it before the upload started.
        send.visibility = VISIBLE
        Toast.makeText(activity, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
        when (photoType) {
            PhotoType.PHOTO_ODOMETER -> {
                reloadOdometerPhoto.visibility = VISIBLE
                progressOdodmeter.visibility = GONE
                checkOdometerPhoto.visibility = GONE
                odometerPhoto.loadImage(file)
                val uri = Uri.fromFile(file)
                setClickListenerWithType(odometerPhoto, uri, photoType)
                photoTypeSet.remove(photoType)
            }

            PhotoType.PHOTO_FRONT -> {
                reloadFrontPhoto.visibility = VISIBLE
                addFrontPhoto.visibility = GONE
                progressFront.visibility = GONE
                checkFrontPhoto.visibility = GONE
                frontPhoto.loadImage(file)
                val uri = Uri.fromFile(file)
                setClickListenerWithType(frontPhoto, uri, photoType)
                photoTypeSet.remove(photoType)
            }

            PhotoType.PHOTO_BACK -> {
                reloadBackPhoto.visibility = VISIBLE
                addBackPhoto.visibility = INVISIBLE
                progressBack.visibility = GONE
                checkBackPhoto.visibility = GONE
                backPhoto.loadImage(file)
                val uri = Uri.fromFile(file)
                setClickListenerWithType(backPhoto, uri, photoType)
                photoTypeSet.remove(photoType)
            }

            PhotoType.PHOTO_LEFT -> {
                reloadLeftPhoto.visibility = VISIBLE
                addLeftPhoto.visibility = GONE
                progressLeft.visibility = GONE
                checkLeftPhoto.visibility = GONE
                leftPhoto.loadImage(file)
                val uri = Uri.fromFile(file)
                setClickListenerWithType(leftPhoto, uri, photoType)
                photoTypeSet.remove(photoType)
            }

            else -> {
                // This branch handles PHOTO_RIGHT and also any other PhotoType value.
                reloadRightPhoto.visibility = VISIBLE
                addRightPhoto.visibility = GONE
                progressRight.visibility = GONE
                checkRightPhoto.visibility = GONE
                rightPhoto.loadImage(file)
                val uri = Uri.fromFile(file)
                setClickListenerWithType(rightPhoto, uri, photoType)
                photoTypeSet.remove(photoType)
            }
        }
    }

    /**
     * Makes the view visible and replaces its click listener on each call, so the latest uri and
     * type are the ones used. The uri is a server URL after a successful upload and a file Uri
     * after a failed one. The viewer's answer comes back through onActivityResult as
     * RESULT_RELOAD_PHOTO.
     */
    private fun setClickListenerWithType(imageView: ImageView, uri: Uri, carPhoto: PhotoType) {
        imageView.visibility = VISIBLE
        imageView.setOnClickListener {
            val intent = Intent(activity, PhotoCarActivity::class.java)
            intent.putExtra(EXTRA_CAR_PHOTO, uri)
            intent.putExtra(EXTRA_CAR_PHOTO_TYPE, carPhoto)
            startActivityForResult(intent, REQUEST_RELOAD_PHOTO)
        }
    }

    override fun onMessage(messageInfo: MessageInfo) {

    }
    /**
     * Compares image.type with each PhotoType's type value. The when has no else branch, so an
     * unknown type changes nothing. Unlike onPhotoLoaded, this does not touch the send or reload
     * views.
     */
    private fun checkPhotoUpload(image: SessionImageEntity) {
        when (image.type) {
            PhotoType.PHOTO_FRONT.type -> {
                frontPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + image.id))
                val uri = Uri.parse(IMAGE_URL + image.id)
                setClickListenerWithType(frontPhoto, uri, PhotoType.PHOTO_FRONT)
                frontPhoto.visibility = VISIBLE
                addFrontPhoto.visibility = INVISIBLE
                progressFront.visibility = GONE
                checkFrontPhoto.visibility = VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_FRONT)
            }

            PhotoType.PHOTO_LEFT.type -> {
                leftPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + image.id))
                val uri = Uri.parse(IMAGE_URL + image.id)
                setClickListenerWithType(leftPhoto, uri, PhotoType.PHOTO_LEFT)
                leftPhoto.visibility = VISIBLE
                addLeftPhoto.visibility = INVISIBLE
                progressLeft.visibility = GONE
                checkLeftPhoto.visibility = VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_LEFT)
            }

            PhotoType.PHOTO_BACK.type -> {
                backPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + image.id))
                val uri = Uri.parse(IMAGE_URL + image.id)
                setClickListenerWithType(backPhoto, uri, PhotoType.PHOTO_BACK)
                backPhoto.visibility = VISIBLE
                progressBack.visibility = GONE
                addBackPhoto.visibility = INVISIBLE
                checkBackPhoto.visibility = VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_BACK)
            }

            PhotoType.PHOTO_RIGHT.type -> {
                rightPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + image.id))
                val uri = Uri.parse(IMAGE_URL + image.id)
                setClickListenerWithType(rightPhoto, uri, PhotoType.PHOTO_RIGHT)
                rightPhoto.visibility = VISIBLE
                progressRight.visibility = GONE
                addRightPhoto.visibility = INVISIBLE
                checkRightPhoto.visibility = VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_RIGHT)
            }

            PhotoType.PHOTO_ODOMETER.type -> {
                odometerPhoto.loadImage(getUrlWithHeaders(IMAGE_URL + image.id))
                val uri = Uri.parse(IMAGE_URL + image.id)
                setClickListenerWithType(odometerPhoto, uri, PhotoType.PHOTO_ODOMETER)
                odometerPhoto.visibility = VISIBLE
                addOdometerPhoto.visibility = GONE
                progressOdodmeter.visibility = GONE
                checkOdometerPhoto.visibility = VISIBLE
                photoTypeSet.add(PhotoType.PHOTO_ODOMETER)
            }
        }
    }

    /**
     * The else branch handles PHOTO_ODOMETER and any other type. Each branch returns its slot to
     * the empty state: add button visible, photo INVISIBLE, type removed from the set.
     */
    override fun onDeletePhoto(photoType: PhotoType) {
        when (photoType) {
            PhotoType.PHOTO_FRONT -> {
                reloadFrontPhoto.visibility = GONE
                addFrontPhoto.visibility = VISIBLE
                progressFront.visibility = GONE
                checkFrontPhoto.visibility = GONE
                frontPhoto.visibility = INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_FRONT)
            }
            PhotoType.PHOTO_BACK -> {
                reloadBackPhoto.visibility = GONE
                addBackPhoto.visibility = VISIBLE
                progressBack.visibility = GONE
                checkBackPhoto.visibility = GONE
                backPhoto.visibility = INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_BACK)
            }
            PhotoType.PHOTO_LEFT -> {
                reloadLeftPhoto.visibility = GONE
                addLeftPhoto.visibility = VISIBLE
                progressLeft.visibility = GONE
                checkLeftPhoto.visibility = GONE
                leftPhoto.visibility = INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_LEFT)
            }
            PhotoType.PHOTO_RIGHT -> {
                reloadRightPhoto.visibility = GONE
                addRightPhoto.visibility = VISIBLE
                progressRight.visibility = GONE
                checkRightPhoto.visibility = GONE
                rightPhoto.visibility = INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_RIGHT)
            }
            else -> {
                reloadOdometerPhoto.visibility = GONE
                addOdometerPhoto.visibility = VISIBLE
                progressOdodmeter.visibility = GONE
                checkOdometerPhoto.visibility = GONE
                odometerPhoto.visibility = INVISIBLE
                photoTypeSet.remove(PhotoType.PHOTO_ODOMETER)
            }
        }
        // Removing the same type a second time does nothing for the five known types. For any
        // other type, this is the only removal.
        photoTypeSet.remove(photoType)
    }

    /**
     * LazyHeaders adds a Bearer Authorization header to the Glide request. The token is read from
     * localStorage on each call, so a changed token applies to later loads.
     */
    private fun getUrlWithHeaders(url: String): GlideUrl  =
            GlideUrl(url, LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer ${localStorage.token}")
                    .build())

    override fun onPhotoUpload(photo: PhotoResponse) {

    }

    /**
     * Matches photo.id against enum constant names such as "PHOTO_FRONT", and any other id is
     * ignored. Only the progress and reload views change; photoTypeSet is left as it is.
     */
    override fun onPhotoUploadError(photo: PhotoResponse) {
        when (photo.id) {
            PhotoType.PHOTO_FRONT.name -> {
                progressFront.visibility = GONE
                reloadFrontPhoto.visibility = VISIBLE
            }

            PhotoType.PHOTO_LEFT.name -> {
                progressLeft.visibility = GONE
                reloadLeftPhoto.visibility = VISIBLE
            }

            PhotoType.PHOTO_BACK.name -> {
                progressBack.visibility = GONE
                reloadBackPhoto.visibility = VISIBLE
            }

            PhotoType.PHOTO_RIGHT.name -> {
                progressRight.visibility = GONE
                reloadRightPhoto.visibility = VISIBLE
            }

            PhotoType.PHOTO_ODOMETER.name -> {
                progressOdodmeter.visibility = GONE
                reloadOdometerPhoto.visibility = VISIBLE
            }
        }
    }

    override fun showDialogMessage(res: Int) {
        showShortMessage(res)
    }

    /**
     * Hides send while the progress view is shown so it cannot be pressed again. onError reverses
     * both changes.
     */
    override fun onLoading() {
        progress.visibility = VISIBLE
        send.visibility = GONE
    }

    override fun onError() {
        progress.visibility = GONE
        send.visibility = VISIBLE
    }

    /**
     * Replaces the full-screen progressBar with mainContainer. This is a different view from the
     * progress view that onLoading and onError toggle.
     */
    override fun onSessionLoad() {
        progressBar.visibility = GONE
        mainContainer.visibility = VISIBLE
    }

    companion object {
        /**
         * These are the keys setClickListenerWithType uses to pass the uri and type. The returned
         * type is read in onActivityResult under the separate literal
         * "EXTRA_RELOAD_CAR_PHOTO_TYPE".
         */
        const val EXTRA_CAR_PHOTO = "EXTRA_CAR_PHOTO"
        const val EXTRA_CAR_PHOTO_TYPE = "EXTRA_CAR_PHOTO_TYPE"
        const val CANCEL_PAUSE = 13411
        const val PAUSE_WORK = 23451

        /**
         * Server image ids are appended directly to this string, so it must end with a slash.
         */
        private const val IMAGE_URL = "https://service.example/api/driver/images/"

        // Result code returned by PhotoCarActivity when a photo should be retaken or removed
        private const val RESULT_RELOAD_PHOTO = 999

        /**
         * These codes must stay distinct from each other so that onActivityResult can map each one
         * to a single slot.
         */
        private const val REQUEST_ODOMETER_PHOTO = 111
        private const val REQUEST_FRONT_PHOTO = 222
        private const val REQUEST_BACK_PHOTO = 333
        private const val REQUEST_LEFT_PHOTO = 444
        private const val REQUEST_RIGHT_PHOTO = 555
        private const val REQUEST_RELOAD_PHOTO = 666
    }

    /**
     * Only calls super. photoTypeSet is not written to the bundle, so a recreated fragment starts
     * with an empty set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Lets the presenter release its work once the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}

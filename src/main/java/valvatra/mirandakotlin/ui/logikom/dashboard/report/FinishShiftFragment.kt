/*
 * Lets the driver finish a work shift by attaching an odometer photo and typing the odometer
 * reading, then asks the presenter to close the shift. The presenter reports back through the
 * FinishShiftView callbacks. onPhotoLoad restores photos already stored for the session,
 * onPhotoLoaded and onPhotoLoadError answer an upload, and onDeletePhoto answers a removal. Each
 * of these keeps photoTypeSet in step with the odometer widgets, and the send button reads that
 * set. Injection must happen before presenter.init in onViewCreated, because presenter is a
 * lateinit field filled only by inject.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import java.io.File

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.di.components.DaggerFinishShiftComponent
import valvatra.mirandakotlin.di.components.FinishShiftComponent
import valvatra.mirandakotlin.di.modules.FinishShiftModule
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.startshift.photo.PhotoCarActivity
import valvatra.mirandakotlin.utils.loadImage
import valvatra.mirandakotlin.utils.requestPhotoPermission

class FinishShiftFragment : PhotoDownloadBaseFragment(), FinishShiftView {

    override fun getLayoutId(): Int =
        R.layout.finish_shift_fragment

    /**
     * Built when the fragment object is constructed, with this fragment passed to the module; no
     * field is injected until inject runs in onViewCreated.
     */
    val component: FinishShiftComponent = DaggerFinishShiftComponent.builder()
            .finishShiftModule(FinishShiftModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    @Inject
    lateinit var presenter: FinishShiftPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    /**
     * Photo types known to be stored. A type is added when an upload succeeds or when the session
     * already holds that photo, and removed on upload error or deletion. Sending requires
     * PHOTO_ODOMETER to be here.
     */
    private val photoTypeSet = HashSet<PhotoType>()

    /**
     * The not-null assertion throws if this is read before the view exists or after it is
     * destroyed, so every callback that uses it must arrive while the view is alive.
     */
    private val mView: View
        get() = view!!


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before presenter.init, since presenter is a lateinit that only this call fills;
        // reading it earlier throws.
        component.inject(this)
        presenter.init()

        mView.findViewById<ImageView>(R.id.addOdometerPhoto).setOnClickListener {
            // The camera is opened only once the photo permission callback runs.
            requestPhotoPermission {
                dispatchTakePictureIntent(PhotoType.PHOTO_ODOMETER)
            }
        }

        // The validity lambda reads the odometer text fresh on each evaluation, so edits made
        // after creation are seen.
        val field = Field(mView.findViewById(R.id.odometerText), R.string.input_odometer, mView.findViewById(R.id.warning), { mView.findViewById<EditText>(R.id.odometerText).text.toString().isNumberLengthValid() })

        mView.findViewById<Button>(R.id.send).setOnClickListener {
            // The photo warning is set before the field check, so a missing photo is flagged
            // whatever value is typed; the shift is finished only when both checks pass.
            val hasOdometer = photoTypeSet.contains(PhotoType.PHOTO_ODOMETER)

            if (!hasOdometer) {
                mView.findViewById<TextView>(R.id.warning).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.warning).text = getString(R.string.load_odometer_photo)
            }

            if (field.isValid() && hasOdometer) {
                // The reading goes to the presenter as a Long parsed from the same text the field
                // just validated.
                presenter.finishWorkShift(mView.findViewById<EditText>(R.id.odometerText).text.toString().toLong())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Photo viewer result: retake a photo that is not stored yet, otherwise delete it
        if (resultCode == 999) {
            // The viewer must have put the photo type in this extra; a missing intent or extra
            // throws here.
            val type = data!!.getSerializableExtra("EXTRA_RELOAD_CAR_PHOTO_TYPE") as PhotoType

            // A type not in the set has no stored copy, for example after a failed upload, so the
            // user retakes it; a stored one is removed through the presenter instead.
            if (!photoTypeSet.contains(type)) {
                requestPhotoPermission {
                    dispatchTakePictureIntent(type)
                }
            } else {
                presenter.removePhoto(type)
            }
        }

        // Request 111 is treated as the odometer capture and starts its upload; any other
        // successful request, including the viewer opened with 666, closes the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                addPhoto(PhotoType.PHOTO_ODOMETER)
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Switches the odometer slot to a spinner, then loadPhotoByVersionSdk either hands the
     * captured file to presenter.loadPhoto or runs the error block, which restores the add button
     * and shows a toast. Other photo types are ignored.
     */
    private fun addPhoto(carPhoto: PhotoType) {
        when (carPhoto) {
            PhotoType.PHOTO_ODOMETER -> {

                mView.findViewById<ImageView>(R.id.reloadOdometerPhoto).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.addOdometerPhoto).visibility = View.GONE
                mView.findViewById<ProgressBar>(R.id.progressOdodmeter).visibility = View.VISIBLE
                mView.findViewById<ImageView>(R.id.checkOdometerPhoto).visibility = View.GONE

                loadPhotoByVersionSdk({
                    mView.findViewById<ImageView>(R.id.addOdometerPhoto).visibility = View.VISIBLE
                    mView.findViewById<ProgressBar>(R.id.progressOdodmeter).visibility = View.GONE
                    Toast.makeText(requireContext(), R.string.error_photo_download, Toast.LENGTH_SHORT).show()
                }) { file ->
                    presenter.loadPhoto(PhotoType.PHOTO_ODOMETER, file)
                }
            }
            else -> {}
        }

    }

    /**
     * On upload success, shows the check mark, loads the server copy by id with the auth header,
     * makes the thumbnail open the viewer, and records the odometer photo as present.
     */
    override fun onPhotoLoaded(id: String, requestId: PhotoType) {
        when (requestId) {
            PhotoType.PHOTO_ODOMETER -> {
                mView.findViewById<ImageView>(R.id.reloadOdometerPhoto).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.addOdometerPhoto).visibility = View.GONE
                mView.findViewById<ProgressBar>(R.id.progressOdodmeter).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.checkOdometerPhoto).visibility = View.VISIBLE
                val photo = mView.findViewById<ImageView>(R.id.odometerPhoto)
                // Glide gets the header-carrying GlideUrl so it can fetch the protected image,
                // while the viewer receives the plain URI.
                photo.loadImage(getUrlWithHeaders("https://logistics.example/api/driver/images/$id"))

                setClickListenerWithType(mView.findViewById(R.id.odometerPhoto), Uri.parse("https://logistics.example/api/driver/images/$id"), PhotoType.PHOTO_ODOMETER)

                photoTypeSet.add(PhotoType.PHOTO_ODOMETER)
            }
            else -> {}
        }
    }

    /**
     * On upload failure, keeps the local file visible and tappable and offers the reload icon
     * instead of the check mark.
     */
    override fun onPhotoLoadError(file: File, requestId: PhotoType) {
        when (requestId) {
            PhotoType.PHOTO_ODOMETER -> {
                mView.findViewById<ImageView>(R.id.reloadOdometerPhoto).visibility = View.VISIBLE
                mView.findViewById<ProgressBar>(R.id.progressOdodmeter).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.checkOdometerPhoto).visibility = View.GONE

                val imageView = mView.findViewById<ImageView>(R.id.odometerPhoto)
                imageView.loadImage(file)

                setClickListenerWithType(imageView, Uri.fromFile(file), requestId)
                Toast.makeText(activity as Context?, R.string.error_photo_download, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
        // A failed upload does not count as present, so reload retakes and the send check fails.
        photoTypeSet.remove(requestId)
    }

    /**
     * Tapping opens PhotoCarActivity with the photo URI and type; its result returns to
     * onActivityResult under request 666.
     */
    private fun setClickListenerWithType(imageView: ImageView, uri: Uri, carPhoto: PhotoType) {
        imageView.visibility = View.VISIBLE

        imageView.setOnClickListener {
            val intent = Intent(activity!!, PhotoCarActivity::class.java)
            intent.putExtra("EXTRA_CAR_PHOTO", uri)
            intent.putExtra("EXTRA_CAR_PHOTO_TYPE", carPhoto)
            startActivityForResult(intent, 666)
        }
    }

    /**
     * Receives the images already stored for the session; only odometer entries change the screen.
     */
    override fun onPhotoLoad(listImage: List<SessionImageEntity>) {
        for (image in listImage) checkPhotoUpload(image)
    }

    private fun checkPhotoUpload(image: SessionImageEntity) {
        // Matches the entity's raw type against the enum's type value, so an odometer photo
        // already on the server counts as present without a new upload.
        if (image.type == PhotoType.PHOTO_ODOMETER.type) {
            val photo = mView.findViewById<ImageView>(R.id.odometerPhoto)
            photo.loadImage(getUrlWithHeaders("https://logistics.example/api/driver/images/${image.id}"))

            setClickListenerWithType(photo, Uri.parse("https://logistics.example/api/driver/images/${image.id}"), PhotoType.PHOTO_ODOMETER)

            mView.findViewById<ImageView>(R.id.addOdometerPhoto).visibility = View.GONE
            mView.findViewById<ImageView>(R.id.odometerPhoto).visibility = View.VISIBLE
            mView.findViewById<ProgressBar>(R.id.progressOdodmeter).visibility = View.GONE
            mView.findViewById<ImageView>(R.id.checkOdometerPhoto).visibility = View.VISIBLE

            photoTypeSet.add(PhotoType.PHOTO_ODOMETER)
        }
    }

    /**
     * The token is read from storage on each call, so a changed token is picked up by later loads.
     */
    private fun getUrlWithHeaders(url: String): GlideUrl {
        return GlideUrl(url, LazyHeaders.Builder()
                .addHeader("Authorization", "Bearer ${presenter.localStorage.token}")
                .build())
    }

    /**
     * Returns the odometer slot to its empty state with the add button shown; the thumbnail
     * becomes invisible but keeps its layout space.
     */
    override fun onDeletePhoto(type: PhotoType) {
        when (type) {
            PhotoType.PHOTO_ODOMETER -> {
                mView.findViewById<ImageView>(R.id.reloadOdometerPhoto).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.addOdometerPhoto).visibility = View.VISIBLE
                mView.findViewById<ProgressBar>(R.id.progressOdodmeter).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.checkOdometerPhoto).visibility = View.GONE
                mView.findViewById<ImageView>(R.id.odometerPhoto).visibility = View.INVISIBLE

                photoTypeSet.remove(PhotoType.PHOTO_ODOMETER)
            }
            else -> {}
        }

        photoTypeSet.remove(type)
    }

    override fun onCloseScreen() {
        activity!!.finish()
    }

    /**
     * Swaps the full-screen spinner for the form once the session data has arrived.
     */
    override fun onSessionLoad() {
        mView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        mView.findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
    }

    /**
     * Hides send while a finish request runs so it cannot be tapped again; onError shows it again.
     */
    override fun onLoading() {
        mView.findViewById<Button>(R.id.send).visibility = View.GONE
        mView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    override fun onError() {
        mView.findViewById<Button>(R.id.send).visibility = View.VISIBLE
        mView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Resolves the string resource and shows it in a separate MessageDialog activity.
     */
    override fun onWarning(res: Int) {
        val intent = Intent(activity as Context, MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(res))
        startActivity(intent)
    }

    override fun showToastMessage(internetError: Int) {
        Toast.makeText(activity!!, internetError, Toast.LENGTH_SHORT).show()
    }

    override fun showDialogMessage(res: Int) {
        showShortMessage(res)
    }
}

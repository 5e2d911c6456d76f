/*
 * Base activity that captures photos with the system camera and hands the saved file to the
 * subclass. dispatchTakePictureIntent prepares an output file, puts its URI in the capture intent
 * and starts the camera under a request code chosen per photo type. Once the result arrives, the
 * subclass calls loadPhotoByVersionSdk to get that file. Below Android N the location is kept in
 * imageToUploadUri and from N on in currentPhotoPath, so both calls must take the same branch.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_BACK_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_FRONT_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_LEFT_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_ODEMETER_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_PHOTO_REVIEW
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_RECEIPT_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_RIGHT_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_RINSE_AID_PHOTO
import valvatra.mirandakotlin.ui.bases.PhotoDownloadBaseFragment.Companion.REQUEST_VEHICLE_PHOTO
import valvatra.mirandakotlin.ui.logikom.startshift.photo.PhotoCarActivity
import valvatra.mirandakotlin.utils.saveBitmapToFile
import java.io.File
import java.io.IOException

abstract class PhotoDownloadBaseActivity : BaseActivity() {

    /**
     * Output URI of the pre-N capture; set by createImageFile and read by loadPhotoByVersionSdk.
     */
    protected var imageToUploadUri: Uri = Uri.EMPTY
    /**
     * Absolute path of the capture file from N on; loadPhotoByVersionSdk treats the empty value as
     * no capture and reports failure.
     */
    protected var currentPhotoPath: String = ""

    fun dispatchTakePictureIntent(carPhoto: PhotoType) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(packageManager)?.also {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        createImageFile(carPhoto)
                    } catch (_: IOException) {
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageToUploadUri)
                    startActivityForResultWithPhotoType(takePictureIntent, carPhoto)
                } else {
                    val photoFile: File = try {
                        createFileImageFile(carPhoto)
                    } catch (ex: IOException) {
                        throw ex
                    }
                    // From N on a file: URI cannot be handed to another app, so the file is shared
                    // as a content URI; the authority must match a FileProvider configured for
                    // this app, or getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "valvatra.mirandakotlin.fileprovider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResultWithPhotoType(takePictureIntent, carPhoto)
                }
            }
        }
    }

    /**
     * Uses a fixed name per photo type, so repeated captures of one type reuse one file. For
     * example, PHOTO_FRONT always writes Pictures/picFolder/PHOTO_FRONT.jpg in public external
     * storage. An existing file is kept rather than recreated.
     */
    private fun createImageFile(photo: PhotoType) {
        //Create a new folder if there is no folder
        val folder =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/picFolder/")
        folder.mkdirs()
        //Create image name using photo type and folder path to save image inside folder
        val imageFileName = "$folder/${photo.name}.jpg"
        val imageFile = File(imageFileName)
        try {
            imageFile.createNewFile()
        } catch (_: IOException) {
        }
        imageToUploadUri = Uri.fromFile(imageFile)
    }

    @Throws(IOException::class)
    private fun createFileImageFile(photo: PhotoType): File {
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws.
        val storageDir: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // createTempFile inserts a unique number between prefix and suffix, e.g.
        // JPEG_PHOTO_FRONT_1234567.jpg, so each capture gets a new file.
        return File.createTempFile(
            "JPEG_" + photo.name + "_",
            ".jpg",
            storageDir
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    private fun startActivityForResultWithPhotoType(intent: Intent, carPhoto: PhotoType) {
        // The request code tells onActivityResult which photo came back; for example, PHOTO_BACK
        // starts the camera with 333.
        val requestCode = when (carPhoto) {
            PhotoType.PHOTO_ODOMETER -> REQUEST_ODEMETER_PHOTO
            PhotoType.PHOTO_FRONT -> REQUEST_FRONT_PHOTO
            PhotoType.PHOTO_BACK -> REQUEST_BACK_PHOTO
            PhotoType.PHOTO_RIGHT -> REQUEST_RIGHT_PHOTO
            PhotoType.PHOTO_LEFT -> REQUEST_LEFT_PHOTO
            PhotoType.PHOTO_VEHICLE -> REQUEST_VEHICLE_PHOTO
            PhotoType.PHOTO_RECEIPT -> REQUEST_RECEIPT_PHOTO
            PhotoType.PHOTO_RINSE_AID -> REQUEST_RINSE_AID_PHOTO
            else -> 666
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * Shows the image view and makes a tap open PhotoCarActivity with the photo URI and type as
     * extras. The result comes back under REQUEST_PHOTO_REVIEW unless another code is given.
     */
    protected fun ImageView.setClickListenerWithType(
        uri: Uri,
        carPhoto: PhotoType,
        requestCode: Int = REQUEST_PHOTO_REVIEW
    ) {
        visibility = View.VISIBLE
        setOnClickListener {
            Intent(this@PhotoDownloadBaseActivity, PhotoCarActivity::class.java).apply {
                putExtra("EXTRA_CAR_PHOTO", uri)
                putExtra("EXTRA_CAR_PHOTO_TYPE", carPhoto)
            }.run {
                startActivityForResult(this, requestCode)
            }
        }
    }

    protected fun loadPhotoByVersionSdk(
        loadPhotoFailure: () -> Unit,
        loadPhotoRequest: (file: File) -> Unit
    ) {
        // The file passes through saveBitmapToFile before loadPhotoRequest receives the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageToUploadUri.path?.let { path ->
                loadPhotoRequest(File(path).saveBitmapToFile())
            } ?: (loadPhotoFailure())
        } else {
            if (currentPhotoPath.isNotEmpty()) {
                loadPhotoRequest(File(currentPhotoPath).saveBitmapToFile())
            } else {
                loadPhotoFailure()
            }
        }
    }
}

/*
 * Fragment form of the camera capture flow in PhotoDownloadBaseActivity. dispatchTakePictureIntent
 * creates an output file, passes its URI to the camera and starts it under a per-type request
 * code, and loadPhotoByVersionSdk later returns that file to the subclass. Below Android N the
 * location is kept in imageToUploadUri and from N on in currentPhotoPath, so both calls must
 * follow the same branch. The companion object holds the request codes, which the activity imports
 * too.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.utils.saveBitmapToFile
import java.io.File
import java.io.IOException

abstract class PhotoDownloadBaseFragment : BaseFragment() {

    protected var imageToUploadUri: Uri = Uri.EMPTY
    /**
     * Null until a capture file is created from N on; null makes loadPhotoByVersionSdk report
     * failure.
     */
    protected var currentPhotoPath: String? = null

    fun dispatchTakePictureIntent(carPhoto: PhotoType) {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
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
                    // File URIs cannot leave the app from N on, so a FileProvider content URI is
                    // passed instead; its authority must match the one configured for the app.
                    val photoURI: Uri = FileProvider.getUriForFile(
                            requireActivity(),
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
     * One fixed file per photo type in public Pictures/picFolder, e.g. PHOTO_LEFT.jpg, reused
     * across captures; createNewFile leaves an existing file in place.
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
        val storageDir: File = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // Temp file names get a unique number, e.g. JPEG_PHOTO_LEFT_98765.jpg, in the app's own
        // external Pictures directory.
        return File.createTempFile(
                "JPEG_" + photo.name + "_",
                ".jpg",
                storageDir
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    private fun startActivityForResultWithPhotoType(intent: Intent, carPhoto: PhotoType) {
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
        // Launched from the fragment, so the fragment's onActivityResult receives the result with
        // this request code.
        startActivityForResult(intent, requestCode)
    }

    protected fun loadPhotoByVersionSdk(
            loadPhotoFailure: () -> Unit,
            loadPhotoRequest: (file: File) -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageToUploadUri.path?.let { path ->
                loadPhotoRequest(File(path).saveBitmapToFile())
            } ?: (loadPhotoFailure())
        } else {
            // The saved file is passed through saveBitmapToFile first, and the callback receives
            // its result.
            currentPhotoPath?.let {
                loadPhotoRequest(File(it).saveBitmapToFile())
            } ?: (loadPhotoFailure())
        }
    }

    /**
     * Distinct request codes for each photo type plus one for the review screen;
     * PhotoDownloadBaseActivity imports these as well.
     */
    companion object {
        const val REQUEST_ODEMETER_PHOTO = 111
        const val REQUEST_FRONT_PHOTO = 222
        const val REQUEST_BACK_PHOTO = 333
        const val REQUEST_PHOTO_REVIEW = 666
        const val REQUEST_LEFT_PHOTO = 444
        const val REQUEST_RIGHT_PHOTO = 555
        const val REQUEST_RINSE_AID_PHOTO = 888
        const val REQUEST_VEHICLE_PHOTO = 934
        const val REQUEST_RECEIPT_PHOTO = 987
    }
}

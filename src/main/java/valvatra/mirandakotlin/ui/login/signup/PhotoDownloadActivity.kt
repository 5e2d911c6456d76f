/*
 * Shows a dialog-style screen for one sign-up photo type, where the user takes a picture with the
 * camera and hands it to the presenter for upload. onCreate reads the photo type from the intent
 * and fills in the title and hint. If the stored sign-up user already has an uploaded image of
 * that type, it shows that image and relabels the button. A capture first asks for permission,
 * then creates a target file and starts the camera; on RESULT_OK the file goes through
 * saveBitmapToFile to presenter.loadPhoto, and the presenter reports progress through the
 * PhotoDownloadView callbacks. Below API 24 the pending file is tracked as a Uri, otherwise as a
 * path, and whichever applies is kept across recreation under EXTRA_CAR_PHOTO_SAVE.
 */
package valvatra.mirandakotlin.ui.login.signup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.di.components.DaggerPhotoDownloadComponent
import valvatra.mirandakotlin.di.components.PhotoDownloadComponent
import valvatra.mirandakotlin.di.modules.PhotoDownloadModule
import valvatra.mirandakotlin.mapping.getHint
import valvatra.mirandakotlin.mapping.getTitleName
import valvatra.mirandakotlin.ui.bases.BaseDialogActivity
import valvatra.mirandakotlin.utils.getRegistrationImageUrl
import valvatra.mirandakotlin.utils.requestPhotoPermission
import valvatra.mirandakotlin.utils.saveBitmapToFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class PhotoDownloadActivity : BaseDialogActivity(), PhotoDownloadView {


    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var localStorage: LocalStorageImpl


    @Inject
    lateinit var presenter: PhotoDownloadPresenter


    override fun getLayoutId(): Int = R.layout.activity_photo_download

    /**
     * Built when the field is initialised, with this activity passed to the module; nothing is
     * injected until component.inject runs in onCreate.
     */
    val component: PhotoDownloadComponent = DaggerPhotoDownloadComponent.builder()
        .photoDownloadModule(PhotoDownloadModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * Only one of these two is used on a given device: the path from API 24, the Uri below it.
     */
    var currentPhotoPath: String? = null
    var currentPhotoUri: Uri? = null

    /**
     * Set in onCreate from the intent extras, so reading it earlier throws.
     */
    lateinit var type: SignUpPhotoType


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that localStorage and presenter are ready for the rest of
        // onCreate.
        component.inject(this)
        // Window features must be requested before content is added, so these calls come ahead of
        // super.onCreate.
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        with(intent.extras) {
            // If the extras or this extra are missing, the cast of null throws and the screen
            // cannot start.
            type = this?.getSerializable(EXTRA_CAR_TYPE_PHOTO) as SignUpPhotoType
            savedInstanceState?.let {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    currentPhotoUri = it.getParcelable(EXTRA_CAR_PHOTO_SAVE)
                } else {
                    // A missing saved path is stored as an empty string, not null.
                    currentPhotoPath = it.getString(EXTRA_CAR_PHOTO_SAVE) ?: ""
                }
            }
            findViewById<TextView>(R.id.photoTitle).text = getString(type.getTitleName())
            findViewById<TextView>(R.id.hintText).text = getString(type.getHint())
            // signUpUser must be non-null here, and the first image of this type is the one used.
            val photo = localStorage.signUpUser!!.images.find { it.type == type }
            // No image, or an image with any status other than UPLOADED, gives the take_photo
            // label. An UPLOADED image is shown and gives change_text.
            val resLabel = if (photo == null || photo.status != SignUpPhotoStatus.UPLOADED) {
                R.string.take_photo
            } else {
                findViewById<ImageView>(R.id.progressLayout).visibility = View.VISIBLE
                showPhoto(photo.storedId)
                R.string.change_text
            }
            findViewById<AppCompatButton>(R.id.addPhoto).text = getString(resLabel)


        }
        findViewById<AppCompatButton>(R.id.addPhoto).setOnClickListener {
            // The camera is only launched from the permission callback.
            requestPhotoPermission { dispatchTakePictureIntent() }
        }
        findViewById<AppCompatButton>(R.id.close).setOnClickListener {
            // Close, like back, goes through the presenter. The screen finishes in
            // onNewPhotoUpdate.
            presenter.checkNewPhoto(type)
        }
    }

     /**
      * Leaves orientation unspecified on API 26 exactly and locks portrait on every other level.
      */
     fun setOrientation(context: Activity) {
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
             context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
         } else {
             context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
         }
     }

    /**
     * Turns the stored id into a URL and centre-crops it into progressLayout, which doubles as the
     * preview.
     */
    private fun showPhoto(storedId: String) {
        Glide.with(this)
            .load(storedId.getRegistrationImageUrl())
            .apply(RequestOptions().centerCrop())
            .into(findViewById<ImageView>(R.id.progressLayout))

    }

     /**
      * If no app can handle image capture, resolveActivity gives null and nothing happens.
      */
     internal fun dispatchTakePictureIntent() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(packageManager)?.also {
                // Below API 24 a file Uri is passed directly. If createImageFile throws, the
                // camera is still launched with whatever currentPhotoUri already holds.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        createImageFile()
                    } catch (ex: Exception) {

                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri)
                    startActivityForResult(takePictureIntent, REQUEST_SIGN_IN_PHOTO)
                } else {

                    // From API 24 a file Uri cannot be shared with another app, so a content Uri
                    // from FileProvider is used. The authority string must match the provider
                    // declared for the app. If the file cannot be created, the screen finishes.
                    val photoFile: File? = try {
                        createFileImageFile()
                    } catch (ex: Exception) {
                        finish()
                        null
                    }

                    photoFile?.also {
                        val photoURI: Uri = FileProvider.getUriForFile(
                            this,
                            "valvatra.mirandakotlin.fileprovider",
                            it
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(takePictureIntent, REQUEST_SIGN_IN_PHOTO)
                    }
                }

            }
        }
    }

    /**
     * Creates Pictures/picFolder/ in public storage and a file named by the current second plus
     * .jpg. Two captures in the same second get the same name.
     */
    private fun createImageFile() {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/picFolder/"
        val newDir = File(dirPath)
        newDir.mkdirs()
        val filename = dirPath + timeStamp + ".jpg"
        val newFile = File(filename)
        try {
            newFile.createNewFile()
        } catch (e: IOException) {

        }
        currentPhotoUri = Uri.fromFile(newFile)
    }

    /**
     * createTempFile inserts generated characters between prefix and suffix, so the names stay
     * distinct. If getExternalFilesDir gives null, the !! throws, and the caller catches it and
     * finishes.
     */
    private fun createFileImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile writes into this app-specific external Pictures directory, which is null
        // when that storage is unavailable; the !! then throws.
        val storageDir: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or any other request code is ignored, and the previous file stays
        // pending.
        if (resultCode == Activity.RESULT_OK  && requestCode == REQUEST_SIGN_IN_PHOTO){
            addPhoto()
        }
    }

    /**
     * Reads back the file the camera wrote into, using the field that matches the API level.
     */
    private fun addPhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            currentPhotoUri?.let {
                val file = File(it.path!!)
                presenter.loadPhoto(type, file.saveBitmapToFile())
            }
        } else {
            currentPhotoPath?.let {
                val file = File(it)
                presenter.loadPhoto(type, file.saveBitmapToFile())
            }
        }

    }

    /**
     * The camera app may run while this activity is destroyed, so the target location is saved to
     * be available in onActivityResult. EXTRA_CAR_PHOTO_SAVE holds a Uri on older levels and a
     * String on newer ones.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            outState.putParcelable(EXTRA_CAR_PHOTO_SAVE, currentPhotoUri)
        } else {
            currentPhotoPath?.let {
                outState.putString(EXTRA_CAR_PHOTO_SAVE, it)
            }
        }
    }


    /**
     * Repeats the restore done in onCreate from the same bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            currentPhotoUri = savedInstanceState.getParcelable(EXTRA_CAR_PHOTO_SAVE)
        } else {
            currentPhotoPath = savedInstanceState.getString(EXTRA_CAR_PHOTO_SAVE) ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
    }

    @SuppressLint("SetTextI18n")
    override fun onLoading(percent: String){
        // The presenter supplies the percentage text already formatted.
        findViewById<TextView>(R.id.percentProgressText).text = percent
    }

    override fun onStartLoading() {
        findViewById<ImageView>(R.id.progressLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.percentProgressText).visibility = View.VISIBLE
    }


    /**
     * After an upload, the buttons switch to change_text and save, the progress text hides, and
     * the uploaded image is shown.
     */
    override fun onLoaded(imageId: String){
        findViewById<AppCompatButton>(R.id.addPhoto).text = getString(R.string.change_text)
        findViewById<AppCompatButton>(R.id.close).text = getString(R.string.save)
        findViewById<ImageView>(R.id.progressLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.percentProgressText).visibility = View.GONE
        showPhoto(imageId)
    }

    /**
     * Hides both the preview and the percentage, whatever was shown before.
     */
    override fun onErrorLoadPhoto(){
        findViewById<ImageView>(R.id.progressLayout).visibility = View.GONE
        findViewById<TextView>(R.id.percentProgressText).visibility = View.GONE
    }
    /**
     * Starts the same permission-then-camera flow as the add button.
     */
    override fun onTokenLoaded() {
        requestPhotoPermission { dispatchTakePictureIntent() }
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the screen directly; the presenter decides.
        presenter.checkNewPhoto(type)
    }

    override fun onNewPhotoUpdate() {
        val returnIntent = Intent()
        // Returns the photo type to the caller, then closes.
        returnIntent.putExtra(EXTRA_CAR_PHOTO_ITEM, type)
        setResult(REQUEST_PHOTO_DOWNLOAD, returnIntent)
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's disposables when the screen is destroyed.
        presenter.disposables.clear()
    }

    /**
     * REQUEST_SIGN_IN_PHOTO tags the camera request, and EXTRA_CAR_TYPE_PHOTO is the key the
     * caller uses for the type.
     */
    companion object {
        const val REQUEST_SIGN_IN_PHOTO = 1112
        const val REQUEST_PHOTO_DOWNLOAD = 11122
        const val EXTRA_CAR_TYPE_PHOTO = "EXTRA_TYPE_PHOTO_SIGN_IN"
        const val EXTRA_CAR_PHOTO_ITEM = "EXTRA_CAR_PHOTO"
        const val EXTRA_CAR_PHOTO_SAVE = "EXTRA_CAR_PHOTO_SAVE"
    }
}

/*
 * Shows one car photo in a zoomable view, taking the image Uri and its PhotoType from the
 * launching intent's extras. The back button just closes the screen. The reload button closes it
 * with result code RELOAD_CAR_PHOTO and returns the same PhotoType, so the caller knows which
 * photo to take again.
 */
package valvatra.mirandakotlin.ui.logikom.startshift.photo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.github.chrisbanes.photoview.PhotoView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.utils.loadImageFitCenter

class PhotoCarActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_RELOAD_CAR_PHOTO_TYPE = "EXTRA_RELOAD_CAR_PHOTO_TYPE"
        const val RELOAD_CAR_PHOTO = 999
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_car)
        this.setFinishOnTouchOutside(false)

        val photoUrl: Uri? = intent.extras?.getParcelable("EXTRA_CAR_PHOTO")
        // The launching intent must carry EXTRA_CAR_PHOTO_TYPE as a PhotoType, because the
        // non-null cast accepts nothing else.
        val photoType: PhotoType = intent.extras?.getSerializable("EXTRA_CAR_PHOTO_TYPE") as PhotoType
        findViewById<PhotoView>(R.id.photo).loadImageFitCenter(photoUrl)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.reload).setOnClickListener {
            val intent: Intent = Intent()
            intent.putExtra(EXTRA_RELOAD_CAR_PHOTO_TYPE, photoType)
            // Returning 999 rather than RESULT_OK lets the caller tell a reload request apart from
            // a back press. A back press leaves the default RESULT_CANCELED and no data.
            this.setResult(RELOAD_CAR_PHOTO, intent)
            finish()
        }
    }
}

/*
 * Collects top-level helpers for the app's Android layer: system-property lookup, building Sentry
 * events, colour and dimension conversion, Glide image loading, and bitmap work such as shrinking
 * and rotating a photo file in place, rendering drawables and labels, and drawing QR codes. There
 * are also JSON-based translation lookup, conversion of waypoints to map points, and small view
 * setters. The functions share no state. The overloads without a Context read display metrics
 * through MirandaApplication.instance, so they work only once that instance is available.
 */
package valvatra.mirandakotlin.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.neovisionaries.ws.client.WebSocketException

import io.sentry.SentryLevel

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlin.math.roundToInt

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.models.parking.ParkingViewItem

import org.osmdroid.util.GeoPoint

import retrofit2.HttpException

/**
 * Reads a platform property by reflection on the hidden SystemProperties class. Any failure,
 * including a missing class or method or a failed cast of the result, returns null instead of
 * throwing.
 */
@SuppressLint("PrivateApi")
fun getSystemProperty(key: String): String? {
    return try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String
    } catch (e: Exception) {
        null
    }
}

/**
 * Builds a WARNING-level event whose message is the message and request joined by a space. All
 * four identifiers are stored as extras, and the result of build() is returned.
 */
fun captureEventSentry(
    trip: String = "",
    request: String = "",
    cabId: String,
    callSign: String,
    message: String
) = SentryEventBuilder()
    .withMessage(message + " " + request)
    .withLevel(SentryLevel.WARNING)
    .withExtra("trip", trip)
    .withExtra("request", request)
    .withExtra("cabId", cabId)
    .withExtra("callSign", callSign)
    .build()

/**
 * Unlike captureEventSentry, this logs at ERROR level, keeps the message alone, attaches the
 * receiver exception and sends callSign as a tag rather than an extra.
 */
fun Throwable.captureErrorSentry(
    trip: String = "",
    request: String = "",
    cabId: String,
    callSign: String,
    message: String
) = SentryEventBuilder()
    .withMessage(message)
    .withLevel(SentryLevel.ERROR)
    .withExtra("trip", trip)
    .withExtra("request", request)
    .withExtra("cabId", cabId)
    .withTag("callSign", callSign)
    .withException(this)
    .build()


/**
 * The request text appears twice: once appended to the message after a space, and once stored
 * under the "typePhoto" extra. The session takes the place of a trip id.
 */
fun Throwable.captureErrorSentryAmelia(
    session: String = "",
    request: String = "",
    cabId: String,
    callSign: String,
    message: String
) = SentryEventBuilder()
    .withMessage(
        StringBuilder().run {
            append(message)
            append(" ")
            append(request)
            toString()
        }
    )
    .withLevel(SentryLevel.ERROR)
    .withExtra("session", session)
    .withExtra("typePhoto", request)
    .withExtra("cabId", cabId)
    .withExtra("callSign", callSign)
    .withException(this)
    .build()

/**
 * Records the device API level, the manufacturer, the caller's class and method, and the
 * exception's toString. HTTP errors also add the raw response text, or "empty" when there is no
 * response, and WebSocket errors add the error's enum name.
 */
fun Throwable.captureError(cls: Class<*>, method: String) =
    SentryEventBuilder()
        .withMessage("Error captured")
        .withLevel(SentryLevel.ERROR)
        .withExtra("api", Build.VERSION.SDK_INT)
        .withExtra("manufacturer", Build.MANUFACTURER)
        .withExtra("class", cls.simpleName)
        .withExtra("method", method)
        .withExtra("exception", toString())
        .let { builder ->
            when (this) {
                is HttpException -> builder.withExtra("response", response()?.raw()?.toString() ?: "empty")
                is WebSocketException -> builder.withExtra("web_socket_error", error.name)
                else -> builder
            }
        }
        .build()

fun Context.color(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

/**
 * Shrinks and re-orients the image file in place and always returns the same File. Any exception
 * is swallowed, which leaves the file as it was at that point.
 */
@Suppress("NestedBlockDepth")
fun File.saveBitmapToFile(): File {
    try {
        // BitmapFactory options to downsize the image
        var o = BitmapFactory.Options()
        // This pass decodes only the bounds, so outWidth and outHeight are filled in without
        // allocating pixels.
        o.inJustDecodeBounds = true
        o.inSampleSize = 6
        // factor of downsizing the image

        var inputStream = FileInputStream(this)
        BitmapFactory.decodeStream(inputStream, null, o)
        inputStream.close()

        // The new size we want to scale to
        val REQUIRED_SIZE = 75

        // Find the correct scale value. It should be the power of 2.
        var scale = 1
        // Doubles the scale while both halved sides stay at least 75 px, using integer division.
        // For example, a 4000x3000 image goes through 2, 4, 8, 16 and stops at 32 (4000/32/2 =
        // 62), giving a decode of about 125x93.
        while (
            o.outWidth / scale / 2 >= REQUIRED_SIZE &&
            o.outHeight / scale / 2 >= REQUIRED_SIZE
        ) {
            scale *= 2
        }

        val o2 = BitmapFactory.Options().apply {
            inSampleSize = scale
        }
        inputStream = FileInputStream(this)

        val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
        inputStream.close()

        // EXIF rotations of 90, 180 and 270 are applied to the decoded bitmap. Every other tag,
        // including flips and undefined, keeps the bitmap unrotated.
        val matrix = when (
            ExifInterface(this.path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        ) {
            ExifInterface.ORIENTATION_ROTATE_270 -> selectedBitmap?.let { TransformationUtils.rotateImage(it, 270) }
            ExifInterface.ORIENTATION_ROTATE_180 -> selectedBitmap?.let { TransformationUtils.rotateImage(it, 180) }
            ExifInterface.ORIENTATION_ROTATE_90 -> selectedBitmap?.let { TransformationUtils.rotateImage(it, 90) }
            else -> selectedBitmap
        }
        // here i override the original image file
        this.createNewFile()
        // If the decode produced no bitmap, the function returns before opening the stream, so the
        // original file is not overwritten.
        val bitmap = matrix ?: return this
        val outputStream = FileOutputStream(this)
        // Writes the downscaled bitmap over the source file as JPEG at quality 100.
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            /*quality*/ 100,
            outputStream
        )
    } catch (ignored: Exception) {
    }

    return this
}

/**
 * Uses filtered matrix rotation. For 90 or 270 degrees the width and height of the result swap.
 */
fun Bitmap.rotateImage(angle: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle)
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
}

fun View.color(color: Int): Int {
    return ContextCompat.getColor(context, color)
}

/**
 * Takes a colour resource id, not a colour value, and resolves it through View.color.
 */
fun TextView.textColor(color: Int) {
    this.setTextColor(this.color(color))
}

/**
 * centerCrop fills the view and crops whatever overflows. fitCenter, used below, shows the whole
 * image instead.
 */
fun ImageView.loadImage(url: Any?) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions().centerCrop())
        .into(this)
}

fun ImageView.loadImageFitCenter(url: Any?) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions().fitCenter())
        .into(this)
}

/**
 * Passing this as the parent supplies its layout params. By default the inflated view is returned
 * without being attached.
 */
fun ViewGroup.inflate(resource: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(resource, this, attachToRoot)
}

fun Context.res(): Resources = resources

/**
 * Converts dp to px with the display density and truncates. For example, 16 at density 2.0 gives
 * 32.
 */
fun Int.toPx(
    context: Context,
) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()

fun Int.toPx() = this.toPx(MirandaApplication.instance)

/**
 * Keeps the fractional result; nothing is rounded or truncated.
 */
fun Float.toPx(context: Context) = (this * context.resources.displayMetrics.density)

/**
 * Uses the physical vertical dpi instead of the logical density, and rounds. For example, with
 * ydpi 320, 10 dp becomes 20 px.
 */
fun Float.dpToPx(context: Context) = (this * (context.resources.displayMetrics.ydpi / 160))
    .roundToInt().toFloat()

fun Int.dpToPx(context: Context) = (this * (context.resources.displayMetrics.ydpi / 160))
    .roundToInt()

/**
 * This is the inverse of dpToPx with the same ydpi/160 factor, rounded. With ydpi 480, 90 px
 * becomes 30.
 */
fun Float.toDp(context: Context) = (this / (context.resources.displayMetrics.ydpi / 160))
    .roundToInt().toFloat()

fun Int.toDp(context: Context) = (this / (context.resources.displayMetrics.ydpi / 160))
    .roundToInt()

fun Int.toDp() = (this / (MirandaApplication.instance.res().displayMetrics.ydpi / 160))
    .roundToInt()

fun Int.toSp() = this.toFloat().toSp()

/**
 * Converts sp to px, so the user's font scale is included, and truncates. For example, 14 sp at an
 * effective scale of 3 gives 42.
 */
fun Float.toSp(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        MirandaApplication.instance.res().displayMetrics
    ).toInt()
}

fun WaypointEntity.toLatLng() = LatLng(lat, lng)

fun WaypointEntity.toGeoPoint() = GeoPoint(lat, lng)

/**
 * The drawable must exist (!! throws otherwise) and must report positive intrinsic dimensions,
 * because createBitmap rejects sizes of zero or less.
 */
fun Context.getBitmap(res: Int): Bitmap {
    var drawable = ContextCompat.getDrawable(this, res)!!
    // Older platforms need a wrapped, mutable copy of the drawable
    if (Build.VERSION.SDK_INT < 21) {
        drawable = DrawableCompat.wrap(drawable).mutate()
    }

    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}

/**
 * Renders the drawable, then draws bold green text whose baseline sits at half height. The text
 * size is 16 dp plus 0.5.
 */
fun writeOnDrawable(context: Context, drawableId: Int, text: String): BitmapDrawable {
    val drawable = ContextCompat.getDrawable(context, drawableId)

    val bitmap = Bitmap.createBitmap(
        drawable!!.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val paint = Paint()
    val scale = context.resources.displayMetrics.density

    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    paint.style = Paint.Style.FILL
    paint.color = ContextCompat.getColor(context, R.color.green_3FB3433)
    val textSize = 16 * scale + 0.5f
    paint.textSize = textSize
    val canvas = Canvas(bitmap)

    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    // modify canvas
    if (text.length > 1) {
        canvas.drawText(
            text, (bitmap.width / 4.5).toFloat(),
            (bitmap.height / 2).toFloat(), paint
        )
    } else {
        canvas.drawText(
            text, (bitmap.width / 3.2).toFloat(),
            (bitmap.height / 2).toFloat(), paint
        )
    }
    return BitmapDrawable(context.res(), bitmap)
}

/**
 * Parses mapTranslate as a JSON object of string pairs on every call. It returns the value stored
 * under the receiver, or the receiver itself when there is no such key.
 */
fun String.getTranslate(mapTranslate: String): String {
    val type = object : TypeToken<HashMap<String, String>>() {}.type
    return Gson().fromJson<HashMap<String, String>>(mapTranslate, type)
        .let<HashMap<String, String>, String> {
            if (it.containsKey(this)) {
                it.getValue(this)
            } else {
                this
            }
        }
}

/**
 * Encodes the receiver as a 512x512 QR matrix. On a WriterException it returns a blank bitmap of
 * the same size.
 */
@Suppress("TooGenericExceptionCaught")
fun String.generateQrCode(): Bitmap {
    val width: Int = 512
    val height: Int = 512
    val conf = Bitmap.Config.ARGB_8888 // see other conf types
    try {
        val writer = QRCodeWriter()
        val bitMatrix = writer.encode(this, BarcodeFormat.QR_CODE, width, height)
        val bmp = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
        // x walks the rows and y walks the columns, so setPixel(y, x) is column-first. Only dark
        // modules are painted, and every other pixel keeps the bitmap's initial contents.
        for (x in 0 until bitMatrix.height) {
            for (y in 0 until bitMatrix.width) {
                when {
                    bitMatrix[y, x] -> bmp.setPixel(y, x, Color.BLACK)
                }
            }
        }
        return bmp
    } catch (e: WriterException) {
    }
    val bmp = Bitmap.createBitmap(width, height, conf)
    return bmp
}

/**
 * Returns the first item with isChecked set, or null when there is none or the list is empty.
 */
fun List<ParkingViewItem>.validate(): ParkingViewItem? {
    forEach {
        when (it.isChecked) {
            true -> return it
            else -> {}
        }
    }
    return null
}

/**
 * Sets only the left compound drawable. The other three sides get 0, which means none.
 */
fun TextView.setStartDrawable(iconFilter: Int) {
    setCompoundDrawablesWithIntrinsicBounds(iconFilter, 0, 0, 0)
}

/**
 * Appends the receiver as the uId query value.
 */
fun String.getRegistrationImageUrl() =
    "https://cloud.example/media/api/images?uId=" + this

fun LinearLayout.setBgDrawable(drawableRes: Int) {
    background = ContextCompat.getDrawable(context, drawableRes)
}

fun ImageView.setIconByAttr(attrRes: Int) {
    // The result of getAttributeDrawable is used as a drawable resource id for ContextCompat.
    val attr = context.getAttributeDrawable(attrRes)
    setImageDrawable(
        ContextCompat.getDrawable(context,attr)
    )
}

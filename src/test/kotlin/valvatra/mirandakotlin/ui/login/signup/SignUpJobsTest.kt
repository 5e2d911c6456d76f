package valvatra.mirandakotlin.ui.login.signup

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.ui.login.LoginScreen
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity.RegistrationState
import valvatra.mirandakotlin.ui.login.signup.search.SearchDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SignUpJobsTest {

    private lateinit var screen: LoginScreen
    private lateinit var activity: SignUpActivity
    private val storage = LocalStorageImpl()

    @Before
    fun setUp() {
        screen = LoginScreen()
        activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("not met in time; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", server got: " +
                StandInServer.log().map { it["method"]?.asString + " " + it["path"]?.asString }, condition())
    }

    private fun registration(suffix: String = "") = StandInServer.log().filter {
        it["channel"].asString == "http" && it["path"].asString.startsWith("/driver-registration/api/driver/") &&
                it["path"].asString.endsWith(suffix)
    }

    private fun body(entry: JsonObject) = JsonParser.parseString(entry["body"].asString).asJsonObject

    /** Opens a picker, waits for its list from the server and picks the row at [index]. */
    private fun pick(opener: Int, index: Int = 0) {
        activity.findViewById<View>(opener).performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SearchDialog>().last()
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.searchRecyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > index }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        (row.findViewById<View>(R.id.container) ?: row).performClick()
        idle()
        dialog.dialog!!.findViewById<Button>(R.id.save).performClick()
        idle()
    }

    /** Presses "next" and waits until the server has answered and the page of [step] shows. */
    private fun next(step: SignUpActivity.RegistrationState) {
        activity.findViewById<Button>(R.id.nextBtn).performClick()
        waitFor { activity.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild == step.ordinal &&
                activity.findViewById<View>(R.id.nextBtn).visibility == View.VISIBLE }
    }

    @Test
    fun theSmsCodeAndDriverDataStepsLeadToThePhotos() {
        pick(R.id.citiesContainer)
        activity.findViewById<EditText>(R.id.phoneNumber).setText("+380501234567")
        activity.findViewById<android.widget.CheckBox>(R.id.policyPrivacy).isChecked = true
        next(RegistrationState.PHONE_CODE)
        assertEquals("+380501234567", body(registration("/tokens/request").single())["phone_number"].asString)

        activity.findViewById<EditText>(R.id.smsCode).setText("1234")
        next(RegistrationState.NAME_SURNAME)
        assertEquals("1234", body(registration("/tokens/issue").single())["sms_code"].asString)
        assertEquals("fcm-test-token", body(registration("/requests").single())["firebase_token"].asString)

        activity.findViewById<EditText>(R.id.surname).setText("Koval")
        activity.findViewById<EditText>(R.id.name).setText("Andrii")
        activity.findViewById<EditText>(R.id.patronymic).setText("Petrovych")
        next(RegistrationState.GENDER_BIRTHDAY)

        pick(R.id.genderContainer)
        activity.findViewById<View>(R.id.birthdayContainer).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(1990, 2, 5)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(activity.getString(R.string.male), activity.findViewById<TextView>(R.id.genderText).text.toString())
        assertTrue(activity.findViewById<EditText>(R.id.birthday).text.contains("1990"))
        next(RegistrationState.MODEL_NUMBER_COLOR)

        pick(R.id.brandContainer)
        pick(R.id.modelContainer)
        pick(R.id.colorContainer)
        activity.findViewById<EditText>(R.id.vehicleNumber).setText("AA1234BB")
        next(RegistrationState.COUNTRY_YEAR)

        pick(R.id.countryContainer)
        pick(R.id.carYearText)
        activity.findViewById<EditText>(R.id.passengersNumber).setText("4")
        next(RegistrationState.PHOTOS_DRIVER_LICENSE)

        val updates = registration().filter { it["method"].asString == "PUT" }.map(::body)
        assertEquals("Koval", updates[0]["driver_last_name"].asString)
        assertEquals("1990-03-05", updates[1]["driver_birth_date"].asString)
        assertEquals("AA1234BB", updates[2]["vehicle_number"].asString)
        assertEquals(4, updates[3]["vehicle_max_pass"].asInt)

        // The first photo step lists the driver's photo and both licence sides; a photo opens the camera dialog.
        assertFalse(activity.isFinishing)
        val photos = activity.findViewById<RecyclerView>(R.id.photosRecyclerView)
        assertEquals(3, photos.adapter!!.itemCount)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.photoImage).performClick()
        val photo = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PhotoDownloadActivity::class.java.name, photo.intent.component?.className)
        assertEquals(SignUpPhotoType.DRIVER, photo.intent.getSerializableExtra("EXTRA_TYPE_PHOTO_SIGN_IN"))
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedForTheRequest() {
        storage.signUpUser = storage.signUpUser!!.copy(requestId = "request-1")
        shadowOf(screen.app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(screen.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.example"; name = "camera.example.Capture" } })
        val dialog = Robolectric.buildActivity(PhotoDownloadActivity::class.java, Intent(screen.app, PhotoDownloadActivity::class.java)
                .putExtra("EXTRA_TYPE_PHOTO_SIGN_IN", SignUpPhotoType.DRIVER)).setup().get()

        dialog.findViewById<Button>(R.id.addPhoto).performClick()
        idle()
        val camera = shadowOf(dialog).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera app writes its picture to the file it was given.
        FileOutputStream(dialog.currentPhotoPath!!).use {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitFor { storage.signUpUser!!.images.single { it.type == SignUpPhotoType.DRIVER }.status == SignUpPhotoStatus.UPLOADED }

        val token = registration("/images").single()
        assertEquals("request-1", token["params"].asJsonObject["request_id"].asJsonArray[0].asString)
        assertEquals("driver", token["params"].asJsonObject["type"].asJsonArray[0].asString)
        assertEquals(1, StandInServer.log().count { it["channel"].asString == "http" && it["path"].asString.startsWith("/media/api/images/") })
        dialog.findViewById<Button>(R.id.close).performClick()
        assertEquals(SignUpPhotoType.DRIVER, shadowOf(dialog).resultIntent.getSerializableExtra("EXTRA_CAR_PHOTO"))
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun sendingTheLastPhotosOpensTheFinishScreen() {
        // A request whose data and photos are all in; the screen comes back on its last photo step.
        val create = URL("https://eu1.cloud.example/driver-registration/api/driver/requests").openConnection() as HttpsURLConnection
        create.requestMethod = "POST"
        create.doOutput = true
        create.setRequestProperty("Content-Type", "application/json")
        create.outputStream.use { it.write("{\"phone_number\":\"+380501234567\"}".toByteArray()) }
        val id = JsonParser.parseString(create.inputStream.reader().readText()).asJsonObject["id"].asString
        storage.signUpUser = storage.signUpUser!!.copy(requestId = id, signUpPhoneNumber = "+380501234567",
                driverFirstName = "Andrii", driverLastName = "Koval", driverMiddleName = "Petrovych", driverBirthDate = "1990-03-05",
                vehicleBrandId = 1, vehicleModelId = 11, vehicleColorId = 1, vehicleNumber = "AA1234BB", vehicleCountryId = 1,
                vehicleMaxPass = 4, vehicleYear = "2015",
                images = storage.signUpUser!!.images.map { it.copy(status = SignUpPhotoStatus.UPLOADED, tokenId = "t-" + it.type.type) })
        activity.finish()
        activity = Robolectric.buildActivity(SignUpActivity::class.java)
                .setup(Bundle().apply { putSerializable(SignUpActivity.EXTRA_STATE, RegistrationState.PHOTOS_INTERIOR) }).get()
        idle()

        activity.findViewById<Button>(R.id.nextBtn).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == FinishSignUpActivity::class.java.name }
        assertEquals("PUT", registration("/requests/$id/send").single()["method"].asString)
        val finish = Robolectric.buildActivity(FinishSignUpActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(finish.getString(R.string.finish_sign_up_title), finish.findViewById<TextView>(R.id.warningText).text.toString())
        assertFalse(finish.isFinishing)
    }
}

package valvatra.mirandakotlin.ui.login.signup

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.JsonParser
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.ui.login.LoginScreen
import valvatra.mirandakotlin.ui.login.fields.LoginFragment

@RunWith(RobolectricTestRunner::class)
class WebSignUpTest {

    private lateinit var screen: LoginScreen

    @Before
    fun setUp() {
        screen = LoginScreen()
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun theSignUpLinkOnLoginOpensTheRegistrationPage() {
        screen.start()
        screen.waitFor { screen.fragment() is LoginFragment }
        val link = screen.fragment()!!.requireView().findViewById<TextView>(R.id.registration)
        // The server's app settings switch the link on.
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        screen.waitFor { WebSignUpActivity::class.java.name in screen.startedNames() }

        val page = Robolectric.buildActivity(WebSignUpActivity::class.java, screen.started.last()).setup().get()
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.contains("phone-registration"))
    }

    @Test
    fun aRejectedSignUpPushOpensTheRegistrationPage() {
        screen.start()
        screen.waitFor { screen.fragment() is LoginFragment }
        screen.controller.newIntent(Intent(screen.app, LoginActivity::class.java)
                .putExtra("extra_place_call", SignUpActivity.PlaceCallMethod.FROM_PUSH)
                .putExtra("SIGN_UP", SignUpMessage("Sign-up", "Photo unreadable", RegistrationStatus.REJECTED, "req-1", "+380501234567")))
        screen.waitFor { WebSignUpActivity::class.java.name in screen.startedNames() }
    }

    @Test
    fun aSignUpPushMakesTheSplashShowTheRequestsCurrentStatus() {
        // The driver sent a request earlier; the push only says that something changed.
        val id = JsonParser.parseString(registration("POST", "", "{\"phone_number\":\"+380501234567\"}")).asJsonObject["id"].asString
        registration("PUT", "/$id/send", "{}")
        val storage = LocalStorageImpl()
        storage.signUpUser = storage.signUpUser!!.copy(requestId = id)

        screen.start(Intent(screen.app, LoginActivity::class.java)
                .putExtra("extra_place_call", SignUpActivity.PlaceCallMethod.FROM_PUSH)
                .putExtra("SIGN_UP", SignUpMessage("Sign-up", "", RegistrationStatus.PROCESSING, id, "+380501234567")))
        screen.waitFor { WebSignUpActivity::class.java.name in screen.startedNames() }
        assertEquals(1, screen.calls("/requests/$id/status").size)
        val shown = screen.started.last().getSerializableExtra("SIGN_UP") as SignUpMessage
        assertEquals(RegistrationStatus.PROCESSING, shown.event)
        assertEquals(RegistrationStatus.PROCESSING, storage.signUpUser!!.status)
    }

    private fun registration(method: String, path: String, body: String): String {
        val call = URL("https://eu1.cloud.example/driver-registration/api/driver/requests$path").openConnection() as HttpsURLConnection
        call.requestMethod = method
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write(body.toByteArray()) }
        return call.inputStream.reader().readText()
    }
}

package valvatra.mirandakotlin.ui.login.signup

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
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
}

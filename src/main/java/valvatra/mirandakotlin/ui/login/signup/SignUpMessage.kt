/*
 * Serializable sign-up message with a title, body, registration status and phone; requestId is
 * optional and has a default.
 */
package valvatra.mirandakotlin.ui.login.signup

import java.io.Serializable
import valvatra.mirandakotlin.core.RegistrationStatus

data class SignUpMessage(val title: String,
                         val body: String,
                         val event: RegistrationStatus,
                         val requestId: String = "",
                         val phone: String) : Serializable

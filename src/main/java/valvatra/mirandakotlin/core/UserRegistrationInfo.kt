/*
 * Holds a phone and token pair, and isCurrent is the only field that can change.
 */
package valvatra.mirandakotlin.core

data class UserRegistrationInfo(
        val phone: String,
        val token: String,
        var isCurrent: Boolean
)

/*
 * Wraps one access token string in a data class that compares by value.
 */
package valvatra.mirandakotlin.core

data class TokenSignUp(
        val accessToken: String
)

/*
 * Pairs a redirect URL with an id; neither has a default, so both must be given.
 */
package valvatra.mirandakotlin.core

data class AddingNewCardEntity(
        val redirectUrl: String,
        val id: String
)

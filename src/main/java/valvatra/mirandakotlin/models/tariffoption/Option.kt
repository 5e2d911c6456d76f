/*
 * Immutable tariff option with an image value, a name and a price.
 */
package valvatra.mirandakotlin.models.tariffoption

data class Option(
    val image: Int,
    val name: String,
    val price: Double
)

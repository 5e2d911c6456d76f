/*
 * Stores ua, ru and en strings, and unlike TranslateNameResponse it has no Gson annotations.
 */
package valvatra.mirandakotlin.core.entities.stock

data class TranslateName(
    val ua: String,
    val ru: String,
    val en: String
)

/*
 * Carries a single flag saying whether adding is enabled.
 */
package valvatra.mirandakotlin.core

data class AddingCardEntity(
        val isAddingEnabled: Boolean
)

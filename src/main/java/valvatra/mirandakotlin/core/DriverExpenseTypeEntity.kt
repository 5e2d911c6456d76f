/*
 * Pairs an expense type's id and display name with a photo-required flag.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverExpenseTypeEntity(
    val id: String,
    val displayName: String,
    val requireItemPhoto: Boolean
) : Serializable

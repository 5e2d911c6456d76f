/*
 * Serializable wrapper for a list of driver expense types.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class GetDriverExpenseTypesResponseEntity(val list: List<DriverExpenseTypeEntity>):Serializable

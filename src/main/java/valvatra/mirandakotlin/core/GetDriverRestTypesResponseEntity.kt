/*
 * Serializable wrapper for a list of driver rest types.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class GetDriverRestTypesResponseEntity(val list:List<DriverRestTypeEntity>):Serializable

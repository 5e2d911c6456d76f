/*
 * Identifies a driver request by an id, which has a default when omitted.
 */
package valvatra.mirandakotlin.core

data class DriverRequestEntity(val id: String = "")

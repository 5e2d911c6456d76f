/*
 * Lists the kinds of driver pause as plain constants carrying no data.
 */
package valvatra.mirandakotlin.core

enum class DriverPauseTypeEntity {
    BASE, EMPTY, PARKING
}

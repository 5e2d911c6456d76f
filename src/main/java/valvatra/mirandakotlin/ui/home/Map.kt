/*
 * Names two map choices, GOOGLE and OSM, as enum constants.
 */
package valvatra.mirandakotlin.ui.home

enum class Map {
    GOOGLE,
    OSM
}

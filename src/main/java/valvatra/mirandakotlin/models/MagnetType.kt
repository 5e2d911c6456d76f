/*
 * Lists the two magnet kinds, SIMPLE_MAGNET and MAGNET.
 */
package valvatra.mirandakotlin.models

enum class MagnetType {
    SIMPLE_MAGNET,
    MAGNET
}

/*
 * Three corner choices, with DEFAULT apart from the two left corners.
 */
package valvatra.mirandakotlin.core

enum class CornerRound {
    BOTTOM_LEFT,
    TOP_LEFT,
    DEFAULT;
}

/*
 * Lists the four swipe directions and whether each one is horizontal.
 */
package valvatra.mirandakotlin.ui.custom.swipedwrapper

enum class SwipeType(val isHorizontal: Boolean) {
    LEFT_TO_RIGHT(true),
    RIGHT_TO_LEFT(true),
    TOP_TO_BOTTOM(false),
    BOTTOM_TO_TOP(false)
}

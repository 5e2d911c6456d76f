/*
 * Lists the screens that screen events, such as a close request, refer to by name.
 */
package valvatra.mirandakotlin.ui.logikom

enum class Screens {
    SPLASH,
    LOGIN_SCREEN,
    START_WORK,
    DASHBOARD,
    REQUEST_WASHING,
    START_WASHING,
    FINISH_WASHING,
    FINISH_REFILL,

    REQUEST_REST,
    START_REST,
    EXPENSE,
    FINISH_WORK,
    MESSAGE_DIALOG
}

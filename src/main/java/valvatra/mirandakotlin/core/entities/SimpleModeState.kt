/*
 * Lists the three simple-mode states, each paired with its lowercase string form.
 */
package valvatra.mirandakotlin.core.entities

import java.io.Serializable

enum class SimpleModeState(var str: String): Serializable {
    SENDING(str = "sending"),
    AUTOMAT_SENDING(str = "automat_sending"),
    LOCKED(str = "locked"),
}
